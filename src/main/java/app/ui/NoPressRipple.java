package app.ui;

public final class NoPressRipple implements D.o_2 {

    public static final NoPressRipple INSTANCE = new NoPressRipple();

    @Override
    public long b(H.m_2 composer, int i) {
        // Each composer.O call here is matched by composer.z before return. Its key equals the
        // trace key on the next line.
        composer.O(-113220464);
        if (H.p_2.J()) {
            H.p_2.S(-113220464, i, -1, "com.eldetor.app.ui.NoPressRipple.defaultColor (NoPressRipple.kt:9)");
        }

        long color = Z.r0_2.b.f();

        if (H.p_2.J()) {
            H.p_2.R();
        }
        composer.z();
        return color;
    }

    @Override
    public D.f_2 a(H.m_2 composer, int i) {
        // Uses the same O and z pairing as b, with its own key -115089813.
        composer.O(-115089813);
        if (H.p_2.J()) {
            H.p_2.S(-115089813, i, -1, "com.eldetor.app.ui.NoPressRipple.rippleAlpha (NoPressRipple.kt:10)");
        }

        // All alphas zero: no visible ripple on press
        D.f_2 rippleAlpha = new D.f_2(0.0f, 0.0f, 0.0f, 0.0f);

        if (H.p_2.J()) {
            H.p_2.R();
        }
        composer.z();
        return rippleAlpha;
    }
}

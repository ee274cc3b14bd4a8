package app.ui;

public final class CastGuideBackground extends z3.p_2 implements y3.l_2 {
    public static final CastGuideBackground INSTANCE = new CastGuideBackground();

    public CastGuideBackground() {
        super(1);
    }

    // Outlined frame, then a 2x2 grid of translucent tiles
    public final void drawBackground(b0.f_2 canvas) {
        z3.o_2.e(canvas, "$this$Canvas");
        b0.f_2.l0(canvas, Z.r0_2.q(Z.r0_2.b.h(), 0.65f, 0.0f, 0.0f, 0.0f, 14, null), Y.g_2.a(canvas.a0(I0.h_2.g((float) 12)), canvas.a0(I0.h_2.g((float) 5))), Y.m_2.a(Y.l_2.i(canvas.c()) - canvas.a0(I0.h_2.g((float) 24)), Y.l_2.g(canvas.c()) + canvas.a0(I0.h_2.g((float) 20))), Y.b_2.b(canvas.a0(I0.h_2.g((float) 22)), 0.0f, 2, null), new b0.k_2(canvas.a0(I0.h_2.g((float) 4)), 0.0f, 0, 0, null, 30, null), 0.0f, null, 0, 224, null);
        for (int row = 0; row < 2; row++) {
            int column = 0;
            while (column < 2) {
                b0.f_2.l0(canvas, Z.r0_2.q(Z.t0_2.d(4290361003L), 0.2f, 0.0f, 0.0f, 0.0f, 14, null), Y.g_2.a(Y.l_2.i(canvas.c()) * ((column * 0.34f) + 0.21f), Y.l_2.g(canvas.c()) * (row == 0 ? 0.22f : 0.7f)), Y.m_2.a(Y.l_2.i(canvas.c()) * 0.29f, Y.l_2.g(canvas.c()) * (row == 0 ? 0.41f : 0.17f)), Y.b_2.b(canvas.a0(I0.h_2.g((float) 9)), 0.0f, 2, null), null, 0.0f, null, 0, 240, null);
                column++;
            }
        }
    }

    @Override
    public Object c(Object obj) {
        drawBackground((b0.f_2) obj);
        return l3.w_2.a;
    }
}

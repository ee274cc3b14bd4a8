package app.media;

public final class AlwaysActive extends z3.p_2 implements y3.a_2 {
    public static final AlwaysActive ALWAYS_ACTIVE = new AlwaysActive();

    public AlwaysActive() {
        super(0);
    }

    @Override
    public final Boolean e() {
        return Boolean.TRUE;
    }
}

package app.ui;

/**
 * Click handler that does nothing; set on the dialog card.
 */
public final class NoOpAction extends z3.p_2 implements y3.a_2 {
    /**
     * A shared instance. A tap on the card is consumed here rather than reaching the dismissing
     * scrim behind it.
     */
    public static final NoOpAction instance = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object e() {
        doNothing();
        return l3.w_2.a;
    }
}

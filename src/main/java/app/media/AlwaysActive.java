/*
 * Zero-argument callback that always answers true, so a fetch given it as the activity check is
 * never cancelled for being inactive.
 */
package app.media;

public final class AlwaysActive extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final AlwaysActive ALWAYS_ACTIVE = new AlwaysActive();

    public AlwaysActive() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.TRUE;
    }
}

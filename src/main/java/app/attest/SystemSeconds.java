/*
 * The default CredentialCache clock: a no-argument function returning the current Unix time,
 * truncated to whole seconds.
 */
package app.attest;

public final class SystemSeconds extends kotlin.jvm.internal.Lambda<Long> implements kotlin.jvm.functions.Function0<Long> {
    public static final SystemSeconds INSTANCE = new SystemSeconds();

    public SystemSeconds() {
        super(0);
    }

    @Override public final Long invoke() { return System.currentTimeMillis() / 1000; }
}

package app.attest;

/** Risk admission: the server requires a member login before it serves this device again. */
public final class DefaultSettings extends BusinessException {
    public DefaultSettings() {
        super(403, 0L, null, null, 0, 0, 0, 0L, false, 510, null);
    }
}

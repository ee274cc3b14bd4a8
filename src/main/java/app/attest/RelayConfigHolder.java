/*
 * Singleton exposing one shared TokenErrorCache instance, created at class load, so every
 * getDefault caller sees the same object.
 */
package app.attest;

public final class RelayConfigHolder {
    public static final RelayConfigHolder INSTANCE;
    public static final TokenErrorCache DEFAULT = new TokenErrorCache(null, 1, null);
    public static final int LIMIT = 8;

    private RelayConfigHolder() {
    }

    public final TokenErrorCache getDefault() {
        return DEFAULT;
    }

    static {
        RelayConfigHolder config = new RelayConfigHolder();
        INSTANCE = config;
    }
}

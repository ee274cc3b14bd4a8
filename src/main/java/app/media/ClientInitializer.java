package app.media;

import y3.Function0;
import z3.Lambda;

/**
 * Lazy initializer that builds the shared ApiClient the first time Companion.getHttp is called.
 */
public final class ClientInitializer extends Lambda implements Function0 {
    public static final ClientInitializer INSTANCE = new ClientInitializer();

    public ClientInitializer() {
        super(0);
    }

    @Override
    public final ApiClient e() {
        return new ApiClient();
    }
}

package app.attest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Lets only one caller at a time create a token.
 */
public final class TokenCache {

    private final Object lock = new Object();

    /**
     * Returns the token read under [tokenLock], or creates one and publishes it.
     */
    @NotNull
    public String getOrCreate(
        @NotNull Object tokenLock,
        @NotNull Function0<String> read,
        @NotNull Function0<String> create,
        @NotNull Function1<String, String> publish
    ) {
        String cached;
        synchronized (tokenLock) {
            cached = read.invoke();
        }
        if (cached != null) {
            return cached;
        }

        // Re-reading after taking lock stops two callers that both missed from both creating.
        // create runs outside tokenLock so readers are not held up; lock is always taken before
        // tokenLock.
        synchronized (lock) {
            String existing;
            synchronized (tokenLock) {
                existing = read.invoke();
            }
            if (existing != null) {
                return existing;
            }

            String created = create.invoke();
            synchronized (tokenLock) {
                return publish.invoke(created);
            }
        }
    }
}

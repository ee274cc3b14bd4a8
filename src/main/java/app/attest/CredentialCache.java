/*
 * Caches a bearer token with an expiry and an epoch counter, reading and writing them under mutex.
 * execute lets callers that find a usable token proceed without locking. Callers that find none
 * queue on lock, so that one at a time can refresh through storeToken. invalidate clears the token
 * only if the caller's snapshot still matches the current token and epoch, so a stale failure
 * cannot discard a newer token.
 */
package app.attest;

import java.util.Objects;

/** 凭据缓存与串行化刷新的并发原语：快照读、过期预判、持锁轮询、CAS 失效。 */
public final class CredentialCache {

    /**
     * token, expiresAt and epoch are read and written only inside synchronized (mutex) by the
     * methods of this class.
     */
    public String token;
    /**
     * expiresAt is in the clock's units (seconds by default). It is 0 until a token is stored, so
     * a fresh cache yields an empty snapshot.
     */
    public long expiresAt;
    /**
     * Every successful store or invalidation increments epoch, which is how invalidate detects a
     * stale snapshot.
     */
    public long epoch;

    /** 默认时钟：当前 Unix 秒。 */
    public CredentialCache() {
        this(SystemSeconds.INSTANCE);
    }

    /**
     * The clock must return a Number, because snapshot and storeToken cast its result.
     */
    public CredentialCache(kotlin.jvm.functions.Function0 seconds) {
        this.clock = seconds;
        this.lock = new java.util.concurrent.locks.ReentrantLock();
        this.mutex = new Object();
        this.token = "";
    }

    /** 返回当前秒数的时钟。 */
    public final kotlin.jvm.functions.Function0 clock;
    /** 串行化刷新的锁。 */
    public final java.util.concurrent.locks.ReentrantLock lock;

    /**
     * mutex guards the three fields. The separate lock serialises whole refresh operations in
     * execute.
     */
    public final Object mutex;

    public static final class CredentialSnapshot {
        public final String token;
        public final long epoch;
        public CredentialSnapshot(String token, long epoch) {
            this.token = token; this.epoch = epoch;
        }
        public final long getEpoch() { return epoch; }
        public final String getToken() { return token; }
        @Override public boolean equals(Object other) { if (this == other) return true; if (!(other instanceof CredentialSnapshot)) return false;
            CredentialSnapshot that = (CredentialSnapshot) other; if (!Objects.equals(this.token, that.token)) return false;
            if (this.epoch != that.epoch) return false; return true; }
        @Override public int hashCode() { int r = token.hashCode(); r = r * 31 + Long.hashCode(epoch); return r; }
        /**
         * toString reports only whether a token is present, never the token text.
         */
        @Override public String toString() { return "CredentialSnapshot(epoch=" + epoch + ",present=" + (token.length() > 0) + ")"; }
    }

    /** 当前令牌视图：距过期超过 60 秒时返回令牌文本，否则返回空串。 */
    public CredentialSnapshot snapshot() {
        synchronized (mutex) {
            // For example, a token stored at t=1000 expires at 83800, and snapshots expose it only
            // while now < 83740. The epoch is returned even when the token is hidden.
            return new CredentialSnapshot(((Number) clock.invoke()).longValue() < expiresAt - 60 ? token : "", epoch);
        }
    }

    /** 非空白令牌则写入并设定 23 小时有效期、推进代际；返回当前快照。 */
    public CredentialSnapshot storeToken(String token) {
        synchronized (mutex) {
            // A blank token leaves the state unchanged, and the existing token and epoch are
            // returned.
            if (!kotlin.text.StringsKt.isBlank(token)) {
                this.token = token;
                expiresAt = ((Number) clock.invoke()).longValue() + 82800;
                epoch += 1;
            }
            return new CredentialSnapshot(this.token, epoch);
        }
    }

    /**
     * 快照有令牌则直接执行；否则轮询取锁并复查快照：复查拿到令牌即先解锁再执行，
     * 否则持锁执行（供刷新令牌），结束后解锁。等待与执行前均检查取消。
     */
    public Object execute(kotlin.jvm.functions.Function0 active, kotlin.jvm.functions.Function1 operation) {
        throwIfCancelled(active);
        CredentialSnapshot snapshot = snapshot();
        // Fast path: with a usable token, the operation runs without touching lock.
        if (snapshot.getToken().length() > 0) return operation.invoke(snapshot);
        try {
            while (true) {
                // Polling every 50 ms lets cancellation be checked between attempts. On interrupt,
                // the flag is restored and a CancellationException is thrown.
                if (lock.tryLock(50L, java.util.concurrent.TimeUnit.MILLISECONDS)) break;
                throwIfCancelled(active);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new java.util.concurrent.CancellationException();
        }
        boolean held = true;
        try {
            throwIfCancelled(active);
            // Re-reads the snapshot, because another caller may have stored a token while this one
            // waited for the lock.
            CredentialSnapshot refreshed = snapshot();
            if (refreshed.getToken().length() > 0) {
                lock.unlock();
                held = false; // 复查后已有令牌：先放开锁再执行
            }
            // With an empty token, the operation runs while holding the lock and is expected to
            // refresh via storeToken. Its return value is passed back unchanged.
            return operation.invoke(refreshed);
        } finally {
            if (held) lock.unlock(); // 未提前解锁时在此解锁
        }
    }

    /** 仅当快照与当前令牌、代际一致时清空令牌并推进代际。 */
    public boolean invalidate(CredentialSnapshot sent) {
        synchronized (mutex) {
            // For example, a snapshot taken at epoch 3 returns false once a refresh has moved the
            // epoch to 4.
            if (sent.getToken().length() == 0 || !Objects.equals(token, sent.getToken())
                    || epoch != sent.getEpoch()) return false;
            token = "";
            expiresAt = 0;
            epoch += 1;
            return true;
        }
    }

    public static void throwIfCancelled(kotlin.jvm.functions.Function0 active) {
        // Throws when active returns false or when the current thread's interrupt flag is set.
        if (!(Boolean) active.invoke() || Thread.currentThread().isInterrupted()) {
            throw new java.util.concurrent.CancellationException();
        }
    }
}

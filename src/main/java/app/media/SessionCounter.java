/*
 * Gives each instance a random 32-character lowercase hex session id and a thread-safe sequence
 * counter. nextSequence returns 1 first, then 2, 3 and so on.
 */
package app.media;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.text.StringsKt;

public final class SessionCounter {

    public final AtomicLong counter = new AtomicLong();
    public final String sessionId;

    public SessionCounter() {
        UUID uuid = UUID.randomUUID();
        String raw = uuid.toString();  // "8-4-4-4-12" 形式
        sessionId = StringsKt.replace(raw, "-", "", false);
    }

    public final long getCount() { return counter.get(); }
    public final String getSessionId() { return sessionId; }
    public final long nextSequence() { return counter.incrementAndGet(); }
}

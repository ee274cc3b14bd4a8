/*
 * Builds and validates one runtime detection event for reporting. The Companion's create stamps
 * each event with a fresh random event id, a per-process nonce, wall-clock seconds and an
 * elapsedRealtime reading. toJson sends the first three with fixed schema, version and evidence
 * labels, while the monotonic reading stays local and only drives isWithinWindow. The static
 * fields must be initialised in their written order, because the process nonce is generated from
 * secureRandom.
 */
package app.attest;

import android.os.SystemClock;

import java.security.SecureRandom;
import java.util.Arrays;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class RuntimeReportEvent {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final SecureRandom secureRandom = new SecureRandom();
    /**
     * Generated once when the class initialises, so every event created in the same process shares
     * this nonce. It must stay below secureRandom: static initialisers run top to bottom, and
     * moving it above would call nextBytes on a null generator.
     */
    @NotNull
    public static final String processNonce2 = Companion.nonceOf(Companion);
    @NotNull
    public final String eventId;
    @NotNull
    public final String processNonce;
    /**
     * Wall-clock seconds when the event was created; it must be positive.
     */
    public final long observedAt;
    /**
     * elapsedRealtime milliseconds. It is not serialised, so it only serves the local 60-second
     * window and equality.
     */
    public final long monotonicAt;

    public RuntimeReportEvent(@NotNull String eventId, @NotNull String processNonce, long observedAt, long monotonicAt) {
        super();
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(processNonce, "processNonce");
        this.eventId = eventId;
        this.processNonce = processNonce;
        this.observedAt = observedAt;
        this.monotonicAt = monotonicAt;
        // matches checks the whole string, so exactly 32 lowercase hex characters pass. A
        // 31-character value or one containing uppercase "A" is rejected.
        if (!new Regex("[0-9a-f]{32}").matches(eventId) || !new Regex("[0-9a-f]{32}").matches(processNonce)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // A clock reading under 1000 ms would give 0 after create's division and fail here.
        if (observedAt <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    public static final String getProcessNonce2() {
        return processNonce2;
    }

    public static final SecureRandom getSecureRandom() {
        return secureRandom;
    }

    @NotNull
    public final JSONObject toJson() {
        try {
            // put declares the checked JSONException, so the catch below passes it on unchecked;
            // monotonicAt is left out on purpose of the fields sent.
            return new JSONObject().put("schema", 1).put("event_id", eventId).put("process_nonce", processNonce).put("observed_at", observedAt).put("detector_version", 1).put("evidence_type", "known_injected_agent_image_v1").put("artifact_id", "frida_agent_arm64_v1");
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // True while `now` lies within 60 s after the monotonic timestamp.
    public final boolean isWithinWindow(long now) {
        long start = monotonicAt;
        // Worked example: monotonicAt 10000 gives true for now in 10000..69999, false at 70000,
        // and false for 9999 because now before the start fails the first test.
        return now >= start && now - start < 60000L;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RuntimeReportEvent)) {
            return false;
        }
        RuntimeReportEvent other = (RuntimeReportEvent) o;
        if (!Intrinsics.areEqual(eventId, other.eventId)) {
            return false;
        }
        if (!Intrinsics.areEqual(processNonce, other.processNonce)) {
            return false;
        }
        if (observedAt != other.observedAt) {
            return false;
        }
        return monotonicAt == other.monotonicAt;
    }

    @Override
    public int hashCode() {
        // Folds the four fields with multiplier 31, matching the fields equals compares.
        return ((eventId.hashCode() * 31 + processNonce.hashCode()) * 31 + Long.hashCode(observedAt)) * 31 + Long.hashCode(monotonicAt);
    }

    @Override
    @NotNull
    public String toString() {
        String id = eventId;
        String nonce = processNonce;
        long observed = observedAt;
        long monotonic = monotonicAt;
        return "RuntimeReportEvent(eventId=" + id + ", processNonce=" + nonce + ", observedAt=" + observed + ", monotonicAt=" + monotonic + ")";
    }

    private static final <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The unchecked cast to a type parameter lets any Throwable, checked ones included, leave
        // a method that does not declare it; this never returns normally.
        throw (T) throwable;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final String nonceOf(Companion companion) {
            return companion.generateNonce();
        }

        @NotNull
        public final RuntimeReportEvent create() {
            // Milliseconds divided by 1000 drop the fraction, so 5999 ms gives observedAt 5.
            return new RuntimeReportEvent(generateNonce(), RuntimeReportEvent.getProcessNonce2(), System.currentTimeMillis() / 1000, SystemClock.elapsedRealtime());
        }

        // 16 random bytes as 32 lowercase hex characters.
        @NotNull
        public final String generateNonce() {
            byte[] bytes = new byte[16];
            RuntimeReportEvent.getSecureRandom().nextBytes(bytes);
            // Empty separator, prefix and suffix with limit -1 join every byte's two hex digits
            // with no truncation, giving 32 characters.
            return ArraysKt.joinToString(bytes, "", "", "", -1, "...", it -> hexByte(it));
        }

        private static final CharSequence hexByte(byte it) {
            // Masking with 255 maps the signed byte into 0..255 and %02x pads to two digits: byte
            // -1 becomes "ff", byte 10 becomes "0a".
            String hex = String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((int) it) & 255)}, 1));
            Intrinsics.checkNotNullExpressionValue(hex, "format(...)");
            return hex;
        }
    }
}

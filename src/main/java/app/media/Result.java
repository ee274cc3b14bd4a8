/*
 * Outcome of a QR login step as one of two nested subclasses: Success carrying the payload, or
 * Failure carrying an error value and a message. The abstract base has no members of its own, so a
 * Result is read by testing which subclass it is. Both subclasses give value equality over their
 * fields.
 */
package app.media;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Result {
    public Result() {
    }
    /*synthetic*/ public Result(DefaultConstructorMarker marker) {
        this();
    }
    public static final class Success extends Result {
        public final QrLoginPayload payload;
        public Success(QrLoginPayload payload) {
            super(null);
            this.payload = payload;
        }
        public final QrLoginPayload getPayload() {
            return payload;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            Success that = (Success) other;
            // Null-safe comparison, so two successes holding equal payloads are equal even when
            // they are different objects.
            if (!Intrinsics.areEqual(payload, that.payload)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            return payload.hashCode();
        }
        @Override
        public String toString() {
            return ("Success(payload=" + payload) + ")";
        }
    }
    public static final class Failure extends Result {
        public final QrLoginError error;
        public final String message;
        public Failure(QrLoginError error, String message) {
            super(null);
            this.error = error;
            this.message = message;
        }
        public final String getMessage() {
            return message;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Failure)) {
                return false;
            }
            Failure that = (Failure) other;
            // error is compared by reference, while message is compared with a null-safe equals.
            if (error != that.error) {
                return false;
            }
            if (!Intrinsics.areEqual(message, that.message)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            // Combines the same two fields that equals compares, as error hash times 31 plus
            // message hash.
            return error.hashCode() * 31 + message.hashCode();
        }
        @Override
        public String toString() {
            return ((("Failure(error=" + error) + ", message=") + message) + ")";
        }
    }
}

/*
 * Represents the outcome of checking an origin's trust as one of four nested subclasses, which
 * callers tell apart by type. Authorized carries the origin with its pins, revision and TLS pin
 * configuration. Rejected wraps a PrivateSecurityException. Expired and NotPrivate carry no data
 * and each offer a shared instance. Each subclass defines value equality, hashing and a readable
 * toString, so states can be compared and logged directly.
 */
package app.media;

import java.util.List;

public abstract class TrustState {
   /**
    * Ignores the marker and delegates to the no-arg constructor; every subclass here passes null.
    */
   public TrustState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
   }

   public TrustState() {
   }

   public static final class Authorized extends TrustState {
      public final PrivateRelayOrigin origin;
      public final List pins;
      public final long revision;
      public final TlsPinConfig trustStore;

      /**
       * origin, pins and trustStore are null-checked, while revision may be any long; pins is kept
       * by reference.
       */
      public Authorized(PrivateRelayOrigin origin, List pins, long revision, TlsPinConfig trustStore) {
         super(null);
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(origin, "origin");
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pins, "pins");
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trustStore, "trustStore");
         this.origin = origin;
         this.pins = pins;
         this.revision = revision;
         this.trustStore = trustStore;
      }

      public final PrivateRelayOrigin getOrigin() {
         return this.origin;
      }

      public final List getPins() {
         return this.pins;
      }

      public final long getRevision() {
         return this.revision;
      }

      public final TlsPinConfig getTrustStore() {
         return this.trustStore;
      }

      @Override
      public boolean equals(Object other) {
         // Equal only when origin, pins, revision and trustStore all match; pins uses List
         // equality.
         if (this == other) {
            return true;
         } else if (!(other instanceof TrustState.Authorized)) {
            return false;
         } else {
            TrustState.Authorized authorized = (TrustState.Authorized)other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.origin, authorized.origin)) {
               return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pins, authorized.pins)) {
               return false;
            } else if (this.revision != authorized.revision) {
               return false;
            } else {
               return kotlin.jvm.internal.Intrinsics.areEqual(this.trustStore, authorized.trustStore);
            }
         }
      }

      @Override
      public int hashCode() {
         // 31-multiplier fold over the same four fields equals checks, in the same order.
         return ((this.origin.hashCode() * 31 + this.pins.hashCode()) * 31 + Long.hashCode(this.revision)) * 31 + this.trustStore.hashCode();
      }

      @Override
      public String toString() {
         PrivateRelayOrigin origin = this.origin;
         List pins = this.pins;
         long revision = this.revision;
         TlsPinConfig trustStore = this.trustStore;
         return "Authorized(origin=" + origin + ", pins=" + pins + ", revision=" + revision + ", trustStore=" + trustStore + ")";
      }
   }

   public static final class Expired extends TrustState {
      /**
       * Shared instance; the public constructor can still make others, but equals treats any two
       * Expired objects as equal.
       */
      public static final TrustState.Expired instance = new TrustState.Expired();

      public Expired() {
         super(null);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         return other instanceof TrustState.Expired;
      }

      @Override
      public int hashCode() {
         // Fixed hash, consistent with equals since all Expired objects are equal.
         return 2129394674;
      }

      @Override
      public String toString() {
         return "Expired";
      }
   }

   public static final class NotPrivate extends TrustState {
      /**
       * Shared instance; as with Expired, any two NotPrivate objects compare equal.
       */
      public static final TrustState.NotPrivate instance = new TrustState.NotPrivate();

      public NotPrivate() {
         super(null);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         return other instanceof TrustState.NotPrivate;
      }

      @Override
      public int hashCode() {
         // Fixed hash, consistent with equals since all NotPrivate objects are equal.
         return -583783613;
      }

      @Override
      public String toString() {
         return "NotPrivate";
      }
   }

   public static final class Rejected extends TrustState {
      public final PrivateSecurityException error;

      public Rejected(PrivateSecurityException error) {
         super(null);
         // error must be non-null; equals, hashCode and toString all delegate to it.
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
         this.error = error;
      }

      public final PrivateSecurityException getError() {
         return this.error;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof TrustState.Rejected)) {
            return false;
         } else {
            TrustState.Rejected rejected = (TrustState.Rejected)other;
            return kotlin.jvm.internal.Intrinsics.areEqual(this.error, rejected.error);
         }
      }

      @Override
      public int hashCode() {
         return this.error.hashCode();
      }

      @Override
      public String toString() {
         return "Rejected(error=" + this.error + ")";
      }
   }
}

/*
 * Value object recording whether a session was revoked and its non-null id, with equality, hash
 * and text form over both fields.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class RevokeSessionResult {
   public final boolean revoked;
   public final String sessionId;

   public RevokeSessionResult(boolean revoked, String sessionId) {
      Intrinsics.checkNotNullParameter(sessionId, "sessionId");
      this.revoked = revoked;
      this.sessionId = sessionId;
   }

   /**
    * Only revoked has a getter; sessionId is read through its public field.
    */
   public final boolean getRevoked() {
      return this.revoked;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RevokeSessionResult)) {
         return false;
      } else {
         RevokeSessionResult result = (RevokeSessionResult)other;
         if (this.revoked != result.revoked) {
            return false;
         } else {
            // Ids compare by string value, not by reference.
            return Intrinsics.areEqual(this.sessionId, result.sessionId);
         }
      }
   }

   @Override
   public int hashCode() {
      int result = Boolean.hashCode(this.revoked);
      // Boolean.hashCode gives 1231 for true and 1237 for false, so a revoked result hashes to
      // 1231 * 31 + sessionId.hashCode().
      return result * 31 + this.sessionId.hashCode();
   }

   @Override
   public String toString() {
      return "RevokeSessionResult(revoked=" + this.revoked + ", sessionId=" + this.sessionId + ")";
   }
}

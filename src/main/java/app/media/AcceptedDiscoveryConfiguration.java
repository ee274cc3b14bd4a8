/*
 * Pairs a VerifiedPayload document with a digest string as one immutable value that is compared,
 * hashed and printed by both fields together.
 */
package app.media;

import java.util.Objects;

public final class AcceptedDiscoveryConfiguration {
   public final VerifiedPayload document;
   public final String digest;

   public AcceptedDiscoveryConfiguration(VerifiedPayload document, String digest) {
      this.document = document;
      this.digest = digest;
   }

   public final String getDigest() {
      return this.digest;
   }

   public final VerifiedPayload getDocument() {
      return this.document;
   }

   @Override
   public boolean equals(Object other) {
      // Two instances are equal only when both document and digest are equal through
      // Objects.equals, which also treats two null fields as equal.
      if (this == other) {
         return true;
      } else if (!(other instanceof AcceptedDiscoveryConfiguration)) {
         return false;
      } else if (!Objects.equals(this.document, ((AcceptedDiscoveryConfiguration)other).document)) {
         return false;
      } else {
         return Objects.equals(this.digest, ((AcceptedDiscoveryConfiguration)other).digest);
      }
   }

   @Override
   public int hashCode() {
      // Both fields are dereferenced here, so hashCode needs a non-null document and digest, while
      // equals accepts nulls.
      int result = this.document.hashCode();
      return result * 31 + this.digest.hashCode();
   }

   @Override
   public String toString() {
      VerifiedPayload document = this.document;
      String digest = this.digest;
      return "AcceptedDiscoveryConfiguration(document=" + document + ", digest=" + digest + ")";
   }
}

/*
 * Holds a revision number and the availability of the mainland, international and anime editions,
 * and picks a fallback when the requested edition is off. getAccessFor maps an edition string to
 * its availability, and fallbackEdition uses it to test the requested edition and then its
 * counterpart.
 */
package app.media;

import java.util.Objects;

public final class EditionAccess {
   public final long revision;
   public final EditionAvailability mainland;
   public final EditionAvailability international;
   public final EditionAvailability anime;

   public EditionAccess(long revision, EditionAvailability mainland, EditionAvailability international, EditionAvailability anime) {
      this.revision = revision;
      this.mainland = mainland;
      this.international = international;
      this.anime = anime;
   }

   public final EditionAvailability getAnime() {
      return this.anime;
   }

   public final EditionAvailability getInternational() {
      return this.international;
   }

   public final EditionAvailability getMainland() {
      return this.mainland;
   }

   public final long getRevision() {
      return this.revision;
   }

   // Returns the other regular edition when the requested one is unavailable and that one is; null otherwise.
   public final String fallbackEdition(String edition) {
      String fallback;
      // Anime never falls back, and an edition whose getEnabled() is true needs no fallback, so
      // both return null.
      if ("anime".equals(edition)) {
         fallback = null;
      } else if (this.getAccessFor(edition).getEnabled()) {
         fallback = null;
      } else {
         String candidate;
         // International is offered mainland, and any other string, unknown ones included, is
         // treated as mainland and offered international. Example: mainland disabled and
         // international enabled gives "international"; if both are disabled the result is null.
         if ("international".equals(edition)) {
            candidate = "mainland";
         } else {
            candidate = "international";
         }

         fallback = candidate;
         if (!this.getAccessFor(candidate).getEnabled()) {
            fallback = null;
         }
      }

      return fallback;
   }

   @Override
   public boolean equals(Object other) {
      // Equality covers the revision and all three availabilities.
      if (this == other) {
         return true;
      } else if (!(other instanceof EditionAccess)) {
         return false;
      } else if (this.revision != ((EditionAccess)other).revision) {
         return false;
      } else if (!Objects.equals(this.mainland, ((EditionAccess)other).mainland)) {
         return false;
      } else if (!Objects.equals(this.international, ((EditionAccess)other).international)) {
         return false;
      } else {
         return Objects.equals(this.anime, ((EditionAccess)other).anime);
      }
   }

   /**
    * "anime" and "international" map to their own fields; any other string, or null, gets
    * mainland.
    */
   public final EditionAvailability getAccessFor(String edition) {
      EditionAvailability access;
      if ("anime".equals(edition)) {
         access = this.anime;
      } else if ("international".equals(edition)) {
         access = this.international;
      } else {
         access = this.mainland;
      }

      return access;
   }

   @Override
   public int hashCode() {
      int result = Long.hashCode(this.revision);
      result = (result * 31 + this.mainland.hashCode()) * 31 + this.international.hashCode();
      return result * 31 + this.anime.hashCode();
   }

   @Override
   public String toString() {
      long revision = this.revision;
      EditionAvailability mainland = this.mainland;
      EditionAvailability international = this.international;
      EditionAvailability anime = this.anime;
      return "EditionAccess(revision=" + revision + ", mainland=" + mainland + ", international=" + international + ", anime=" + anime + ")";
   }
}

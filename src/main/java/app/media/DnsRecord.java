/*
 * Holds one decoded resource record, with owner name, numeric type, TTL and textual value, as
 * DnsCodec.parseResponse fills it in before it selects and converts records to pairs.
 */
package app.media;

import java.util.Objects;

public final class DnsRecord {
   public final String name;
   public final int type;
   public final long ttl;
   public final String value;

   public DnsRecord(String name, int type, long ttl, String value) {
      this.name = name;
      this.type = type;
      this.ttl = ttl;
      this.value = value;
   }

   public final String getName() {
      return this.name;
   }

   public final long getTtl() {
      return this.ttl;
   }

   public final int getType() {
      return this.type;
   }

   public final String getValue() {
      return this.value;
   }

   /**
    * Equality covers all four fields, so two records that differ only in TTL are distinct.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DnsRecord)) {
         return false;
      } else if (!Objects.equals(this.name, ((DnsRecord)other).name)) {
         return false;
      } else if (this.type != ((DnsRecord)other).type) {
         return false;
      } else if (this.ttl != ((DnsRecord)other).ttl) {
         return false;
      } else {
         return Objects.equals(this.value, ((DnsRecord)other).value);
      }
   }

   @Override
   public int hashCode() {
      // Both strings are dereferenced, so hashing needs non-null name and value.
      int result = this.name.hashCode();
      result = (result * 31 + Integer.hashCode(this.type)) * 31 + Long.hashCode(this.ttl);
      return result * 31 + this.value.hashCode();
   }

   @Override
   public String toString() {
      // The text starts with "Record(", not with the class name.
      return "Record(name=" + this.name + ", type=" + this.type + ", ttl=" + this.ttl + ", value=" + this.value + ")";
   }
}

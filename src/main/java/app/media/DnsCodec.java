/*
 * Encodes DNS queries for A, AAAA or TXT records and decodes the matching responses into value and
 * TTL pairs. buildQuery writes the header, the question name and the type. parseResponse checks
 * that the reply carries the same id, name and type, then walks every resource record, using
 * readName and readUnsignedShort to track offsets. It keeps IN-class answer records of A, CNAME,
 * TXT or AAAA type and follows CNAMEs from the question name to pick the records of the requested
 * type. Malformed or mismatched input ends in IllegalArgumentException, never in a partial result.
 */
package app.media;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Pair;

public final class DnsCodec {
   /**
    * Shared instance for buildQuery and parseResponse; the class has no other fields, and readName
    * and readUnsignedShort are static.
    */
   public static final DnsCodec INSTANCE = new DnsCodec();

   // Reads a possibly compressed domain name; returns the lower-cased name and the offset right after it.
   public static final Pair<String, Integer> readName(byte[] bytes, int offset) {
      List<String> labels = new ArrayList<>();
      int cursor = offset;
      int total = 0;
      // Counts every loop iteration, labels and pointers alike, so any input makes the loop run at
      // most 128 times before it fails.
      int jumps = 0;
      // Offset just past the first compression pointer; once set it becomes the returned end
      // offset, because the bytes reached by jumping lie elsewhere in the message.
      int nextOffset = -1;

      while (cursor >= 0 && cursor < bytes.length && ++jumps <= 128) {
         byte head = bytes[cursor];
         int length = head & 255;
         int next;
         // Top two bits 11 mark a pointer, and the low 14 bits of the two bytes give the target
         // offset; example: C0 0C points to offset 12.
         if ((head & 192) == 192) {
            // Compression pointer; it may only point backwards.
            next = readUnsignedShort(bytes, cursor) & 16383;
            // A strictly smaller target means every jump moves lower, so pointer loops cannot
            // form.
            if (!(next < cursor)) {
               throw new IllegalArgumentException("Failed requirement.");
            }

            if (nextOffset < 0) {
               cursor += 2;
               nextOffset = cursor;
            }
         } else {
            // Length bytes 64 to 191, whose top bits are 01 or 10, are rejected here.
            if (!(length <= 63)) {
               throw new IllegalArgumentException("Failed requirement.");
            }

            ++cursor;
            // A zero byte ends the name; with no pointer seen, the end offset is the byte after
            // it. Example: 03 'w' 'w' 'w' 00 at offset 12 gives ("www", 17).
            if (length == 0) {
               String name = String.join(".", labels).toLowerCase(Locale.ROOT);
               return new Pair<>(name, nextOffset < 0 ? cursor : nextOffset);
            }

            next = cursor + length;
            if (!(next <= bytes.length)) {
               throw new IllegalArgumentException("Failed requirement.");
            }

            byte[] raw = Arrays.copyOfRange(bytes, cursor, next);
            for (byte value : raw) {
               int code = value & 255;
               // Only printable ASCII without space (33 to 126) is allowed, so the UTF-8 decoding
               // yields exactly one character per byte.
               if (code < 33 || code >= 127) {
                  throw new IllegalArgumentException("Failed requirement.");
               }
            }

            labels.add(new String(raw, StandardCharsets.UTF_8));
            // Running wire length of the labels, each counted with its length byte; a name over
            // 254 bytes fails.
            total += length + 1;
            if (!(total <= 254)) {
               throw new IllegalArgumentException("Failed requirement.");
            }
         }

         cursor = next;
      }

      // Reached when the cursor leaves the array or the iteration limit runs out before a
      // terminating zero byte.
      throw new IllegalArgumentException("Failed requirement.");
   }

   /**
    * Reads two bytes big-endian, so 01 02 gives 258; it fails unless both bytes lie inside the
    * array.
    */
   public static final int readUnsignedShort(byte[] bytes, int offset) {
      if (offset < 0 || offset + 2 > bytes.length) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      int high = (bytes[offset] & 255) << 8;
      return bytes[offset + 1] & 255 | high;
   }

   /**
    * Strips every trailing dot, so "example.com." and "example.com" compare equal; a string made
    * only of dots becomes empty.
    */
   private static String trimTrailingDots(String value) {
      int end = value.length();
      while (end > 0 && value.charAt(end - 1) == '.') {
         --end;
      }
      return value.substring(0, end);
   }

   /**
    * Returns the whole query message: a 12-byte header, the question name as length-prefixed
    * labels ending in a zero byte, then the type and class IN (1).
    */
   public final byte[] buildQuery(String name, int type, int id) throws IOException {
      // Only A (1), AAAA (28) and TXT (16) queries are supported.
      if (!Arrays.asList(1, 28, 16).contains(type) || id < 0 || id >= 65536) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      ByteArrayOutputStream output = new ByteArrayOutputStream();
      DataOutputStream stream = new DataOutputStream(output);
      stream.writeShort(id);
      // Flags 256 set only the recursion-desired bit of a standard query.
      stream.writeShort(256);
      // One question; the answer, authority and additional counts that follow are zero.
      stream.writeShort(1);

      for (int index = 0; index < 3; ++index) {
         stream.writeShort(0);
      }

      // A split limit of -1 keeps empty pieces, so "a..b" or an empty name yields an empty label
      // that the length check rejects. The 253 limit applies to the name before trailing dots are
      // trimmed.
      List<String> labels = Arrays.asList(trimTrailingDots(name).split("\\.", -1));
      if (labels.isEmpty() || name.length() > 253) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      for (String label : labels) {
         // Allowed characters are 33 to 126, so the UTF-8 byte count equals label.length() and the
         // written length byte matches the bytes that follow.
         if (!(1 <= label.length() && label.length() < 64)) {
            throw new IllegalArgumentException("Failed requirement.");
         }

         for (int index = 0; index < label.length(); ++index) {
            char character = label.charAt(index);
            if (character < '!' || character >= '\u007f') {
               throw new IllegalArgumentException("Failed requirement.");
            }
         }

         stream.writeByte(label.length());
         byte[] encoded = label.getBytes(StandardCharsets.UTF_8);
         stream.write(encoded);
      }

      stream.writeByte(0);
      stream.writeShort(type);
      stream.writeShort(1);
      return output.toByteArray();
   }

   /**
    * Returns (value, TTL) pairs of the requested type for question, in message order; the list is
    * empty when no such record is reachable from the question name.
    */
   public final List<Pair<String, Long>> parseResponse(byte[] bytes, String question, int type, int id) throws UnknownHostException {
      int size = bytes.length;
      // Messages shorter than the 12-byte header, or of 65536 bytes or more, are rejected.
      if (size < 12 || size >= 65536) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      // Flag masks: 32768 is the response bit, 30720 the four opcode bits, 512 the truncation bit
      // and 15 the response code.
      int flags = readUnsignedShort(bytes, 2);
      // Must be a response to this query: standard opcode, not truncated, no error code, one question.
      if (readUnsignedShort(bytes, 0) != id || (flags & 32768) == 0 || (flags & 30720) != 0 || (flags & 512) != 0 || (flags & 15) != 0 || readUnsignedShort(bytes, 4) != 1) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      // Answer, authority and additional records are all walked, since their lengths are needed to
      // reach the end of the message; their sum is capped at 256.
      int answerCount = readUnsignedShort(bytes, 6) + readUnsignedShort(bytes, 8) + readUnsignedShort(bytes, 10);
      if (!(answerCount <= 256)) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      Pair<String, Integer> questionName = readName(bytes, 12);
      // readName lower-cases, so the comparison ignores case and any trailing dot in question.
      String expected = trimTrailingDots(question).toLowerCase(Locale.ROOT);
      if (!questionName.getFirst().equals(expected)) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      int questionEnd = questionName.getSecond();
      // The echoed question must carry the same type and class IN.
      if (readUnsignedShort(bytes, questionEnd) != type || readUnsignedShort(bytes, questionEnd + 2) != 1) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      int looppos = questionEnd + 4;
      List<DnsRecord> records = new ArrayList<>();

      for (int index = 0; index < answerCount; ++index) {
         Pair<String, Integer> recordHeader = readName(bytes, looppos);
         String recordName = recordHeader.getFirst();
         int fixedStart = recordHeader.getSecond();
         // Each record has 10 fixed bytes after its name: type, class, a 32-bit TTL and the data
         // length.
         int fixedEnd = fixedStart + 10;
         if (!(fixedEnd <= bytes.length)) {
            throw new IllegalArgumentException("Failed requirement.");
         }

         int recordType = readUnsignedShort(bytes, fixedStart);
         int recordClass = readUnsignedShort(bytes, fixedStart + 2);
         // The TTL is rebuilt from two 16-bit halves; example: bytes 00 00 0E 10 give 3600, which
         // is cut to 600.
         int ttlHigh = readUnsignedShort(bytes, fixedStart + 4);
         // TTL is capped at 600 seconds.
         long recordTtl = Math.min(readUnsignedShort(bytes, fixedStart + 6) | (long) ttlHigh << 16, 600L);
         int length = readUnsignedShort(bytes, fixedStart + 8);
         // looppos moves past the record data before the type is examined, so skipped records
         // still advance the position.
         looppos = fixedEnd + length;
         if (!(looppos <= bytes.length)) {
            throw new IllegalArgumentException("Failed requirement.");
         }

         String value;
         // Only IN-class records of the answer section are taken.
         if (recordClass == 1 && index < readUnsignedShort(bytes, 6)) {
            switch (recordType) {
               case 1:
                  // A
                  if (length != 4) {
                     throw new IllegalArgumentException("Failed requirement.");
                  }

                  // The four data bytes become the textual address form.
                  value = InetAddress.getByAddress(Arrays.copyOfRange(bytes, fixedEnd, looppos)).getHostAddress();
                  break;
               case 5:
                  // CNAME
                  Pair<String, Integer> alias = readName(bytes, fixedEnd);
                  // The alias must fill the data exactly; it may end in a pointer to earlier
                  // bytes, and the returned offset is what is compared.
                  if (alias.getSecond() != looppos) {
                     throw new IllegalArgumentException("Failed requirement.");
                  }

                  value = alias.getFirst();
                  break;
               case 16:
                  // TXT: length-prefixed strings joined together
                  StringBuilder text = new StringBuilder();
                  if (!(length > 0)) {
                     throw new IllegalArgumentException("Failed requirement.");
                  }

                  // Each segment is a length byte followed by that many bytes; example: 03 'a' 'b'
                  // 'c' 02 'd' 'e' becomes "abcde".
                  int start = fixedEnd;
                  while (start < looppos) {
                     int segmentStart = start + 1;
                     start = segmentStart + (bytes[start] & 255);
                     if (!(start <= looppos)) {
                        throw new IllegalArgumentException("Failed requirement.");
                     }

                     byte[] segment = Arrays.copyOfRange(bytes, segmentStart, start);
                     for (byte character : segment) {
                        int code = character & 255;
                        // Unlike in names, a space (32) is allowed here, giving the range 32 to
                        // 126.
                        if (code < 32 || code >= 127) {
                           throw new IllegalArgumentException("Failed requirement.");
                        }
                     }

                     text.append(new String(segment, StandardCharsets.UTF_8));
                  }

                  value = text.toString();
                  break;
               case 28:
                  // AAAA
                  if (length != 16) {
                     throw new IllegalArgumentException("Failed requirement.");
                  }

                  value = InetAddress.getByAddress(Arrays.copyOfRange(bytes, fixedEnd, looppos)).getHostAddress();
                  break;
               default:
                  // Other record types are read only for their length and then dropped.
                  value = "";
            }
         } else {
            // Records past the answer count (authority and additional) or of a class other than IN
            // get an empty value and are not kept.
            value = "";
         }

         // Empty values are dropped, including a TXT record whose segments are all empty.
         if (value.length() > 0) {
            records.add(new DnsRecord(recordName, recordType, recordTtl, value));
         }
      }

      // No bytes may follow the last record.
      if (looppos != bytes.length) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      Set<String> acceptedNames = new LinkedHashSet<>();
      // Owner names reachable from the question through CNAMEs, starting with the question itself.
      // Each pass below adds the targets of CNAMEs whose owner is already accepted, so chains of
      // up to eight links are followed whatever the record order.
      acceptedNames.add(trimTrailingDots(question).toLowerCase(Locale.ROOT));

      // Follow CNAME chains for at most eight passes.
      for (int aliasPass = 0; aliasPass < 8; ++aliasPass) {
         List<DnsRecord> targets = new ArrayList<>();
         for (DnsRecord record : records) {
            if (record.getType() == 5 && acceptedNames.contains(record.getName())) {
               targets.add(record);
            }
         }

         for (DnsRecord target : targets) {
            acceptedNames.add(target.getValue());
         }
      }

      List<DnsRecord> selected = new ArrayList<>();
      for (DnsRecord record : records) {
         // Keeps records of the requested type whose owner is an accepted name, in message order;
         // a record of that type for an unrelated name in the same reply is ignored.
         if (record.getType() == type && acceptedNames.contains(record.getName())) {
            selected.add(record);
         }
      }

      List<Pair<String, Long>> result = new ArrayList<>(selected.size());
      for (DnsRecord record : selected) {
         result.add(new Pair<>(record.getValue(), record.getTtl()));
      }

      return result;
   }
}

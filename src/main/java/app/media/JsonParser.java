/*
 * Decodes bytes as strict UTF-8 and parses JSON in two passes. A character pre-scan bounds nesting
 * depth, requires balanced brackets and closed strings, and rejects single quotes outside strings.
 * org.json's JSONTokener then reads one value and requires that only whitespace follows it.
 */
package app.media;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

import org.json.JSONException;
import org.json.JSONTokener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class JsonParser {
   public static final JsonParser INSTANCE = new JsonParser();

   public final String decodeUtf8Strict(byte[] bytes) throws CharacterCodingException {
      Intrinsics.checkNotNullParameter(bytes, "bytes");
      CharsetDecoder decoder = Charsets.UTF_8.newDecoder();
      // REPORT makes malformed or unmappable input throw CharacterCodingException instead of
      // inserting replacement characters.
      CodingErrorAction action = CodingErrorAction.REPORT;
      String text = decoder.onMalformedInput(action).onUnmappableCharacter(action).decode(ByteBuffer.wrap(bytes)).toString();
      Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
      return text;
   }

   // Default-argument variant: bit 1 of the mask selects a maximum depth of 24.
   public static Object parseJsonStrict$default(JsonParser parser, String text, int maxDepth, int mask, Object marker) throws PlaybackException, JSONException {
      if ((mask & 2) != 0) {
         maxDepth = 24;
      }

      return parser.parseJsonStrict(text, maxDepth);
   }

   public final Object parseJsonStrict(String text, int maxDepth) throws PlaybackException, JSONException {
      boolean inString = false;
      boolean escaping = false;
      int depth = 0;

      // Pre-scan: balanced brackets within the depth limit, closed strings, no single quotes.
      for(int index = 0; index < text.length(); ++index) {
         char ch = text.charAt(index);
         if (inString) {
            if (escaping) {
               escaping = false;
            } else if (ch == '\\') {
               // Marks the next character as escaped, so in "a\"b" the quote after the backslash
               // does not end the string.
               escaping = true;
            } else if (ch == '"') {
               inString = false;
            }
         } else {
            if (ch == '"') {
               inString = true;
               continue;
            }

            if (ch == '{' || ch == '[') {
               ++depth;
               // Both brackets count toward depth. With maxDepth 24, the 25th unclosed opening
               // bracket throws.
               if (depth > maxDepth) {
                  throw new IllegalArgumentException("Failed requirement.");
               }
               continue;
            }

            if (ch == '}' || ch == ']') {
               --depth;
               // A closing bracket with no matching opening one, as in "]", takes depth to -1 and
               // throws.
               if (depth < 0) {
                  throw new IllegalArgumentException("Failed requirement.");
               }
               continue;
            }

            if (ch == '\'') {
               // Single quotes are rejected here because the org.json tokener would otherwise
               // accept single-quoted strings. This case throws PlaybackException, while the
               // structural cases throw IllegalArgumentException.
               throw new PlaybackException((String)null, 1, (DefaultConstructorMarker)null);
            }
         }
      }

      // Catches text that ends inside a string or with unclosed brackets, as in "{\"a\":1".
      if (inString || depth != 0) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      JSONTokener parser = new JSONTokener(text);
      Object value = parser.nextValue();
      // Nothing but whitespace may follow the parsed value.
      if (parser.nextClean() != 0) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      Intrinsics.checkNotNullExpressionValue(value, "also(...)");
      return value;
   }
}

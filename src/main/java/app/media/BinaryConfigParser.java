/*
 * Decodes a compact binary payload into a transport-security policy. parse reads a header, a list
 * of origins with their purposes and certificate pins, and a list of mirror indexes, checking
 * every bound it reads. It assembles the result as a JSONObject, which
 * TransportPolicy.Companion.parse turns into a policy. ByteReader supplies the primitive reads
 * (bounded varints, zigzag deltas, byte slices and strict UTF-8 strings), and each read advances
 * its offset, so fields must be read in exactly the order the format lays them out. Any failed
 * check throws, and a result is returned only after both readers are consumed to their last byte
 * and every mirror is confirmed as an api origin.
 */
package app.media;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.HttpUrl;

public final class BinaryConfigParser {
    public static final BinaryConfigParser INSTANCE = new BinaryConfigParser();

    // Adds a zigzag-encoded offset to base; the sum must stay within 0..2^53-1.
    public static final long readDelta(ByteReader reader, long base) {
        long delta = reader.readZigZagLong();
        // The bounds are placed on delta rather than on base + delta, so the sum itself never
        // overflows; e.g. base 100 accepts delta -100 (result 0) but rejects -101.
        if (delta < -base || delta > 9007199254740991L - base) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return base + delta;
    }

    /**
     * Returns a VerifiedPayload holding issuedAt, the built policy, the mirror origins in read
     * order and the assembled JSON; throws on any malformed, out-of-range or leftover input.
     */
    public final VerifiedPayload parse(byte[] raw) throws UnknownHostException, CharacterCodingException {
        try {
            // Raw input must be 1..131072 bytes.
            require(raw.length >= 1 && raw.length < 131073);
            ByteReader envelope = new ByteReader(raw);
            // The envelope starts with a varint length of at most 131072, followed by that many
            // payload bytes, which get their own reader and offset.
            ByteReader payload = new ByteReader(envelope.readBytes(envelope.readLimitedInt(131072)));
            // The payload format version must be 2.
            require(payload.readVarint() == 2L);
            long revision = payload.readVarint();
            long issuedAt = payload.readVarint();
            long ttl = payload.readVarint();
            // issuedAt's upper bound is 2^53 minus 604800, so with ttl at most 604800 expiresAt
            // stays below 2^53, the same ceiling readDelta enforces.
            require(revision >= 1 && revision < 9007199254740992L && issuedAt >= 1 && issuedAt < 9007199254136192L && ttl >= 1 && ttl < 604801);
            long expiresAt = issuedAt + ttl;
            // Index 0 selects "off" and 1 selects "enforce"; readLimitedInt(1) rejects anything
            // larger, so get cannot go out of range.
            String mode = CollectionsKt.listOf("off", "enforce").get(payload.readLimitedInt(1));
            JSONArray originsJson = new JSONArray();
            // Up to 576 origins; the position of each origin in originsJson is what the mirror
            // indexes refer to later.
            int originCount = payload.readLimitedInt(576);
            for (int i = 0; i < originCount; i++) {
                long idKind = payload.readVarint();
                String originId;
                // Id kind 0 is 16 raw bytes rendered one byte at a time by HexByteFormatter; kind
                // 1 is a UTF-8 string of at most 64 bytes; any other kind throws.
                if (idKind == 0) {
                    StringBuilder hexId = new StringBuilder();
                    for (byte value : envelope.readBytes(16)) {
                        hexId.append(HexByteFormatter.INSTANCE.invoke(value));
                    }
                    originId = hexId.toString();
                } else if (idKind == 1) {
                    originId = payload.readString(64);
                    require(!Pattern.compile("").matcher(originId).matches());
                } else {
                    throw new IllegalStateException("id type");
                }
                // Host kind 0 is a name string of up to 253 bytes, kind 4 a 4-byte address and
                // kind 6 a 16-byte address; both address kinds are rendered as text by
                // InetAddress.
                long hostKind = payload.readVarint();
                String host;
                if (hostKind == 0) {
                    host = payload.readString(253);
                } else if (hostKind == 4) {
                    host = InetAddress.getByAddress(payload.readBytes(4)).getHostAddress();
                } else if (hostKind == 6) {
                    host = InetAddress.getByAddress(payload.readBytes(16)).getHostAddress();
                } else {
                    throw new IllegalStateException("host type");
                }
                // The port must be 1..65535; zero is excluded by the next check.
                int port = payload.readLimitedInt(65535);
                require(port > 0);
                if (hostKind == 0) {
                    // A host sent as a name must make DohResolver.Companion.parseAddress return
                    // null.
                    require(DohResolver.Companion.parseAddress(host) == null);
                }
                String originUrl = new HttpUrl.Builder().scheme("https").host(host).port(port).build().toString();
                String origin = StringsKt.trimEnd(originUrl, new char[]{'/'});
                // Flags are 0..3: bit 0 picks the origin kind and exempts the origin from the
                // enforce checks, and bit 1 is reported as certificate_automatic.
                int flags = payload.readLimitedInt(3);
                // Certificate expiry is stored as a signed offset from issuedAt, e.g. issuedAt
                // 1000 with an encoded delta of 500 gives 1500.
                long certExpires = readDelta(payload, issuedAt);
                JSONArray purposes = new JSONArray();
                // Up to 4 purposes, each an index 0..3 into the fixed name list.
                int purposeCount = payload.readLimitedInt(4);
                for (int j = 0; j < purposeCount; j++) {
                    purposes.put(CollectionsKt.listOf("api", "playback_resolve", "update", "media").get(payload.readLimitedInt(3)));
                }
                JSONArray pins = new JSONArray();
                // Up to 2 pins; each is a role index, then 32 raw bytes base64-encoded behind a
                // sha256/ prefix, then not_before and not_after offsets from issuedAt, read in
                // that order.
                int pinCount = payload.readLimitedInt(2);
                for (int j = 0; j < pinCount; j++) {
                    String role = CollectionsKt.listOf("current", "backup").get(payload.readLimitedInt(1));
                    String pin = "sha256/" + Base64.getEncoder().encodeToString(envelope.readBytes(32));
                    pins.put(new JSONObject().put("role", role).put("", pin).put("not_before", readDelta(payload, issuedAt)).put("not_after", readDelta(payload, issuedAt)));
                }
                if (Intrinsics.areEqual(mode, "enforce") && (flags & 1) == 0) {
                    // A certificate expiry of 0 skips this check; otherwise the certificate must
                    // not expire before the policy does.
                    if (certExpires != 0L && certExpires < expiresAt) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    // At least one pin has to cover the whole validity window.
                    boolean anyPinValid = false;
                    for (int j = 0; j < pins.length(); j++) {
                        JSONObject pin2 = pins.getJSONObject(j);
                        // For example, with issuedAt 1000 and ttl 600, a pin running from 900 to
                        // 1600 qualifies, while one ending at 1599 does not.
                        if (pin2.getLong("not_before") <= issuedAt && pin2.getLong("not_after") >= expiresAt) {
                            anyPinValid = true;
                            break;
                        }
                    }
                    require(anyPinValid);
                }
                originsJson.put(new JSONObject().put("", originId).put("origin", origin).put("kind", (flags & 1) == 1 ? "" : "owned_direct").put("purposes", purposes).put("pins", pins).put("certificate_expires", certExpires).put("certificate_automatic", (flags & 2) != 0));
            }
            // Mirrors are indexes into the origins read above: at most 512 of them, each at most
            // 575 and below the actual origin count, and each is resolved to that origin's URL
            // string.
            int mirrorCount = payload.readLimitedInt(512);
            List<String> mirrors = new ArrayList<>(mirrorCount);
            for (int i3 = 0; i3 < mirrorCount; i3++) {
                int selected = payload.readLimitedInt(575);
                require(selected < originsJson.length());
                mirrors.add(originsJson.getJSONObject(selected).getString("origin"));
            }
            // The mirror list must be non-empty and name no origin twice, since the set size must
            // equal the list size.
            require(!mirrors.isEmpty() && new HashSet<>(mirrors).size() == mirrors.size());
            // Both readers must end exactly at their last byte, so trailing data in either one
            // fails.
            payload.expectEnd();
            envelope.expectEnd();
            JSONObject parsed = new JSONObject().put("issued_at", issuedAt).put("expires_at", expiresAt).put("revision", revision).put("transport_security", new JSONObject().put("schema", 1).put("mode", mode).put("origins", originsJson));
            // The policy is built from the assembled JSON, and the mirror check below runs against
            // the policy's origins rather than against originsJson.
            TransportPolicy policy = TransportPolicy.Companion.parse(parsed);
            // Every mirror has to be an origin that serves the api purpose.
            for (String mirror : mirrors) {
                List<TransportOrigin> origins = policy.getOrigins();
                boolean served = false;
                for (TransportOrigin origin2 : origins) {
                    if (Intrinsics.areEqual(origin2.origin(), mirror) && origin2.purposes().contains("api")) {
                        served = true;
                        break;
                    }
                }
                require(served);
            }
            return new VerifiedPayload(issuedAt, policy, mirrors, parsed);
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, so callers see the same exception type
            // that the failed read or check raised.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Shared check that reports any failed bound as IllegalArgumentException.
     */
    private final void require(boolean value) {
        if (!value) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    /**
     * Sequential reader over a byte array; offset marks the next unread byte and only moves
     * forward, through successful reads.
     */
    public static final class ByteReader {
        public int offset;
        public final byte[] bytes;

        public ByteReader(byte[] bytes) {
            this.bytes = bytes;
        }

        /**
         * Reads a varint and requires it to be at most maxInclusive; varints here are never
         * negative, so the result lies in 0..maxInclusive and the int cast keeps it exact.
         */
        public final int readLimitedInt(int maxInclusive) {
            long value = readVarint();
            if (value > maxInclusive) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            return (int) value;
        }

        public final long readZigZagLong() {
            long unsigned = readVarint();
            // Zigzag decoding maps even values to non-negatives and odd values to negatives: 0→0,
            // 1→-1, 2→1, 3→-2 (3>>>1 is 1, -(3&1) is -1, and 1 ^ -1 is -2).
            return (unsigned >>> 1) ^ (-(unsigned & 1L));
        }

        public final void expectEnd() {
            if (this.offset != this.bytes.length) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        }

        /**
         * Returns a copy of the next count bytes and advances offset; a negative count, or one
         * running past the end, throws without moving offset.
         */
        public final byte[] readBytes(int count) {
            if (count >= 0 && count <= this.bytes.length - this.offset) {
                byte[] value = Arrays.copyOfRange(this.bytes, this.offset, this.offset + count);
                this.offset += count;
                return value;
            }
            throw new IllegalArgumentException("Failed requirement.");
        }

        /**
         * Reads a length prefix bounded by maxBytes (a byte count, not characters) and decodes
         * that many bytes as UTF-8, throwing CharacterCodingException on malformed or unmappable
         * input instead of substituting characters.
         */
        public final String readString(int maxBytes) throws CharacterCodingException {
            int length = readLimitedInt(maxBytes);
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(readBytes(length))).toString();
        }

        // Little-endian base-128 varint of at most 8 bytes; the eighth byte may hold only 5 bits
        // and a trailing zero byte (non-minimal encoding) is rejected.
        public final long readVarint() {
            long value = 0;
            int count = 0;
            while (count < 8) {
                // readBytes throws at the end of input, so a truncated varint fails here.
                byte b = readBytes(1)[0];
                int unsigned = b & 255;
                // Bytes 1..7 carry 7 bits each; the eighth may be at most 31, so it carries 5 bits
                // and no continuation flag, capping results at 54 bits.
                if (count < 7 || unsigned <= 31) {
                    value |= ((long) (b & Byte.MAX_VALUE)) << (7 * count);
                    if ((b & 128) == 0) {
                        // A zero final byte after the first is a non-minimal encoding; e.g. 0x96
                        // 0x01 decodes to 22 + 128 = 150, but 0x80 0x00 is rejected.
                        if (count != 0 && unsigned == 0) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        return value;
                    }
                    count++;
                } else {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
            throw new IllegalStateException("varint overflow");
        }
    }
}

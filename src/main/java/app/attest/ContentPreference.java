/*
 * Converts between frame objects and big-endian byte layouts, and validates every length and range
 * in both directions. encodeEnvelope builds the header with encodeFrame and appends the ciphertext
 * and signature lengths and bytes; decodeFrame reads that same full layout back into a Frame.
 * packRequest and wrapPayload produce length-prefixed request and payload blobs. decodeReply and
 * toJsonEnvelope parse response blobs. Any malformed input is rejected with
 * IllegalArgumentException before the unchecked bytes are read.
 */
package app.attest;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 协议层的纯函数工具：帧的打包解包。所有输入均显式校验（防御性解析），越界/畸形一律以
 * IllegalArgumentException 拒绝。
 */
public final class ContentPreference {

    public static final ContentPreference INSTANCE = new ContentPreference();

    /** 一个应用层帧的纯数据表示。 */
    public static final class Frame {
        /** 会话标识（UTF-8 编码后长度 1..96 字节）。 */
        public final String session;
        /** 序号。 */
        public final long seq;
        /** 本条消息的 nonce（恰 12 字节）。 */
        public final byte[] nonce;
        /** 签名版本（0..1）。 */
        public final int signatureVersion;
        /** 密文（至少 16 字节）。 */
        public final byte[] ciphertext;
        /** 签名（至多 80 字节）。 */
        public final byte[] signature;
        /** 转换档位（0..255）。 */
        public final int transformProfile;
        /** 时间戳（u64）。 */
        public final long timestamp;

        /**
         * The constructor performs no validation. The byte ranges noted on the fields are enforced
         * only by encodeFrame, encodeEnvelope and decodeFrame.
         */
        public Frame(String session, long seq, long timestamp, byte[] nonce, int signatureVersion,
                     byte[] ciphertext, byte[] signature, int transformProfile) {
            this.session = session;
            this.seq = seq;
            this.timestamp = timestamp;
            this.nonce = nonce;
            this.signatureVersion = signatureVersion;
            this.ciphertext = ciphertext;
            this.signature = signature;
            this.transformProfile = transformProfile;
        }

        /**
         * The new Frame receives the given arrays as references; their contents are not copied.
         */
        public final Frame copy(String session, long seq, long timestamp, byte[] nonce, int signatureVersion,
                                byte[] ciphertext, byte[] signature, int transformProfile) {
            return new Frame(session, seq, timestamp, nonce, signatureVersion, ciphertext, signature, transformProfile);
        }

        public final byte[] getCiphertext() { return ciphertext; }
        public final byte[] getNonce() { return nonce; }
        public final long getSeq() { return seq; }
        public final String getSession() { return session; }
        public final byte[] getSignature() { return signature; }
        public final int getSignatureVersion() { return signatureVersion; }
        public final long getTimestamp() { return timestamp; }
        public final int getTransformProfile() { return transformProfile; }

        /**
         * Compares the three byte arrays by content with Arrays.equals, so frames decoded twice
         * from the same bytes are equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Frame)) return false;
            Frame that = (Frame) other;
            if (!Objects.equals(session, that.session)) return false;
            if (seq != that.seq) return false;
            if (timestamp != that.timestamp) return false;
            if (!Arrays.equals(nonce, that.nonce)) return false;
            if (signatureVersion != that.signatureVersion) return false;
            if (!Arrays.equals(ciphertext, that.ciphertext)) return false;
            if (!Arrays.equals(signature, that.signature)) return false;
            return transformProfile == that.transformProfile;
        }

        @Override
        public int hashCode() {
            return ((((((session.hashCode() * 31 + Long.hashCode(seq)) * 31 + Long.hashCode(timestamp)) * 31
                    + Arrays.hashCode(nonce)) * 31 + Integer.hashCode(signatureVersion)) * 31
                    + Arrays.hashCode(ciphertext)) * 31 + Arrays.hashCode(signature)) * 31
                    + Integer.hashCode(transformProfile);
        }

        @Override
        public String toString() {
            return "Frame(session=" + session + ", seq=" + seq + ", timestamp=" + timestamp + ", nonce="
                    + Arrays.toString(nonce) + ", signatureVersion=" + signatureVersion + ", ciphertext="
                    + Arrays.toString(ciphertext) + ", signature=" + Arrays.toString(signature)
                    + ", transformProfile=" + transformProfile + ")";
        }
    }

    /**
     * 编码帧头：`DJW2` 魔数 | u8 版本 | u8 会话长度 | u8 签名版本 | u8 转换档位 | u64 序号 | u64 时戳 | 12 字节 nonce | 会话字节。
     */
    public byte[] encodeFrame(int expectedVersion, Frame f) {
        // The session limit applies to UTF-8 bytes, not characters. For example, 40 CJK characters
        // encode to 120 bytes and are rejected.
        byte[] session = f.session.getBytes(kotlin.text.Charsets.UTF_8);
        // Only versions 1 and 2 are accepted, with signature version 0 or 1, and the transform
        // profile must fit in one unsigned byte.
        boolean ok = expectedVersion >= 1 && expectedVersion < 3
                && session.length >= 1 && session.length < 97
                && f.nonce.length == 12
                && f.signatureVersion >= 0 && f.signatureVersion < 2
                && f.transformProfile >= 0 && f.transformProfile < 256;
        if (!ok) throw new IllegalArgumentException("Failed requirement.");
        // The 36 fixed bytes are a 4-byte magic, 4 single-byte fields, two 8-byte longs and a
        // 12-byte nonce. A 10-byte session therefore gives a 46-byte header.
        java.nio.ByteBuffer bb = allocateBuffer(36 + session.length);
        // The buffer is sized exactly, so array() returns the complete header with no slack. The
        // field order must stay in step with decodeFrame.
        byte[] out = bb
                .put(new byte[]{ 0x44, 0x4A, 0x57, 0x32 }) // "DJW2"
                .put((byte) expectedVersion)
                .put((byte) session.length)
                .put((byte) f.signatureVersion)
                .put((byte) f.transformProfile)
                .putLong(f.seq)
                .putLong(f.timestamp)
                .put(f.nonce)
                .put(session)
                .array();
        return out;
    }

    /**
     * 解码并校验应用层帧：帧头 | u32 密文长度 | u16 签名长度 | 密文 | 签名（全部长度严格相等校验）。
     */
    public Frame decodeFrame(byte[] raw, int expectedVersion) {
        // decodeFrame parses the full envelope that encodeEnvelope writes, not just the header
        // that encodeFrame writes.
        int n = raw.length;
        // The minimum of 59 bytes is 36 header bytes, a 1-byte session, 6 length bytes and 16
        // bytes of ciphertext. The maximum of 2097152 bytes matches the cap in encodeEnvelope.
        if (n < 59 || n >= 2097153) throw new IllegalArgumentException("Failed requirement.");
        java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(raw).order(java.nio.ByteOrder.BIG_ENDIAN);
        int magic = bb.getInt();
        // The version byte must equal expectedVersion exactly, so a version-1 frame fails when the
        // caller expects version 2.
        if (magic != 0x444A5732 || (bb.get() & 0xFF) != expectedVersion) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        int sessionLen = bb.get() & 0xFF;
        int sigVer = bb.get() & 0xFF;
        // The transform profile needs no range check, because masking with 0xFF already confines
        // it to 0..255.
        int transformProfile = bb.get() & 0xFF;
        long seq;
        long timestamp;
        byte[] nonce;
        byte[] sessionBytes;
        int ctLen;
        int sigLen;
        // Checks that the header and both length fields fit before they are read. For example, a
        // 60-byte input that claims a 96-byte session is rejected here instead of running past the
        // buffer.
        if (sessionLen < 1 || sessionLen >= 97
                || sigVer < 0 || sigVer >= 2
                || raw.length < 42 + sessionLen) throw new IllegalArgumentException("Failed requirement.");
        seq = bb.getLong();
        timestamp = bb.getLong();
        nonce = new byte[12];
        bb.get(nonce);
        sessionBytes = new byte[sessionLen];
        bb.get(sessionBytes);
        // Java replaces malformed UTF-8 sequences with replacement characters instead of failing.
        // The decoded session may therefore not re-encode to the same bytes.
        String session = new String(sessionBytes, kotlin.text.Charsets.UTF_8);
        // The length is read as a signed int, so values of 2^31 or more arrive negative and fail
        // the ctLen < 16 check.
        ctLen = bb.getInt();
        sigLen = bb.getShort() & 0xFFFF;
        // The long addition cannot overflow. Requiring equality with remaining() rejects trailing
        // bytes as well as truncated data. For version 2, the signature version must be 0 and the
        // signature empty.
        if (ctLen < 16 || ctLen > 2097152 || sigLen > 80
                || (long) ctLen + sigLen != bb.remaining()
                || (expectedVersion == 2 && (sigVer != 0 || sigLen != 0)))
            throw new IllegalArgumentException("Failed requirement.");
        byte[] ciphertext = new byte[ctLen];
        bb.get(ciphertext);
        byte[] signature = new byte[sigLen];
        bb.get(signature);
        return new Frame(session, seq, timestamp, nonce, sigVer, ciphertext, signature, transformProfile);
    }

    /**
     * Every encoder in this class allocates through here, so all writes are big-endian, matching
     * the big-endian wrap that each decoder uses.
     */
    public java.nio.ByteBuffer allocateBuffer(int size) {
        return java.nio.ByteBuffer.allocate(size).order(java.nio.ByteOrder.BIG_ENDIAN);
    }

    /** 包装原始字节：`DJH2` 魔数 | u32 原长度 | 原始字节。 */
    public byte[] wrapPayload(byte[] raw) {
        // raw may be at most 32760 bytes, so that the 8-byte prefix keeps the result within 32768
        // bytes.
        if (raw.length + 8 > (int) 32768L) throw new IllegalArgumentException("Failed requirement.");
        // The length field holds the length of raw, not of the whole output.
        byte[] out = allocateBuffer(8 + raw.length)
                .putInt(0x444A4832)
                .putInt(raw.length)
                .put(raw)
                .array();
        return out;
    }

    /** 编码完整帧：帧头 | u32 密文长度 | u16 签名长度 | 密文 | 签名。 */
    public byte[] encodeEnvelope(int expectedVersion, Frame f) {
        // encodeFrame validates the header first, so header errors surface before the envelope
        // checks run.
        byte[] frame = encodeFrame(expectedVersion, f);
        // These checks mirror decodeFrame, so any envelope produced here decodes again with the
        // same expectedVersion.
        if (!(f.ciphertext.length >= 16 && f.signature.length <= 80
                && frame.length + 6 + f.ciphertext.length + f.signature.length <= 2097152)
                || (expectedVersion == 2 && (f.signatureVersion != 0 || f.signature.length != 0)))
            throw new IllegalArgumentException("Failed requirement.");
        // For example, a 10-byte session, 32 bytes of ciphertext and a 64-byte signature give 46 +
        // 6 + 32 + 64 = 148 bytes.
        byte[] out = allocateBuffer(frame.length + 6 + f.ciphertext.length + f.signature.length)
                .put(frame)
                .putInt(f.ciphertext.length)
                .putShort((short) f.signature.length)
                .put(f.ciphertext)
                .put(f.signature)
                .array();
        return out;
    }

    /** 打包请求：方法、路径、令牌、正文四段，各带 u32 长度前缀。 */
    public byte[] packRequest(String method, String path, String token, byte[] body) {
        // The part order is fixed: method, path, token, then body. The reader has to consume the
        // parts in the same order.
        List<byte[]> parts = kotlin.collections.CollectionsKt.listOf(new byte[][]{
                method.getBytes(kotlin.text.Charsets.UTF_8),
                path.getBytes(kotlin.text.Charsets.UTF_8),
                token.getBytes(kotlin.text.Charsets.UTF_8),
                body,
        });
        // The limits are in UTF-8 bytes: method at most 6, path at most 8192, token at most 4096.
        // The body is bounded only by the total check below.
        if (parts.get(0).length > (int) 6L || parts.get(1).length > (int) 8192L
                || parts.get(2).length > (int) 4096L) throw new IllegalArgumentException("Failed requirement.");
        // The total is summed as a long, and 16 covers the four u32 prefixes. For example, "GET",
        // "/a", an empty token and an empty body pack into 3 + 2 + 0 + 0 + 16 = 21 bytes.
        long total = 0;
        for (byte[] part : parts) total += part.length;
        if (total + 16 > 2097152L) throw new IllegalArgumentException("Failed requirement.");
        java.nio.ByteBuffer bb = allocateBuffer((int) total + 16);
        // Each part is preceded by its own length, so an empty token still writes a 4-byte zero
        // prefix.
        for (byte[] part : parts) {
            bb.putInt(part.length);
            bb.put(part);
        }
        return bb.array();
    }

    /**
     * 解码内层响应：u16 状态码（100..599）| u32 body 长度 | body。
     */
    public kotlin.Pair<Integer, byte[]> decodeReply(byte[] raw) {
        // Six bytes is the smallest valid reply: a 2-byte status and a 4-byte length with an empty
        // body.
        if (!(raw.length >= 6 && raw.length < 2097153)) throw new IllegalArgumentException("Failed requirement.");
        java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(raw).order(java.nio.ByteOrder.BIG_ENDIAN);
        int status = bb.getShort() & 0xFFFF;
        int bodyLen = bb.getInt();
        // A negative bodyLen, read as a signed int, can never equal remaining(), so oversized or
        // truncated bodies are both rejected here.
        if (!(status >= 100 && status < 600) || bodyLen != bb.remaining()) throw new IllegalArgumentException("Failed requirement.");
        byte[] body = new byte[bodyLen];
        bb.get(body);
        return kotlin.TuplesKt.to(status, body);
    }

    /**
     * 解码签名响应：`DJS2` 魔数 | u32 负载长度 | u16 签名长度（128..1024）| 负载 | 签名，
     * 输出含 payload 与 signature 的 JSON，结构错误一律拒绝。
     */
    public org.json.JSONObject toJsonEnvelope(byte[] raw) {
        try {
            // The minimum of 10 bytes is the magic plus the two length fields. Because sigLen must
            // be at least 128, the smallest input that can pass is 138 bytes.
            if (!(raw.length >= 10 && raw.length < 32769)) throw new IllegalArgumentException("Failed requirement.");
            java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(raw).order(java.nio.ByteOrder.BIG_ENDIAN);
            if (bb.getInt() != 0x444A5332) throw new IllegalArgumentException("Failed requirement.");
            int payloadLen = bb.getInt();
            int sigLen = bb.getShort() & 0xFFFF;
            // The long addition avoids overflow, and equality with remaining() forbids trailing
            // bytes after the signature.
            if (payloadLen < 0 || !(sigLen >= 128 && sigLen < 1025)
                    || (long) payloadLen + sigLen != bb.remaining()) throw new IllegalArgumentException("Failed requirement.");
            byte[] payload = new byte[payloadLen];
            bb.get(payload);
            byte[] sig = new byte[sigLen];
            bb.get(sig);
            // Payload and signature are returned as base64 strings under the keys "payload" and
            // "signature".
            return new org.json.JSONObject()
                    .put("payload", Base64Encoder.INSTANCE.encodeBase64(payload))
                    .put("signature", Base64Encoder.INSTANCE.encodeBase64(sig));
        } catch (Throwable thrown) {
            // JSONException 为受检异常：原样抛出而不在方法上声明
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Because generics are erased, the cast to T never fails at runtime, so checked exceptions
     * escape without being declared. It never returns normally; the return type only lets callers
     * write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

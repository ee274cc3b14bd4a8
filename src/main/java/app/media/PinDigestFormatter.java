/*
 * Formats one byte as two lowercase hex digits for PinVerifier. A 32-byte SHA-256 therefore
 * becomes the 64-character string compared with acceptedDigest.
 */
package app.media;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** 把单个字节格式化为两位小写十六进制。 */
public final class PinDigestFormatter extends Lambda implements Function1 {
    public static final PinDigestFormatter INSTANCE = new PinDigestFormatter();

    public PinDigestFormatter() {
        super(1);
    }

    public final CharSequence invoke(byte it) {
        // The 0xff mask turns, for example, byte -16 into f0.
        String format = String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(it & 0xff)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke(((Number) obj).byteValue());
    }
}

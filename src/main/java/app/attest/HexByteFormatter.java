/*
 * Formats one byte as two lowercase hex digits, for use as the transform when a digest is joined
 * into a hex string.
 */
package app.attest;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class HexByteFormatter extends Lambda<CharSequence> implements Function1<Byte, CharSequence> {
    public static final HexByteFormatter INSTANCE = new HexByteFormatter();

    public HexByteFormatter() {
        super(1);
    }

    @NotNull
    public final CharSequence formatHexByte(byte b) {
        // Masking with 255 maps signed bytes to 0..255, so (byte) -1 prints as "ff" instead of a
        // negative number.
        String str = String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(b & 255)}, 1));
        Intrinsics.checkNotNullExpressionValue(str, "format(...)");
        return str;
    }

    @Override
    public CharSequence invoke(Byte b) {
        return formatHexByte(b.byteValue());
    }
}

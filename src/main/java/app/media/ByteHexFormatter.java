/*
 * Single-argument function that renders one byte as two lowercase hex digits; the shared INSTANCE
 * keeps no state.
 */
package app.media;

import java.util.Arrays;

public final class ByteHexFormatter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ByteHexFormatter INSTANCE = new ByteHexFormatter();

    public ByteHexFormatter() {
        super(1);
    }

    public final CharSequence invoke(byte value) {
        // %02x prints a Byte's unsigned value, so -1 gives "ff" and 10 gives "0a".
        String hex = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(value)}, 1));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hex, "format(...)");
        return hex;
    }

    @Override
    public Object invoke(Object o) {
        return invoke(((Number) o).byteValue());
    }
}

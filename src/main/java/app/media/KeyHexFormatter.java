/*
 * Formats one byte as two lowercase hex digits for joinToString when turning a digest into hex
 * text; invoke unboxes the Number argument first.
 */
package app.media;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

public final class KeyHexFormatter extends Lambda implements Function1 {
    public static final KeyHexFormatter instance = new KeyHexFormatter();
    @Override
    public Object invoke(Object p1) {
        return formatByte(((Number) p1).byteValue());
    }
    public final CharSequence formatByte(byte it) {
        // Masking with 0xff keeps negative bytes in range, so -1 becomes "ff" and 10 becomes "0a".
        return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(it & 0xff)}, 1));
    }
    public KeyHexFormatter() {
        super(1);
    }
}

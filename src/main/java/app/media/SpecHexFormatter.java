/*
 * Formats one byte as two lowercase hex digits for joinToString; hashSpec uses it to turn a
 * SHA-256 digest into a cache key.
 */
package app.media;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

public final class SpecHexFormatter extends Lambda implements Function1 {
    public static final SpecHexFormatter instance = new SpecHexFormatter();
    @Override
    public Object invoke(Object p1) {
        return formatByte(((Number) p1).byteValue());
    }
    public final CharSequence formatByte(byte it) {
        // %x formats a negative Byte as its unsigned value, so -1 gives "ff".
        return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(it)}, 1));
    }
    public SpecHexFormatter() {
        super(1);
    }
}

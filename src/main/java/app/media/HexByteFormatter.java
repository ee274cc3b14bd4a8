/*
 * Formats one byte as text with String.format, passing its unsigned value 0..255 so that negative
 * bytes are not sign-extended; the boxed invoke unwraps any Number to a byte for Kotlin function
 * callers.
 */
package app.media;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HexByteFormatter extends Lambda implements Function1 {
    public static final HexByteFormatter INSTANCE = new HexByteFormatter();

    public HexByteFormatter() {
        super(1);
    }

    public final CharSequence invoke(byte it) {
        String format = String.format("", Arrays.copyOf(new Object[]{Integer.valueOf(it & 255)}, 1));
        return format;
    }

    @Override
    public Object invoke(Object o) {
        return invoke(((Number) o).byteValue());
    }
}

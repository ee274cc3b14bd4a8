/*
 * Function object that turns one byte into two lowercase hex digits, shared through INSTANCE.
 */
package app.media;

import java.util.Arrays;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HexByteFormatter extends Lambda implements Function1 {
    public static final HexByteFormatter INSTANCE = new HexByteFormatter();

    public HexByteFormatter() {
        super(1);
    }
    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object object) {
        // Accepts any Number and keeps only its low eight bits, so Integer 300 becomes byte 44 and
        // prints as 2c.
        return invoke(((Number) object).byteValue());
    }
    public final CharSequence invoke(byte b) {
        // Negative bytes print as unsigned values, so -1 gives ff.
        String str = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
        Intrinsics.checkNotNullExpressionValue(str, "format(...)");
        return str;
    }
}

/*
 * Formats one byte as two lowercase hex digits for RequestSigner.sha256Hex; masking with 0xFF
 * makes negative bytes unsigned, so -1 gives ff and 10 gives 0a.
 */
package app.attest;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class DigestHexFormatter extends Lambda<CharSequence> implements Function1<Byte, CharSequence> {
    public static final DigestHexFormatter INSTANCE = new DigestHexFormatter();

    public DigestHexFormatter() {
        super(1);
    }

    @NotNull
    public final CharSequence invoke(byte raw) {
        return String.format("%02x", Arrays.copyOf(new Object[]{raw & 0xFF}, 1));
    }

    @Override
    public CharSequence invoke(Byte raw) {
        // A null Byte throws on unboxing.
        return invoke(raw.byteValue());
    }
}

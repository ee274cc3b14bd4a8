/*
 * Same byte-to-hex formatting as DigestHexFormatter, used by DeviceFingerprint: each byte is
 * masked to 0..255 and printed as two lowercase hex digits, so 0x7f gives 7f and -128 gives 80.
 */
package app.attest;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class FingerprintHexFormatter extends Lambda<CharSequence> implements Function1<Byte, CharSequence> {
    public static final FingerprintHexFormatter INSTANCE = new FingerprintHexFormatter();

    public FingerprintHexFormatter() {
        super(1);
    }

    @NotNull
    public final CharSequence invoke(byte raw) {
        return String.format("%02x", Arrays.copyOf(new Object[]{raw & 0xFF}, 1));
    }

    @Override
    public CharSequence invoke(Byte raw) {
        return invoke(raw.byteValue());
    }
}

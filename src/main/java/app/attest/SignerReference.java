/*
 * Adapts a DeviceAttestor into a one-argument function: invoke casts its argument to byte[] and
 * returns the receiver's signMessage result. A receiver that is not a DeviceAttestor fails with
 * ClassCastException.
 */
package app.attest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

import org.jetbrains.annotations.NotNull;

public final class SignerReference extends FunctionReference implements Function1 {

    public SignerReference(Object receiver) {
        super(1, receiver, DeviceAttestor.class, "signRequest", "signRequest([B)Ljava/lang/String;", 0);
    }

    @NotNull
    public final String signBytes(@NotNull byte[] bytes) {
        return ((DeviceAttestor) this.receiver).signMessage(bytes);
    }

    @Override
    public Object invoke(Object bytes) {
        return signBytes((byte[]) bytes);
    }
}

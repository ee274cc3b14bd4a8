package app.codec;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import y3.Function0;
import z3.Intrinsics;
import z3.Lambda;

/**
 * Hands each retry decision to PlaybackErrors.resolveDelayMs, passing the startup flag and the
 * load exception.
 */
public final class LoadRetryPolicy2 extends N1.j_2 {
    @NotNull
    public final Function0 startup;

    public LoadRetryPolicy2(@NotNull Function0 startup) {
        Intrinsics.e(startup, "startup");
        this.startup = startup;
    }

    @Override
    public long d(@NotNull N1.k_2.c_2 loadErrorInfo) {
        Intrinsics.e(loadErrorInfo, "loadErrorInfo");
        // The flag is read again on every call, so a change between retries takes effect.
        boolean booleanValue = ((Boolean) this.startup.e()).booleanValue();
        IOException iOException = loadErrorInfo.c;
        Intrinsics.d(iOException, "exception");
        // Supplies the default policy's delay only when it is asked for.
        final class DefaultRetryDelay extends Lambda implements Function0 {
            DefaultRetryDelay() {
                super(0);
            }

            @Override
            public final Long e() {
                return LoadRetryPolicy2.super.d(loadErrorInfo);
            }
        }
        return PlaybackErrors.resolveDelayMs(booleanValue, iOException, new DefaultRetryDelay());
    }
}

/*
 * Works out the retry delay after a failed load. Each time it is asked, it reads a flag from the
 * startup supplier and takes the load error's exception. It passes both to
 * PlaybackErrors.resolveDelayMs, together with a function that yields the default policy's delay.
 */
package app.codec;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadRetryPolicy2 extends androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy {
    @NotNull
    public final Function0 startup;

    public LoadRetryPolicy2(@NotNull Function0 startup) {
        Intrinsics.checkNotNullParameter(startup, "startup");
        this.startup = startup;
    }

    @Override
    public long getRetryDelayMsFor(@NotNull androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        Intrinsics.checkNotNullParameter(loadErrorInfo, "loadErrorInfo");
        // The supplier is invoked on every retry decision, so the flag can differ from one load
        // error to the next.
        boolean booleanValue = ((Boolean) this.startup.invoke()).booleanValue();
        IOException iOException = loadErrorInfo.exception;
        Intrinsics.checkNotNullExpressionValue(iOException, "exception");
        // Supplies the default policy's delay only when it is asked for.
        final class DefaultRetryDelay extends Lambda implements Function0 {
            DefaultRetryDelay() {
                super(0);
            }

            @Override
            public final Long invoke() {
                return LoadRetryPolicy2.super.getRetryDelayMsFor(loadErrorInfo);
            }
        }
        return PlaybackErrors.resolveDelayMs(booleanValue, iOException, new DefaultRetryDelay());
    }
}

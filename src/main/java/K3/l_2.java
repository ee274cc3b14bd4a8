/*
 * Cancels a channel on behalf of a failing consumer: a CancellationException cause passes through
 * unchanged, any other cause is wrapped with a message, and null stays null.
 */
package K3;

import I3.i0_2;

import java.util.concurrent.CancellationException;

public abstract class l_2 {
    public static final void a(s_2 channel, Throwable cause) {
        CancellationException exception = null;
        if (cause != null) {
            exception = cause instanceof CancellationException ? (CancellationException) cause : null;
            if (exception == null) {
                exception = i0_2.a("Channel was consumed, consumer had failed", cause);
            }
        }
        channel.h(exception);
    }
}

// The stand-in's own retry loop for a source's load (no media3 counterpart by this name): each failure
// asks the load-error policy for a delay; no delay (C.TIME_UNSET), or more failures than the policy's
// minimum retry count, ends the load with that failure.
package androidx.media3.exoplayer.source;

import androidx.media3.common.C;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.io.IOException;

final class Loading {
    private Loading() {
    }

    interface Load {
        MediaInfo run() throws IOException;
    }

    static MediaInfo withRetries(LoadErrorHandlingPolicy policy, Load load) throws IOException, InterruptedException {
        for (int errorCount = 1; ; errorCount++) {
            try {
                return load.run();
            } catch (IOException e) {
                long delay = policy.getRetryDelayMsFor(new LoadErrorHandlingPolicy.LoadErrorInfo(e, errorCount));
                if (delay == C.TIME_UNSET || errorCount > policy.getMinimumLoadableRetryCount(1)) throw e;
                Thread.sleep(Math.max(0, delay));
            }
        }
    }
}

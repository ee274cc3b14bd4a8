// Stand-in for androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy (media3 is not served here).
package androidx.media3.exoplayer.upstream;

import java.io.IOException;

public interface LoadErrorHandlingPolicy {
    long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo);

    int getMinimumLoadableRetryCount(int dataType);

    /**
     * media3's LoadErrorInfo also carries the load event info and media load data.
     */
    final class LoadErrorInfo {
        public final IOException exception;
        public final int errorCount;

        public LoadErrorInfo(IOException exception, int errorCount) {
            this.exception = exception;
            this.errorCount = errorCount;
        }
    }
}

// Stand-in for androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy (media3 is not served
// here): no retry after a parse failure, a missing file or an HTTP error answer; otherwise one second
// more per error, at most five.
package androidx.media3.exoplayer.upstream;

import androidx.media3.common.C;
import androidx.media3.common.ParserException;
import androidx.media3.datasource.HttpDataSource;

import java.io.FileNotFoundException;

public class DefaultLoadErrorHandlingPolicy implements LoadErrorHandlingPolicy {
    public static final int DEFAULT_MIN_LOADABLE_RETRY_COUNT = 3;
    private final int minimumLoadableRetryCount;

    public DefaultLoadErrorHandlingPolicy() {
        this(-1);
    }

    public DefaultLoadErrorHandlingPolicy(int minimumLoadableRetryCount) {
        this.minimumLoadableRetryCount = minimumLoadableRetryCount;
    }

    @Override
    public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
        Throwable e = loadErrorInfo.exception;
        if (e instanceof ParserException || e instanceof FileNotFoundException
                || e instanceof HttpDataSource.InvalidResponseCodeException) {
            return C.TIME_UNSET;
        }
        return Math.min((loadErrorInfo.errorCount - 1) * 1000L, 5000L);
    }

    @Override
    public int getMinimumLoadableRetryCount(int dataType) {
        return minimumLoadableRetryCount == -1 ? DEFAULT_MIN_LOADABLE_RETRY_COUNT : minimumLoadableRetryCount;
    }
}

// Stand-in for androidx.media3.datasource.DataSource (media3 is not served here). The app's
// implementations declare no checked exceptions, so neither does this; the stand-in's sources throw
// their IOExceptions unchecked, as the real library's callers see them.
package androidx.media3.datasource;

import android.net.Uri;

import java.util.Map;

public interface DataSource {
    void addTransferListener(TransferListener listener);

    long open(DataSpec dataSpec);

    int read(byte[] buffer, int offset, int length);

    Uri getUri();

    Map<String, java.util.List<String>> getResponseHeaders();

    void close();

    interface Factory {
        DataSource createDataSource();
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

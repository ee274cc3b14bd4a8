// Stand-in for androidx.media3.datasource.FileDataSource (media3 is not served here): reads a local
// file from the spec's position.
package androidx.media3.datasource;

import android.net.Uri;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FileDataSource implements DataSource {
    private RandomAccessFile file;
    private Uri uri;
    private long remaining;

    /**
     * The listener is dropped; media3's FileDataSource reports each transfer to it.
     */
    @Override
    public void addTransferListener(TransferListener listener) {
    }

    @Override
    public long open(DataSpec dataSpec) {
        uri = dataSpec.uri;
        try {
            file = new RandomAccessFile(dataSpec.uri.getPath(), "r");
            file.seek(dataSpec.position);
            long left = file.length() - dataSpec.position;
            // The count is clipped at the file's end, whereas media3 uses a set length as given.
            remaining = dataSpec.length == -1 ? left : Math.min(left, dataSpec.length);
            return remaining;
        } catch (IOException e) {
            throw DataSource.sneaky(new FileDataSourceException(e));
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        if (length == 0) return 0;
        if (remaining == 0) return -1;
        try {
            int n = file.read(buffer, offset, (int) Math.min(length, remaining));
            if (n > 0) remaining -= n;
            return n;
        } catch (IOException e) {
            throw DataSource.sneaky(new FileDataSourceException(e));
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public void close() {
        try {
            if (file != null) file.close();
        } catch (IOException ignored) {
        }
        file = null;
    }

    public static final class FileDataSourceException extends IOException {
        public FileDataSourceException(IOException cause) {
            super(cause);
        }
    }

    public static final class Factory implements DataSource.Factory {
        @Override
        public DataSource createDataSource() {
            return new FileDataSource();
        }
    }
}

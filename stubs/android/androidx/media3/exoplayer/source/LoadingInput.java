// The stand-in's own ExtractorInput over a DataSource (no media3 counterpart by this name): reads
// forward from where the source was opened; a seek reopens the source at the new position.
package androidx.media3.exoplayer.source;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.extractor.ExtractorInput;

import java.io.EOFException;

final class LoadingInput implements ExtractorInput {
    private final DataSource.Factory factory;
    private final Uri uri;
    private DataSource source;
    private long position;

    LoadingInput(DataSource.Factory factory, Uri uri) {
        this.factory = factory;
        this.uri = uri;
    }

    void openAt(long position) {
        close();
        source = factory.createDataSource();
        source.open(new DataSpec.Builder().setUri(uri).setPosition(position).build());
        this.position = position;
    }

    void close() {
        if (source != null) source.close();
        source = null;
    }

    @Override
    public boolean readFully(byte[] target, int offset, int count, boolean allowEndOfInput) {
        int done = 0;
        while (done < count) {
            int n = source.read(target, offset + done, count - done);
            if (n == -1) {
                if (done == 0 && allowEndOfInput) return false;
                throw DataSource.sneaky(new EOFException());
            }
            done += n;
            position += n;
        }
        return true;
    }

    @Override
    public void readFully(byte[] target, int offset, int count) {
        readFully(target, offset, count, false);
    }

    @Override
    public void skipFully(int count) {
        byte[] scratch = new byte[Math.min(count, 65536)];
        int left = count;
        while (left > 0) {
            int n = Math.min(left, scratch.length);
            readFully(scratch, 0, n);
            left -= n;
        }
    }

    @Override
    public long getPosition() {
        return position;
    }
}

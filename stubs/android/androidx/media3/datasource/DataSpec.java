// Stand-in for androidx.media3.datasource.DataSpec (media3 is not served here): a URI and a byte range.
package androidx.media3.datasource;

import android.net.Uri;

import androidx.media3.common.C;

public final class DataSpec {
    public final Uri uri;
    public final long position;
    public final long length;

    public DataSpec(Uri uri) {
        this(uri, 0, C.LENGTH_UNSET);
    }

    public DataSpec(Uri uri, long position, long length) {
        this.uri = uri;
        this.position = position;
        this.length = length;
    }

    /** The same spec from offset bytes further on. */
    public DataSpec subrange(long offset) {
        return new DataSpec(uri, position + offset, length == C.LENGTH_UNSET ? C.LENGTH_UNSET : length - offset);
    }

    public static final class Builder {
        private Uri uri;
        private long position;
        private long length = C.LENGTH_UNSET;

        public Builder setUri(Uri uri) { this.uri = uri; return this; }
        public Builder setPosition(long position) { this.position = position; return this; }
        public DataSpec build() { return new DataSpec(uri, position, length); }
    }
}

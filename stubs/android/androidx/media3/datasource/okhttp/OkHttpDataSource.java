// Stand-in for androidx.media3.datasource.okhttp.OkHttpDataSource (media3 is not served here): a
// ranged GET through the given OkHttp Call.Factory; a non-2xx answer fails with
// InvalidResponseCodeException, a transport failure with HttpDataSourceException.
package androidx.media3.datasource.okhttp;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpDataSource implements HttpDataSource {
    private final Call.Factory callFactory;
    private Response response;
    private InputStream stream;
    private Uri uri;
    private long remaining;

    private OkHttpDataSource(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    /**
     * Ignored here, whereas media3 reports each transfer to the listener.
     */
    @Override
    public void addTransferListener(TransferListener listener) {
    }

    @Override
    public long open(DataSpec dataSpec) {
        uri = dataSpec.uri;
        Request.Builder request = new Request.Builder().url(dataSpec.uri.toString());
        if (dataSpec.position != 0 || dataSpec.length != -1) {
            String end = dataSpec.length == -1 ? "" : String.valueOf(dataSpec.position + dataSpec.length - 1);
            request.header("Range", "bytes=" + dataSpec.position + "-" + end);
        }
        try {
            response = callFactory.newCall(request.build()).execute();
        } catch (IOException e) {
            throw DataSource.sneaky(new HttpDataSourceException("Unable to connect", e, dataSpec));
        }
        int code = response.code();
        if (code < 200 || code > 299) {
            response.close();
            response = null;
            throw DataSource.sneaky(new InvalidResponseCodeException(code, dataSpec));
        }
        stream = response.body().byteStream();
        long bodyLength = response.body().contentLength();
        try {
            // A server that ignored the range answers 200 from byte 0.
            if (code == 200 && dataSpec.position > 0) stream.skipNBytes(dataSpec.position);
        } catch (IOException e) {
            throw DataSource.sneaky(new HttpDataSourceException("Skip failed", e, dataSpec));
        }
        if (bodyLength >= 0 && code == 200) bodyLength -= dataSpec.position;
        remaining = dataSpec.length != -1 ? dataSpec.length : bodyLength;
        return remaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        if (length == 0) return 0;
        if (remaining == 0) return -1;
        try {
            int n = stream.read(buffer, offset, remaining < 0 ? length : (int) Math.min(length, remaining));
            if (n > 0 && remaining > 0) remaining -= n;
            return n;
        } catch (IOException e) {
            // The spec is null here, whereas media3's read errors carry the spec that was opened.
            throw DataSource.sneaky(new HttpDataSourceException("Read failed", e, null));
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return response == null ? Collections.emptyMap() : response.headers().toMultimap();
    }

    @Override
    public void close() {
        if (response != null) response.close();
        response = null;
        stream = null;
    }

    /**
     * This factory takes only the call factory; media3's can also set a user agent, default
     * request properties, cache control and a content-type predicate.
     */
    public static final class Factory implements DataSource.Factory {
        private final Call.Factory callFactory;

        public Factory(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        @Override
        public DataSource createDataSource() {
            return new OkHttpDataSource(callFactory);
        }
    }
}

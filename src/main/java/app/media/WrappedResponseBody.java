package app.media;

/**
 * contentType() and contentLength() come from the original body, while source() returns the wrapping source so that every
 * read passes through it.
 */
public final class WrappedResponseBody extends okhttp3.ResponseBody {
    public final okhttp3.ResponseBody body;
    public final okio.BufferedSource source;

    public WrappedResponseBody(okhttp3.ResponseBody responseBody, okio.BufferedSource bufferedSource) {
        this.body = responseBody;
        this.source = bufferedSource;
    }

    @Override
    public okhttp3.MediaType contentType() {
        return this.body.contentType();
    }

    @Override
    public long contentLength() {
        return this.body.contentLength();
    }

    @Override
    public okio.BufferedSource source() {
        return this.source;
    }
}

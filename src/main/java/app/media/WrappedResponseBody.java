package app.media;

/**
 * f() and c() come from the original body, while g() returns the wrapping source so that every
 * read passes through it.
 */
public final class WrappedResponseBody extends S3.C_2 {
    public final S3.C_2 body;
    public final f4.f_2 source;

    public WrappedResponseBody(S3.C_2 responseBody, f4.f_2 bufferedSource) {
        this.body = responseBody;
        this.source = bufferedSource;
    }

    @Override
    public S3.w_2 f() {
        return this.body.f();
    }

    @Override
    public long c() {
        return this.body.c();
    }

    @Override
    public f4.f_2 g() {
        return this.source;
    }
}

/*
 * Serves a media resource from bytes that CacheFactory has already pulled into memory, then hands
 * over to an upstream DataSource for everything past them. CacheFactory.download reads at most the
 * first 1 MiB from offset 0 of its URI and stores those bytes and the length that the upstream
 * open reported. Every CachedDataSource the factory creates reads that shared data and length.
 * open records the DataSpec and start position. read copies from the cache while position is below
 * the cached length and switches to the upstream once the cache runs out, or at open if the start
 * is already past it. close closes the upstream only if it was opened.
 */
package app.media;

import android.net.Uri;

import java.util.Arrays;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.JobKt;

/**
 * 先从工厂预取到内存里的数据读，读完后再从当前位置打开上游数据源继续读。
 */
public final class CachedDataSource implements androidx.media3.datasource.DataSource {
    /**
     * True once the upstream has been opened for the current spec, either in open or in read.
     * close checks it so it only closes an opened upstream, and read checks it so the upstream is
     * opened just once.
     */
    public boolean opened;
    /**
     * Index of the next byte, compared directly with indexes into the cached data. It is set from
     * spec.position on open and advances by every byte returned.
     */
    public long position;
    /**
     * Shared with every other source from the same factory. Its data and contentLength are read
     * again on each call rather than copied here.
     */
    public final CacheFactory factory;
    /**
     * Null until the first open. getUri returns null in that state, and calling read before any
     * open throws.
     */
    public androidx.media3.datasource.DataSpec spec;
    /**
     * Created once per CachedDataSource from the factory's upstream factory and reused across open
     * and close cycles.
     */
    public final androidx.media3.datasource.DataSource upstream;

    /** 把视频开头最多 1 MiB 预取到内存的数据源工厂。 */
    public static final class CacheFactory implements androidx.media3.datasource.DataSource.Factory {
        public final Uri uri;
        public final androidx.media3.datasource.DataSource.Factory upstream;
        /**
         * Prefetched bytes from offset 0 of uri, at most 1048576 of them. It is empty until
         * download succeeds and again after reset; while it is empty, every read goes upstream.
         */
        public byte[] data;
        /**
         * The length returned by the upstream open during download. It is -1 before download and
         * after reset. open falls back to it when the spec carries no length.
         */
        public long contentLength;

        public CacheFactory(Uri uri, androidx.media3.datasource.DataSource.Factory upstream) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            Intrinsics.checkNotNullParameter(upstream, "upstream");
            this.uri = uri;
            this.upstream = upstream;
            this.data = new byte[0];
            this.contentLength = -1L;
        }

        /**
         * Static accessors the download task uses to read uri and publish its results.
         */
        public static final Uri getUri(CacheFactory factory) {
            return factory.uri;
        }

        public static final void setData(CacheFactory factory, byte[] data) {
            factory.data = data;
        }

        public static final void setContentLength(CacheFactory factory, long contentLength) {
            factory.contentLength = contentLength;
        }

        @Override
        public androidx.media3.datasource.DataSource createDataSource() {
            // Each call makes a new source over this factory's current cache.
            return new CachedDataSource(this, null);
        }

        public final byte[] getData() {
            return this.data;
        }

        public final long getContentLength() {
            return this.contentLength;
        }

        public final androidx.media3.datasource.DataSource createUpstream() {
            androidx.media3.datasource.DataSource source = this.upstream.createDataSource();
            Intrinsics.checkNotNullExpressionValue(source, "createDataSource(...)");
            return source;
        }

        /**
         * Sources re-read data on every call, so even an already open source goes upstream on its
         * next read after this.
         */
        public final void reset() {
            this.data = new byte[0];
            this.contentLength = -1L;
        }

        /**
         * Reads the start of the resource on the caller's coroutine context. ensureActive runs
         * before every chunk and once more before publishing, so a cancelled job throws rather
         * than storing a partial buffer.
         */
        public final Object download(Continuation continuation) {
            CoroutineContext context = continuation.getContext();
            final class DownloadTask extends Lambda implements Function0 {
                public DownloadTask() {
                    super(0);
                }

                public final void readIntoBuffer() {
                    androidx.media3.datasource.DataSource source = CacheFactory.this.createUpstream();
                    try {
                        long totalLength = source.open(new androidx.media3.datasource.DataSpec.Builder().setUri(CacheFactory.getUri(CacheFactory.this)).build());
                        // Chunks of at most 32768 bytes fill a 1048576-byte buffer. For example,
                        // after 1040000 bytes have been read, the last request is min(32768, 8576)
                        // = 8576.
                        byte[] bArr = new byte[1048576];
                        int bufferUsed = 0;
                        while (bufferUsed < 1048576) {
                            JobKt.ensureActive(context);
                            int readLength = source.read(bArr, bufferUsed, Math.min(32768, 1048576 - bufferUsed));
                            // -1 marks end of input, so a resource shorter than 1 MiB stops early
                            // and keeps only what was read.
                            if (readLength == -1) {
                                break;
                            }
                            // A count of 0 or any other non-positive value other than -1 would
                            // make no progress, so it is treated as an error.
                            if (readLength <= 0) {
                                throw new IllegalStateException("Check failed.");
                            }
                            bufferUsed += readLength;
                        }
                        JobKt.ensureActive(context);
                        // Trimmed to the bytes actually read, so data.length is the cached byte
                        // count that open and read compare positions against.
                        byte[] copied = Arrays.copyOf(bArr, bufferUsed);
                        Intrinsics.checkNotNullExpressionValue(copied, "copyOf(...)");
                        CacheFactory.setData(CacheFactory.this, copied);
                        // This is the full resource length from the upstream open, not the cached
                        // size.
                        CacheFactory.setContentLength(CacheFactory.this, totalLength);
                    } finally {
                        // The upstream is closed whether the read succeeds, fails or is cancelled.
                        source.close();
                    }
                }

                @Override
                public Object invoke() {
                    readIntoBuffer();
                    return Unit.INSTANCE;
                }
            }
            // SuspendCheck reports whether this context is still active. Both it and the task are
            // passed to CancelScope.runWhileActive.
            CancelScope.INSTANCE.runWhileActive(new SuspendCheck(context), new DownloadTask());
            return Unit.INSTANCE;
        }
    }

    public CachedDataSource(CacheFactory factory, DefaultConstructorMarker marker) {
        this(factory);
    }

    /**
     * The upstream is created immediately, even if every later read is served from the cache.
     */
    public CachedDataSource(CacheFactory factory) {
        this.factory = factory;
        this.upstream = factory.createUpstream();
    }

    @Override
    public void addTransferListener(androidx.media3.datasource.TransferListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Listeners only see upstream transfers; bytes copied from the cache pass through no
        // listener here.
        this.upstream.addTransferListener(listener);
    }

    @Override
    public void close() {
        // Only an upstream that open or read actually opened is closed.
        if (this.opened) {
            this.upstream.close();
        }
        this.opened = false;
    }

    @Override
    public Map getResponseHeaders() {
        Map responseHeaders = this.upstream.getResponseHeaders();
        Intrinsics.checkNotNullExpressionValue(responseHeaders, "getResponseHeaders(...)");
        return responseHeaders;
    }

    @Override
    public Uri getUri() {
        androidx.media3.datasource.DataSpec dataSpec = this.spec;
        if (dataSpec == null) {
            return null;
        }
        if (dataSpec == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spec");
            dataSpec = null;
        }
        return dataSpec.uri;
    }

    /**
     * While the start position is inside the cache, open does not touch the upstream. The returned
     * length then comes from the spec or from the factory's contentLength.
     */
    @Override
    public long open(androidx.media3.datasource.DataSpec dataSpec) {
        long length;
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        this.spec = dataSpec;
        if (dataSpec == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spec");
            dataSpec = null;
        }
        this.position = dataSpec.position;
        // When the start is past the cache, the whole spec goes straight upstream and its result
        // is returned. opened is set, so read will not open the upstream again.
        if (this.position >= this.factory.getData().length) {
            this.opened = true;
            androidx.media3.datasource.DataSource dataSource = this.upstream;
            androidx.media3.datasource.DataSpec dataSpec2 = this.spec;
            if (dataSpec2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("spec");
                dataSpec2 = null;
            }
            return dataSource.open(dataSpec2);
        }
        androidx.media3.datasource.DataSpec dataSpec3 = this.spec;
        if (dataSpec3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spec");
            dataSpec3 = null;
        }
        // A bounded spec reports its own length, even though part of that range may later come
        // from upstream.
        if (dataSpec3.length != -1L) {
            androidx.media3.datasource.DataSpec dataSpec4 = this.spec;
            if (dataSpec4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("spec");
                dataSpec4 = null;
            }
            length = dataSpec4.length;
        } else {
            // An unknown total length is reported as -1.
            if (this.factory.getContentLength() < 0) {
                return -1L;
            }
            // This is the remaining bytes from the start position, floored at 0. For example,
            // contentLength 5000000 and position 1000 give 4999000.
            length = RangesKt.coerceAtLeast(this.factory.getContentLength() - this.position, 0L);
        }
        return length;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        int i;
        long min;
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // A zero-length request returns 0 before the spec is even checked.
        if (length == 0) {
            return 0;
        }
        androidx.media3.datasource.DataSpec current = this.spec;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spec");
            current = null;
        }
        // A negative spec.length means no limit. Otherwise min is spec.length minus the bytes consumed since
        // spec.position. Example: position 100, length 50 and position 130 leave 20.
        if (current.length < 0L) {
            min = Long.MAX_VALUE;
        } else {
            androidx.media3.datasource.DataSpec dataSpec = this.spec;
            if (dataSpec == null) {
                Intrinsics.throwUninitializedPropertyAccessException("spec");
                dataSpec = null;
            }
            long specLength = dataSpec.length;
            long currentPosition = this.position;
            androidx.media3.datasource.DataSpec dataSpec2 = this.spec;
            if (dataSpec2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("spec");
                dataSpec2 = null;
            }
            min = specLength - (currentPosition - dataSpec2.position);
        }
        // The spec's range is used up, so end of input (-1) is returned without touching the
        // upstream.
        if (min == 0) {
            return -1;
        }
        // On the cache path, copy the smallest of the request, what is left in the cache and what
        // is left in the spec. For example, cache length 1048576, position 1048000, request 4096
        // and no spec limit give i = 576, and the next read goes upstream.
        if (this.position < this.factory.getData().length) {
            long cachedRemaining = this.factory.getData().length - this.position;
            i = (int) Math.min(length, Math.min(cachedRemaining, min));
            byte[] data = this.factory.getData();
            long start = this.position;
            ArraysKt.copyInto(data, buffer, offset, (int) start, ((int) start) + i);
            this.position += i;
        } else {
            // The upstream is opened lazily on the first read past the cache, with spec.subrange given
            // the offset consumed so far.
            if (!this.opened) {
                this.opened = true;
                androidx.media3.datasource.DataSource dataSource = this.upstream;
                androidx.media3.datasource.DataSpec dataSpec3 = this.spec;
                if (dataSpec3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spec");
                    dataSpec3 = null;
                }
                long currentPosition = this.position;
                androidx.media3.datasource.DataSpec dataSpec4 = this.spec;
                if (dataSpec4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spec");
                    dataSpec4 = null;
                }
                dataSource.open(dataSpec3.subrange(currentPosition - dataSpec4.position));
            }
            // The request is capped by the spec's remaining bytes. min(length, min) never exceeds
            // length, so it fits the int parameter.
            i = this.upstream.read(buffer, offset, (int) Math.min(length, min));
            // Only positive counts advance position; a -1 from upstream is passed through as end
            // of input.
            if (i > 0) {
                this.position += i;
            }
        }
        return i;
    }
}

/*
 * Forwarding source that ties a CancelScope watcher to the life of a response body stream. Reads
 * pass through to the delegate, and the watcher is closed when the stream reports its end, when a
 * read fails with an IOException, or when the source is closed. A null watcher leaves it as a
 * plain pass-through. MediaCall.wrapResponseBody builds it around a body's source.
 */
package app.media;

import java.io.IOException;

public final class SnapshotReleasingSource extends okio.ForwardingSource {
    public final CancelScope.CancelWatcher closeable;

    public SnapshotReleasingSource(CancelScope.CancelWatcher closeableResource, okio.BufferedSource delegate) {
        super(delegate);
        this.closeable = closeableResource;
    }

    // Releases the guard at the end of the stream or after a failed read.
    @Override
    public long read(okio.Buffer sink, long byteCount) {
        try {
            try {
                long bytesRead = super.read(sink, byteCount);
                CancelScope.CancelWatcher closeableResource = this.closeable;
                // Only -1 marks the end of the stream; a read of 0 bytes leaves the watcher open.
                // The watcher can be closed more than once, here and again in close().
                if (bytesRead < 0 && closeableResource != null) {
                    closeableResource.close();
                }
                return bytesRead;
            } catch (Exception e) {
                // Non-IO exceptions propagate without checking or closing the guard.
                if (!(e instanceof IOException)) {
                    throw e;
                }
                // If throwIfFailed throws, its exception replaces e, and the finally block still
                // closes the watcher.
                try {
                    CancelScope.CancelWatcher closeableResource2 = this.closeable;
                    if (closeableResource2 != null) {
                        // throwIfFailed runs before close, matching the order in MediaCall.execute().
                        closeableResource2.throwIfFailed();
                    }
                    throw e;
                } finally {
                    CancelScope.CancelWatcher closeableResource3 = this.closeable;
                    if (closeableResource3 != null) {
                        closeableResource3.close();
                    }
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
            CancelScope.CancelWatcher closeableResource = this.closeable;
            // The watcher is closed whether or not closing the delegate throws, and the delegate's
            // exception still propagates.
            if (closeableResource != null) {
                closeableResource.close();
            }
        } catch (Throwable t) {
            CancelScope.CancelWatcher closeableResource2 = this.closeable;
            if (closeableResource2 != null) {
                closeableResource2.close();
            }
            throw t;
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

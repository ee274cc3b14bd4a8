/*
 * Produces bounded-size cover image bytes. readCoverSource reads a stream into an okio Buffer
 * while active holds and optionally checks the SHA-256. Sources over 4 MiB go to a thumbnail
 * function, by default CoverThumbnailEncoder, which calls encodeCover. encodeCoverScaled peeks the
 * buffer to read only the image bounds, picks a power-of-two sample size, decodes a smaller bitmap
 * and recompresses it at quality 88.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okio.Buffer;
import okio.BufferedSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.CancellationException;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class CoverEncoder {

    public static final byte[] encodeCover(final Buffer buffer) {
        return encodeCoverScaled(buffer);
    }

    /** Power-of-two sample size that brings the longer side below 512 px; null for empty or oversized bounds. */
    public static final Integer calculateSampleSize(final int width, final int height) {
        // The area is computed in long, so sides such as 50000 x 50000 cannot overflow int. Any
        // area above 64,000,000 pixels is rejected.
        if (width <= 0 || height <= 0 || width * (long) height > 64000000L) {
            return null;
        }
        int sampleSize;
        // Doubles until 512 times the sample size exceeds the longer side. For 3000 x 2000 it goes
        // 1, 2, 4, 8 and stops at 8, because 3000 >= 2048 but 3000 < 4096, giving a 375-pixel
        // side; a 511-pixel side keeps 1.
        for (sampleSize = 1; Math.max(width, height) >= sampleSize * 512L; sampleSize *= 2) {
        }
        return sampleSize;
    }

    public static final byte[] encodeCoverScaled(final Buffer buffer) {
        final BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // peek reads without consuming, so the full data stays in the buffer for the real decode.
        // The peek source is closed on both the success and the failure path.
        final BufferedSource peek = buffer.peek();
        try {
            // With inJustDecodeBounds set, only outWidth and outHeight are filled. Data that
            // cannot be read leaves non-positive bounds, so calculateSampleSize returns null.
            BitmapFactory.decodeStream(peek.inputStream(), null, bounds);
        }
        catch (Throwable exception) {
            try {
                throw exception;
            }
            finally {
                CloseableKt.closeFinally(peek, exception);
            }
        }
        CloseableKt.closeFinally(peek, null);
        final Integer sampleSize = calculateSampleSize(bounds.outWidth, bounds.outHeight);
        if (sampleSize == null) {
            throw new IllegalArgumentException("Invalid cover dimensions");
        }
        final BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sampleSize;
        // This second decode reads through buffer.inputStream(), which consumes the buffer.
        final Bitmap bitmap = BitmapFactory.decodeStream(buffer.inputStream(), null, decode);
        if (bitmap == null) {
            throw new IllegalArgumentException("Invalid cover image");
        }
        byte[] toByteArray;
        try {
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // A bitmap with alpha is saved as PNG so its transparency is kept. The quality value
            // only affects JPEG, because PNG is lossless and ignores it.
            if (!bitmap.compress(bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 88, byteArrayOutputStream)) {
                throw new IllegalStateException("Check failed.");
            }
            toByteArray = byteArrayOutputStream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(toByteArray, "toByteArray(...)");
        }
        finally {
            // The bitmap is recycled even when compress fails, which frees its pixel memory right
            // away.
            bitmap.recycle();
        }
        return toByteArray;
    }

    /**
     * Reads the source into memory (at most 16 MiB), optionally checks its digest and re-encodes it through
     * {@code thumbnail} when it is larger than 4 MiB.
     */
    public static final byte[] readCoverSource(final InputStream input, final Function0 active, final String expectedArtworkId, final Function1 thumbnail) {
        try {
            Intrinsics.checkNotNullParameter(input, "input");
            Intrinsics.checkNotNullParameter(active, "active");
            Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
            final Buffer buffer = new Buffer();
            final byte[] chunk = new byte[8192];
            try {
                // active is polled before each read of up to 8 KiB. Once it returns false, the
                // loop ends and a CancellationException is thrown.
                while ((Boolean) active.invoke()) {
                    final int read = input.read(chunk);
                    if (read >= 0) {
                        // The check runs before writing, so a total of exactly 16,777,216 bytes is
                        // accepted and one more byte is refused.
                        if (buffer.size() + read > 16777216L) {
                            throw new IllegalArgumentException("Cover source exceeds maximum size");
                        }
                        buffer.write(chunk, 0, read);
                    }
                    else {
                        // active is checked again at end of stream, so a cancellation during the
                        // last read still wins.
                        if (!(Boolean) active.invoke()) {
                            throw new CancellationException();
                        }
                        // expectedArtworkId is compared with the lowercase hex SHA-256 of every
                        // byte read.
                        if (expectedArtworkId != null && !Intrinsics.areEqual(buffer.sha256().hex(), expectedArtworkId)) {
                            throw new IllegalArgumentException("Invalid project artwork");
                        }
                        // Sources of up to 4,194,304 bytes are returned as read. A 5 MiB source
                        // instead goes to thumbnail, whose result must be between 1 and 4,194,304
                        // bytes long.
                        if (buffer.size() <= 4194304L) {
                            return buffer.readByteArray();
                        }
                        final byte[] encoded = (byte[]) thumbnail.invoke(buffer);
                        if (1 <= encoded.length && encoded.length < 4194305) {
                            return encoded;
                        }
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                }
                throw new CancellationException();
            }
            finally {
                // Clearing in finally drops the buffered bytes on every exit, including
                // cancellation and size errors.
                buffer.clear();
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static byte[] readCoverSource$default(final InputStream input, final Function0 active, String expectedArtworkId, Function1 thumbnail, final int mask, final Object marker) {
        // Bit 0x4 defaults expectedArtworkId to null, which skips the digest check. Bit 0x8
        // defaults thumbnail to CoverThumbnailEncoder.
        if ((mask & 0x4) != 0x0) {
            expectedArtworkId = null;
        }
        if ((mask & 0x8) != 0x0) {
            thumbnail = CoverThumbnailEncoder.INSTANCE;
        }
        return readCoverSource(input, active, expectedArtworkId, thumbnail);
    }

    /** Rethrows checked exceptions without declaring them. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}

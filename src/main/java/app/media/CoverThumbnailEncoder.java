/*
 * Singleton Function1 that adapts CoverEncoder.encodeCover to the thumbnail parameter of
 * readCoverSource: it takes a Buffer and returns re-encoded image bytes.
 */
package app.media;

import okio.Buffer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class CoverThumbnailEncoder extends FunctionReferenceImpl implements Function1 {

    public static final CoverThumbnailEncoder INSTANCE = new CoverThumbnailEncoder();

    public CoverThumbnailEncoder() {
        super(1, CoverEncoder.class, "encodeCoverThumbnail", "encodeCoverThumbnail(Lokio/Buffer;)[B", 1);
    }

    @Override
    public Object invoke(Object p1) {
        // The argument is cast to Buffer, so passing any other type throws ClassCastException.
        return encodeThumbnail((Buffer) p1);
    }

    public final byte[] encodeThumbnail(Buffer buffer) {
        Intrinsics.checkNotNullParameter(buffer, "p0");
        return CoverEncoder.encodeCover(buffer);
    }

}

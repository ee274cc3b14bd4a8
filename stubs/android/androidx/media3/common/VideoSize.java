// Stand-in for androidx.media3.common.VideoSize (media3 is not served here).
package androidx.media3.common;

public final class VideoSize {
    public static final VideoSize UNKNOWN = new VideoSize(0, 0);
    public final int width;
    public final int height;
    public final int unappliedRotationDegrees;
    public final float pixelWidthHeightRatio;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
        this.unappliedRotationDegrees = 0;
        this.pixelWidthHeightRatio = 1f;
    }
}

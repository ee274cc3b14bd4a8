// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecInfo (media3 is not served here).
package androidx.media3.exoplayer.mediacodec;

/**
 * Constructed directly in this stub, whereas media3 builds instances through a static newInstance.
 */
public final class MediaCodecInfo {
    public final String name;
    public final boolean hardwareAccelerated;
    public final boolean softwareOnly;

    public MediaCodecInfo(String name, boolean hardwareAccelerated, boolean softwareOnly) {
        this.name = name;
        this.hardwareAccelerated = hardwareAccelerated;
        this.softwareOnly = softwareOnly;
    }
}

// Stand-in for androidx.media3.common.MimeTypes (media3 is not served here).
package androidx.media3.common;

public final class MimeTypes {
    private MimeTypes() {
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }
}

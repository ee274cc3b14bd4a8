// Stand-in for androidx.media3.exoplayer.RendererCapabilities (media3 is not served here).
package androidx.media3.exoplayer;

import androidx.media3.common.Format;

public interface RendererCapabilities {
    int FORMAT_HANDLED = 4;

    int supportsFormat(Format format);

    static int create(int formatSupport) {
        return formatSupport;
    }
}

// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecSelector (media3 is not served here): the
// JVM host has no platform codecs, so DEFAULT finds none.
package androidx.media3.exoplayer.mediacodec;

import java.util.Collections;
import java.util.List;

public interface MediaCodecSelector {
    MediaCodecSelector DEFAULT = (mimeType, requiresSecureDecoder, requiresTunnelingDecoder) -> Collections.emptyList();

    List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException;
}

// Stand-in for androidx.media3.exoplayer.video.VideoRendererEventListener (media3 is not served here).
package androidx.media3.exoplayer.video;

public interface VideoRendererEventListener {
}

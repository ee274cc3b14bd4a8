// Stand-in for androidx.media3.common.Player (media3 is not served here): the calls and listener
// events the app uses. The one implementation is androidx.media3.exoplayer.StandInPlayer.
package androidx.media3.common;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;
    int DISCONTINUITY_REASON_SEEK = 1;
    int MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED = 3;

    int getPlaybackState();

    long getCurrentPosition();

    long getDuration();

    long getBufferedPosition();

    boolean isPlaying();

    boolean isLoading();

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    PlaybackParameters getPlaybackParameters();

    void setPlaybackParameters(PlaybackParameters parameters);

    void setPlaybackSpeed(float speed);

    float getVolume();

    void setVolume(float volume);

    VideoSize getVideoSize();

    Tracks getCurrentTracks();

    PlaybackException getPlayerError();

    boolean isCurrentMediaItemSeekable();

    void seekTo(long positionMs);

    void play();

    void pause();

    void prepare();

    void stop();

    void release();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** Where playback stood before and after a discontinuity. */
    final class PositionInfo {
        public final long positionMs;

        public PositionInfo(long positionMs) {
            this.positionMs = positionMs;
        }
    }

    /**
     * Only these callbacks exist in this stub; media3's Listener also has onEvents,
     * onTimelineChanged, onMediaMetadataChanged and others.
     */
    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onIsLoadingChanged(boolean isLoading) {
            onLoadingChanged(isLoading);
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onPlayerErrorChanged(PlaybackException error) {
        }

        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onMediaItemTransition(MediaItem mediaItem, int reason) {
        }

        default void onTracksChanged(Tracks tracks) {
        }

        default void onVideoSizeChanged(VideoSize videoSize) {
        }

        default void onRenderedFirstFrame() {
        }

        default void onVolumeChanged(float volume) {
        }
    }
}

// The media3 stand-in's one player (media3 is not served here). It keeps real state and decodes
// nothing: prepare() probes the source on a loader thread (IDLE -> BUFFERING -> READY, or the error
// back to IDLE), the position runs on the clock times the speed while READY and playing, ENDED comes
// at the source's duration, and seeks, speed, volume and play/pause reach the listeners as events.
// onRenderedFirstFrame is the stand-in's signal, sent once on the first READY after a new source: no
// frame is drawn.
package androidx.media3.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.ParserException;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaInfo;
import androidx.media3.exoplayer.source.MediaSource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInPlayer implements ExoPlayer {
    private final Handler handler;
    private final List<RendererCapabilities> renderers;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<AnalyticsListener> analyticsListeners = new CopyOnWriteArrayList<>();
    private final Runnable endCheck = this::checkEnded;

    private MediaSource source;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean loading;
    private boolean playing;
    private boolean released;
    private boolean firstFrameSent;
    private PlaybackParameters parameters = PlaybackParameters.DEFAULT;
    private float volume = 1f;
    private long durationMs = C.TIME_UNSET;
    private boolean seekable;
    private Format videoFormat;
    private VideoSize videoSize = VideoSize.UNKNOWN;
    private Tracks tracks = Tracks.EMPTY;
    private PlaybackException error;
    private long anchorPositionMs;
    private long anchorRealtimeMs;
    private int generation;
    private Thread loader;

    StandInPlayer(Looper looper, DefaultRenderersFactory renderersFactory) {
        this.handler = new Handler(looper);
        this.renderers = renderersFactory.createVideoRenderers(handler);
    }

    // --- position on the clock ---

    private boolean advancing() {
        return state == STATE_READY && playWhenReady;
    }

    private long position() {
        long p = anchorPositionMs;
        // ExoPlayer reports the position its renderers have reached; here it is the clock time
        // since the last anchor times the speed, capped at the duration.
        if (advancing()) p += (long) ((SystemClock.elapsedRealtime() - anchorRealtimeMs) * parameters.speed);
        if (durationMs != C.TIME_UNSET) p = Math.min(p, durationMs);
        return Math.max(0, p);
    }

    private void reanchor() {
        anchorPositionMs = position();
        anchorRealtimeMs = SystemClock.elapsedRealtime();
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endCheck);
        if (!advancing() || durationMs == C.TIME_UNSET) return;
        long left = (long) Math.ceil((durationMs - position()) / parameters.speed);
        handler.postDelayed(endCheck, Math.max(0, left));
    }

    private void checkEnded() {
        if (!advancing()) return;
        if (position() < durationMs) {
            scheduleEnd();
            return;
        }
        anchorPositionMs = durationMs;
        anchorRealtimeMs = SystemClock.elapsedRealtime();
        setState(STATE_ENDED);
    }

    // --- state and events ---

    private void setState(int next) {
        if (state == next) return;
        reanchor();
        state = next;
        for (Listener l : listeners) l.onPlaybackStateChanged(next);
        updatePlaying();
        scheduleEnd();
    }

    private void setLoading(boolean next) {
        if (loading == next) return;
        loading = next;
        for (Listener l : listeners) l.onIsLoadingChanged(next);
    }

    private void updatePlaying() {
        boolean next = advancing();
        if (playing == next) return;
        playing = next;
        for (Listener l : listeners) l.onIsPlayingChanged(next);
    }

    /**
     * A single probe call on a daemon thread stands in for all of ExoPlayer's loading. Its result
     * is posted back to the handler and dropped if the generation has moved on.
     */
    private void load() {
        final int load = ++generation;
        final MediaSource probed = source;
        loader = new Thread(() -> {
            try {
                MediaInfo info = probed.probe();
                handler.post(() -> loaded(load, info));
            } catch (InterruptedException e) {
                // Cancelled by a newer source, a stop or a release.
            } catch (Throwable t) {
                handler.post(() -> failed(load, t));
            }
        }, "StandInPlayer-loader");
        loader.setDaemon(true);
        loader.start();
    }

    private void cancelLoad() {
        generation++;
        if (loader != null) loader.interrupt();
        loader = null;
    }

    private void loaded(int load, MediaInfo info) {
        if (load != generation || released) return;
        durationMs = info.durationUs == C.TIME_UNSET ? C.TIME_UNSET : info.durationUs / 1000;
        seekable = info.seekable;
        List<Tracks.Group> groups = new ArrayList<>();
        videoFormat = null;
        for (Format format : info.formats) {
            boolean video = MimeTypes.isVideo(format.sampleMimeType);
            boolean supported = false;
            // Only the factory's video renderers are asked, so an audio track counts as supported
            // only when one of them handles its format; ExoPlayer also asks its audio renderers.
            for (RendererCapabilities r : renderers) supported |= (r.supportsFormat(format) & 7) == RendererCapabilities.FORMAT_HANDLED;
            groups.add(new Tracks.Group(video ? C.TRACK_TYPE_VIDEO : C.TRACK_TYPE_AUDIO, supported));
            if (video && videoFormat == null) videoFormat = format;
        }
        tracks = new Tracks(groups);
        for (Listener l : listeners) l.onTracksChanged(tracks);
        if (durationMs != C.TIME_UNSET) anchorPositionMs = Math.min(anchorPositionMs, durationMs);
        setLoading(false);
        setState(STATE_READY);
        if (!firstFrameSent && state == STATE_READY) {
            firstFrameSent = true;
            if (videoFormat != null && videoFormat.width > 0 && videoFormat.height > 0) {
                videoSize = new VideoSize(videoFormat.width, videoFormat.height);
                for (Listener l : listeners) l.onVideoSizeChanged(videoSize);
            }
            for (Listener l : listeners) l.onRenderedFirstFrame();
        }
    }

    private void failed(int load, Throwable cause) {
        if (load != generation || released) return;
        error = new PlaybackException(String.valueOf(cause.getMessage()), cause, errorCodeFor(cause));
        setLoading(false);
        for (Listener l : listeners) l.onPlayerErrorChanged(error);
        for (Listener l : listeners) l.onPlayerError(error);
        setState(STATE_IDLE);
    }

    private static int errorCodeFor(Throwable cause) {
        if (cause instanceof HttpDataSource.InvalidResponseCodeException) return PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS;
        if (cause instanceof HttpDataSource.HttpDataSourceException) return PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED;
        if (cause instanceof FileDataSource.FileDataSourceException && cause.getCause() instanceof FileNotFoundException) return PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND;
        if (cause instanceof ParserException) return PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED;
        if (cause instanceof IOException) return PlaybackException.ERROR_CODE_IO_UNSPECIFIED;
        return PlaybackException.ERROR_CODE_UNSPECIFIED;
    }

    // --- ExoPlayer ---

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        setMediaSource(mediaSource, 0);
    }

    @Override
    public void setMediaSource(MediaSource mediaSource, long startPositionMs) {
        if (released) return;
        cancelLoad();
        handler.removeCallbacks(endCheck);
        source = mediaSource;
        durationMs = C.TIME_UNSET;
        seekable = false;
        videoFormat = null;
        tracks = Tracks.EMPTY;
        firstFrameSent = false;
        anchorPositionMs = Math.max(0, startPositionMs);
        anchorRealtimeMs = SystemClock.elapsedRealtime();
        for (Listener l : listeners) l.onMediaItemTransition(mediaSource.getMediaItem(), MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED);
        if (state != STATE_IDLE) {
            setState(STATE_BUFFERING);
            setLoading(true);
            load();
        }
    }

    @Override
    public void prepare() {
        if (released || source == null || state != STATE_IDLE) return;
        if (error != null) {
            error = null;
            for (Listener l : listeners) l.onPlayerErrorChanged(null);
        }
        setState(STATE_BUFFERING);
        setLoading(true);
        load();
    }

    @Override
    public void stop() {
        if (released) return;
        cancelLoad();
        reanchor();
        error = null;
        setLoading(false);
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        if (released) return;
        cancelLoad();
        handler.removeCallbacks(endCheck);
        reanchor();
        released = true;
        state = STATE_IDLE;
        playing = false;
        listeners.clear();
        analyticsListeners.clear();
    }

    @Override
    public void seekTo(long positionMs) {
        if (released || source == null) return;
        long target = Math.max(0, positionMs);
        if (durationMs != C.TIME_UNSET) target = Math.min(target, durationMs);
        PositionInfo old = new PositionInfo(position());
        anchorPositionMs = target;
        anchorRealtimeMs = SystemClock.elapsedRealtime();
        for (Listener l : listeners) l.onPositionDiscontinuity(old, new PositionInfo(target), DISCONTINUITY_REASON_SEEK);
        // ExoPlayer rebuffers after a seek, but here the position moves at once, and from ENDED
        // the player goes straight back to READY when the target lies before the duration.
        if (state == STATE_ENDED && (durationMs == C.TIME_UNSET || target < durationMs)) setState(STATE_READY);
        scheduleEnd();
    }

    @Override
    public void setPlayWhenReady(boolean next) {
        if (playWhenReady == next) return;
        reanchor();
        playWhenReady = next;
        for (Listener l : listeners) l.onPlayWhenReadyChanged(next, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST);
        updatePlaying();
        scheduleEnd();
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters next) {
        if (next.equals(parameters)) return;
        reanchor();
        parameters = next;
        for (Listener l : listeners) l.onPlaybackParametersChanged(next);
        scheduleEnd();
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        setPlaybackParameters(new PlaybackParameters(speed, parameters.pitch));
    }

    @Override
    public void setVolume(float next) {
        float clamped = Math.max(0f, Math.min(1f, next));
        if (clamped == volume) return;
        volume = clamped;
        for (Listener l : listeners) l.onVolumeChanged(clamped);
    }

    @Override public int getPlaybackState() { return state; }
    @Override public long getCurrentPosition() { return position(); }
    @Override public long getDuration() { return durationMs; }
    /**
     * This is the same as the playback position, since the stub buffers nothing ahead; ExoPlayer
     * reports how far data has been loaded.
     */
    @Override public long getBufferedPosition() { return position(); }
    @Override public boolean isPlaying() { return playing; }
    @Override public boolean isLoading() { return loading; }
    @Override public boolean getPlayWhenReady() { return playWhenReady; }
    @Override public PlaybackParameters getPlaybackParameters() { return parameters; }
    @Override public float getVolume() { return volume; }
    @Override public VideoSize getVideoSize() { return videoSize; }
    @Override public Tracks getCurrentTracks() { return tracks; }
    @Override public PlaybackException getPlayerError() { return error; }
    @Override public boolean isCurrentMediaItemSeekable() { return seekable; }
    @Override public Format getVideoFormat() { return videoFormat; }

    @Override
    public void addListener(Listener listener) {
        if (!released) listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * These listeners are stored but never called; ExoPlayer delivers analytics events to them.
     */
    @Override
    public void addAnalyticsListener(AnalyticsListener listener) {
        if (!released) analyticsListeners.addIfAbsent(listener);
    }
}

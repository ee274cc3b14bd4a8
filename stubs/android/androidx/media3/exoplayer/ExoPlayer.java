// Stand-in for androidx.media3.exoplayer.ExoPlayer (media3 is not served here): the calls the app uses;
// the Builder makes a StandInPlayer.
package androidx.media3.exoplayer;

import android.content.Context;
import android.os.Looper;

import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaSource;

public interface ExoPlayer extends Player {
    Format getVideoFormat();

    void setMediaSource(MediaSource mediaSource);

    void setMediaSource(MediaSource mediaSource, long startPositionMs);

    void addAnalyticsListener(AnalyticsListener listener);

    final class Builder {
        private final Context context;
        private DefaultRenderersFactory renderersFactory;
        private DefaultLoadControl loadControl;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRenderersFactory(DefaultRenderersFactory renderersFactory) {
            this.renderersFactory = renderersFactory;
            return this;
        }

        public Builder setLoadControl(DefaultLoadControl loadControl) {
            this.loadControl = loadControl;
            return this;
        }

        /**
         * The load control set here is not passed to the player. Unlike media3's builder, this one
         * does not throw when build is called twice.
         */
        public ExoPlayer build() {
            Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
            DefaultRenderersFactory factory = renderersFactory != null ? renderersFactory : new DefaultRenderersFactory(context);
            return new StandInPlayer(looper, factory);
        }
    }
}

/*
 * Fetches and caches playback descriptions for episodes. fetchPlayback checks the episode and
 * activity, may drop the cached entry, and tries an offline download source. Otherwise it runs a
 * PlaybackCall through the shared RequestGate. The call either serves cached JSON text keyed by
 * guest token and episode, or fetches fresh JSON via DelegatedPlaybackRequest under
 * retryWhileActive. A fresh result is classified, then cached until its stated expiry. The
 * repository lock and the client monitor serialize fetches and cache updates.
 */
package app.media;

import android.content.Context;

import app.account.Strings;
import app.attest.SecureSessionClient;
import app.attest.SessionManager;
import com.eldetor.app.offline.OfflineDownloadManager;
import com.eldetor.app.offline.OfflineDownloadService;
import com.eldetor.app.security.guard.SecurityRuntime;
import java.time.OffsetDateTime;
import java.util.concurrent.CancellationException;
import org.json.JSONObject;

public final class PlaybackRepository {
    public final Context appContext;
    public final SecureSessionClient client;
    public final ContentScope contentScope;
    /**
     * Taken before the client's monitor in PlaybackCall. Any code that holds both must take them
     * in the same order.
     */
    public final Object lock;
    /**
     * Holds playback JSON text per guest token and episode, stored with an expiry in epoch
     * milliseconds.
     */
    public final ExpiringCache cache;
    public final ExternalMediaClient episodeCache;
    public static final Companion Companion;
    public static final int PREFETCH_LIMIT;
    /**
     * Static, so every repository instance goes through the same gate.
     */
    public static final RequestGate requestGate;

    static {
        Companion = new Companion(null);
        PREFETCH_LIMIT = 8;
        requestGate = new RequestGate();
    }

    public PlaybackRepository(Context context, SecureSessionClient client, ContentScope contentScope) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "client");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentScope, "contentScope");
        this.appContext = context;
        this.client = client;
        this.contentScope = contentScope;
        this.lock = new Object();
        this.cache = new ExpiringCache(null, 1, null);
        this.episodeCache = new ExternalMediaClient(null, null, 3, null);
    }

    public final ContentScope getContentScope() {
        return this.contentScope;
    }

    public final boolean isReady() {
        return true;
    }

    /**
     * Drops the cached entry for the episode, the same removal fetchPlayback does when
     * invalidating.
     */
    public final void evictEpisode(String episode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(episode, "episode");
        this.cache.remove(episode);
    }

    /**
     * Applies defaults where the mask has a bit set: 2 failedURL, 4 invalidate false, 8
     * AlwaysActive, 16 offlineFirst true, 32 exclusive true, 64 offlineDownload false. For
     * example, mask 12 keeps the given failedURL but uses invalidate false and AlwaysActive.
     */
    public static JSONObject fetchPlaybackDefaults(PlaybackRepository repository, String episode, String failedURL, boolean invalidate, kotlin.jvm.functions.Function0 active, boolean offlineFirst, boolean exclusive, boolean offlineDownload, int mask, Object marker) {
        return repository.fetchPlayback(episode, (mask & 2) != 0 ? "" : failedURL, (mask & 4) != 0 ? false : invalidate, (mask & 8) != 0 ? AlwaysActive.ALWAYS_ACTIVE : active, (mask & 16) != 0 ? true : offlineFirst, (mask & 32) != 0 ? true : exclusive, (mask & 64) != 0 ? false : offlineDownload);
    }

    /**
     * Throws IllegalArgumentException for an episode that fails the pattern check and
     * CancellationException when inactive. It throws ContentStateException when offlineFirst finds
     * no local source and the offline download service is not running.
     */
    public final JSONObject fetchPlayback(String episode, String failedURL, boolean invalidate, kotlin.jvm.functions.Function0 active, boolean offlineFirst, boolean exclusive, boolean offlineDownload) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(episode, "episode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(failedURL, "failedURL");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(active, "active");
        if (new kotlin.text.Regex("").matches(episode)) {
            ensureActive(active);
            // A refetch after a failed URL or an explicit invalidate must not reuse the stale
            // cached entry.
            if (invalidate || failedURL.length() > 0) {
                this.cache.remove(episode);
            }
            // With offlineFirst set, a downloaded source is returned before any network work.
            if (offlineFirst) {
                JSONObject playbackSource = OfflineDownloadManager.registry.getCache(this.appContext, this.contentScope).getPlaybackSource(episode);
                if (playbackSource != null) {
                    return playbackSource;
                }
            }
            if (!offlineFirst || OfflineDownloadService.Companion.isRunning(this.appContext)) {
                // Fetched before entering the gate. The token keys the cache, so entries from
                // different sessions stay apart.
                String token = new SessionManager(this.appContext, this.client).getGuestToken();
                // Serves a cached playback when allowed, otherwise requests a fresh one and caches it until it expires.
                final class PlaybackCall extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                    public PlaybackCall() {
                        super(0);
                    }

                    @Override
                    public final JSONObject invoke() {
                        try {
                            JSONObject result;
                            // Activity and the security check are repeated after both locks are
                            // held, because waiting for the locks may take a while.
                            synchronized (PlaybackRepository.this.lock) {
                                synchronized (PlaybackRepository.this.client) {
                                    PlaybackRepository.ensureActive(active);
                                    SecurityRuntime.requireAllowed();
                                    String cached;
                                    // The cache is skipped for offline downloads, invalidation and
                                    // failed-URL retries. These requests still overwrite the
                                    // cached entry with their fresh result below.
                                    if (!offlineDownload && !invalidate && failedURL.length() == 0 && (cached = (String) PlaybackRepository.this.cache.get(token, episode)) != null) {
                                        result = new JSONObject(cached);
                                    } else {
                                        result = (JSONObject) PlaybackHelper.retryWhileActive(active, new DelegatedPlaybackRequest(active, PlaybackRepository.this, episode, invalidate, failedURL, offlineDownload, token));
                                        MediaClassification.classify(result);
                                        Object expiresAt;
                                        try {
                                            // expires_at must be an ISO-8601 date-time with an
                                            // offset. A missing or unparsable value is caught and
                                            // becomes expiry 0 instead of failing the fetch.
                                            expiresAt = LibraryBridgesKt.constructor_impl(OffsetDateTime.parse(result.getString("expires_at")).toInstant().toEpochMilli());
                                        } catch (Throwable th) {
                                            expiresAt = LibraryBridgesKt.constructor_impl(kotlin.ResultKt.createFailure(th));
                                        }
                                        Long fallback = 0L;
                                        long longValue = ((Number) (LibraryBridgesKt.isFailure_impl(expiresAt) ? fallback : expiresAt)).longValue();
                                        String body = result.toString();
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(body, "toString(...)");
                                        // Stored as text, so each cache hit builds a new
                                        // JSONObject that callers can change without altering the
                                        // cache.
                                        PlaybackRepository.this.cache.put(token, episode, body, longValue);
                                    }
                                }
                            }
                            return result;
                        } catch (Throwable th) {
                            // Rethrows the original throwable unchanged, checked ones included,
                            // through invoke, which cannot declare them.
                            throw sneakyThrow(th);
                        }
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                }
                // Hands the exclusive flag and the activity check to the shared gate, which runs
                // PlaybackCall and returns its result.
                return (JSONObject) requestGate.run(exclusive, active, new PlaybackCall());
            }
            throw new ContentStateException(Strings.text(""));
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    /**
     * Called between steps so that a fetch nobody wants any more stops with CancellationException.
     */
    public static final void ensureActive(kotlin.jvm.functions.Function0 active) {
        if (!((Boolean) active.invoke()).booleanValue()) {
            throw new CancellationException();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}

package app.media;

import com.eldetor.app.playback.VvdecNative;

import org.json.JSONObject;

public final class DelegatedPlaybackRequest extends z3.p_2 implements y3.a_2 {
    public final y3.a_2 active;
    public final PlaybackRepository repository;
    public final String episode;
    public final boolean invalidate;
    public final String failedURL;
    public final boolean offlineDownload;
    public final String token;

    public DelegatedPlaybackRequest(y3.a_2 active, PlaybackRepository repository, String episode, boolean invalidate, String failedURL, boolean offlineDownload, String token) {
        super(0);
        this.active = active;
        this.repository = repository;
        this.episode = episode;
        this.invalidate = invalidate;
        this.failedURL = failedURL;
        this.offlineDownload = offlineDownload;
        this.token = token;
    }

    @Override
    public final JSONObject e() {
        z3.D_2 failureReporter = new z3.D_2();
        JSONObject response = (JSONObject) RetryPolicy.retryWithBackoffDefaults(active, new ShouldRetry(repository, active), null, new TicketRequest(failureReporter, repository, invalidate, failedURL, offlineDownload, episode, token, active), 4, null);
        if (response.has("client_request") || z3.o_2.a(response.optString("media_transport"), "client_upstream")) {
            ExternalMediaClient mediaClient = repository.episodeCache;
            ContentScope contentScope = repository.getContentScope();
            return mediaClient.fetchJson(response, episode, contentScope, VvdecNative.AVAILABLE, (y3.p_2) failureReporter.e, active);
        }
        return response;
    }
}

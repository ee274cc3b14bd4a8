/*
 * Runs one retried playback fetch: TicketRequest runs under the backoff retry policy, with
 * ShouldRetry deciding whether a failure is retried. If the response asks the client to fetch the
 * media itself, it goes to the repository's ExternalMediaClient. The failure reporter that
 * TicketRequest leaves in the shared holder is passed along with it.
 */
package app.media;

import com.eldetor.app.playback.VvdecNative;

import org.json.JSONObject;

public final class DelegatedPlaybackRequest extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 active;
    public final PlaybackRepository repository;
    public final String episode;
    public final boolean invalidate;
    public final String failedURL;
    public final boolean offlineDownload;
    public final String token;

    public DelegatedPlaybackRequest(kotlin.jvm.functions.Function0 active, PlaybackRepository repository, String episode, boolean invalidate, String failedURL, boolean offlineDownload, String token) {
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
    public final JSONObject invoke() {
        // Shared with TicketRequest, which fills it with a ReportDelegationFailure when the ticket
        // response had a delegation. Otherwise it stays null, and fetchJson receives null.
        kotlin.jvm.internal.Ref.ObjectRef failureReporter = new kotlin.jvm.internal.Ref.ObjectRef();
        JSONObject response = (JSONObject) RetryPolicy.retryWithBackoff$default(active, new ShouldRetry(repository, active), null, new TicketRequest(failureReporter, repository, invalidate, failedURL, offlineDownload, episode, token, active), 4, null);
        // optString returns an empty string for a missing key, so a response without
        // media_transport takes this branch only when it has client_request.
        if (response.has("client_request") || kotlin.jvm.internal.Intrinsics.areEqual(response.optString("media_transport"), "client_upstream")) {
            ExternalMediaClient mediaClient = repository.episodeCache;
            ContentScope contentScope = repository.getContentScope();
            return mediaClient.fetchJson(response, episode, contentScope, VvdecNative.AVAILABLE, (kotlin.jvm.functions.Function2) failureReporter.element, active);
        }
        return response;
    }
}

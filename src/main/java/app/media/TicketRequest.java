/*
 * Makes one playback attempt in two requests. First it POSTs a ticket request carrying a new
 * resolver's public key and the capability list. The returned ticket then goes either to delegated
 * resolution, with direct play as fallback, or straight to a direct play POST. When the ticket
 * response has a delegation, a failure reporter is left in the shared holder. It runs inside
 * retryWithBackoff, so each retry repeats both requests.
 */
package app.media;

import com.eldetor.app.playback.VvdecNative;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TicketRequest extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.internal.Ref.ObjectRef holder;
    public final PlaybackRepository repository;
    public final boolean invalidate;
    public final String failedURL;
    public final boolean offlineDownload;
    public final String episode;
    public final String token;
    public final kotlin.jvm.functions.Function0 active;

    public TicketRequest(kotlin.jvm.internal.Ref.ObjectRef holder, PlaybackRepository repository, boolean invalidate, String failedURL, boolean offlineDownload, String episode, String token, kotlin.jvm.functions.Function0 active) {
        super(0);
        this.holder = holder;
        this.repository = repository;
        this.invalidate = invalidate;
        this.failedURL = failedURL;
        this.offlineDownload = offlineDownload;
        this.episode = episode;
        this.token = token;
        this.active = active;
    }

    @Override
    public final JSONObject invoke() {
        try {
            // Cleared first so that an attempt that fails partway does not leave behind the
            // reporter from an earlier attempt.
            this.holder.element = null;
            // A new resolver per attempt: the public key sent with this ticket belongs to the same
            // resolver that later resolves and reports on the delegation.
            PlaybackResolver playbackResolver = new PlaybackResolver();
            JSONArray buildCapabilities = PlaybackHelper.buildCapabilities(repository.getContentScope().isInternational(), VvdecNative.AVAILABLE);
            if (invalidate || failedURL.length() > 0) {
                // Asks for a fresh source when refetching after an invalidation or a failed URL.
                buildCapabilities.put("playback-source-refresh-v1");
            }
            JSONObject ticketBody = new JSONObject().put("resolver_public_key", playbackResolver.getEncodedPublicKey()).put("capabilities", buildCapabilities).put("offline_download", this.offlineDownload);
            JSONObject ticketResponse = repository.client.sendWithReauth("POST", repository.getContentScope().scopePath("/api/v1/episodes/" + episode + "/ticket"), ticketBody, this.token, this.active);
            // Rechecked after the ticket round trip, so a cancelled fetch does not go on to the
            // play request.
            PlaybackRepository.ensureActive(this.active);
            // getString throws JSONException if the ticket is missing. failed_url is always sent
            // as given, while offline_download is added only when true.
            JSONObject playBody = new JSONObject().put("ticket", ticketResponse.getString("ticket")).put("failed_url", failedURL);
            if (offlineDownload) {
                playBody.put("offline_download", true);
            }
            playBody.put("capabilities", buildCapabilities);
            JSONObject delegation = ticketResponse.optJSONObject("delegation");
            // The delegation is used only when present and, for refresh fetches, only when it
            // reports a refresh source. Otherwise the play endpoint is called directly, the same
            // request PlayRequest makes.
            JSONObject playResponse = PlaybackHelper.hasDelegation(delegation, this.invalidate || this.failedURL.length() > 0) ? (JSONObject) PlaybackResolver.Companion.resolveWithFallback(this.active, new FetchDelegatedPlayback(playbackResolver, delegation, this.active), new PlayRequest(this.repository, this.episode, playBody, this.token, this.active)) : this.repository.client.sendWithReauth("POST", this.repository.getContentScope().scopePath("/api/v1/episodes/" + this.episode + "/play"), playBody, this.token, this.active);
            // Set whenever the ticket response had a delegation, even if the delegation was
            // skipped above.
            if (delegation != null) {
                this.holder.element = new ReportDelegationFailure(playbackResolver, delegation, this.episode, this.active);
            }
            return playResponse;
        } catch (Throwable th) {
            // Rethrows checked exceptions unchanged through invoke, which cannot declare them.
            throw sneakyThrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

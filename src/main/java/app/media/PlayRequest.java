/*
 * Deferred direct play request: POSTs the prepared body to the episode's play endpoint under the
 * repository's content scope, with the guest token, through sendWithReauth. TicketRequest uses it
 * as the fallback when it tries delegated resolution.
 */
package app.media;

import org.json.JSONObject;

public final class PlayRequest extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final PlaybackRepository repository;
    public final String episode;
    public final JSONObject body;
    public final String token;
    public final kotlin.jvm.functions.Function0 active;

    public PlayRequest(PlaybackRepository repository, String episode, JSONObject body, String token, kotlin.jvm.functions.Function0 active) {
        super(0);
        this.repository = repository;
        this.episode = episode;
        this.body = body;
        this.token = token;
        this.active = active;
    }

    @Override
    public final JSONObject invoke() {
        return repository.client.sendWithReauth("POST", repository.getContentScope().scopePath("/api/v1/episodes/" + episode + "/play"), body, token, active);
    }
}

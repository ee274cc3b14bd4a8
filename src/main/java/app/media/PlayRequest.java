package app.media;

import org.json.JSONObject;

public final class PlayRequest extends z3.p_2 implements y3.a_2 {
    public final PlaybackRepository repository;
    public final String episode;
    public final JSONObject body;
    public final String token;
    public final y3.a_2 active;

    public PlayRequest(PlaybackRepository repository, String episode, JSONObject body, String token, y3.a_2 active) {
        super(0);
        this.repository = repository;
        this.episode = episode;
        this.body = body;
        this.token = token;
        this.active = active;
    }

    @Override
    public final JSONObject e() {
        return repository.client.sendWithReauth("POST", repository.getContentScope().scopePath("/api/v1/episodes/" + episode + "/play"), body, token, active);
    }
}

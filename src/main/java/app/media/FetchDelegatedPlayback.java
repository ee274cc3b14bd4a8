package app.media;

import org.json.JSONObject;

public final class FetchDelegatedPlayback extends z3.p_2 implements y3.a_2 {
    public final PlaybackResolver resolver;
    public final JSONObject delegation;
    public final y3.a_2 active;

    public FetchDelegatedPlayback(PlaybackResolver resolver, JSONObject delegation, y3.a_2 active) {
        super(0);
        this.resolver = resolver;
        this.delegation = delegation;
        this.active = active;
    }

    @Override
    public final JSONObject e() {
        PlaybackResolver playbackResolver = resolver;
        JSONObject delegationObject = delegation;
        z3.o_2.b(delegationObject);
        return playbackResolver.resolvePlayback(delegationObject, active);
    }
}

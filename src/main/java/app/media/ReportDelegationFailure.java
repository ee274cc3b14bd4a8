package app.media;

import org.json.JSONObject;

public final class ReportDelegationFailure extends z3.p_2 implements y3.p_2 {
    public final PlaybackResolver resolver;
    public final JSONObject delegation;
    public final String episode;
    public final y3.a_2 active;

    public ReportDelegationFailure(PlaybackResolver resolver, JSONObject delegation, String episode, y3.a_2 active) {
        super(2);
        this.resolver = resolver;
        this.delegation = delegation;
        this.episode = episode;
        this.active = active;
    }

    public final void reportFailure(String generation, String reason) {
        z3.o_2.e(generation, "generation");
        z3.o_2.e(reason, "reason");
        PlaybackResolver playbackResolver = resolver;
        JSONObject delegationObject = delegation;
        z3.o_2.d(delegationObject, "$delegation");
        playbackResolver.reportFailure(delegationObject, episode, generation, reason, active);
    }

    @Override
    public Object j(Object generation, Object reason) {
        reportFailure((String) generation, (String) reason);
        return l3.w_2.a;
    }
}

/*
 * Two-argument callback, created by TicketRequest and passed on to fetchJson, that is bound to a
 * resolver, a delegation and an episode. It forwards a generation and a reason to
 * PlaybackResolver.reportFailure, together with the activity check.
 */
package app.media;

import org.json.JSONObject;

public final class ReportDelegationFailure extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final PlaybackResolver resolver;
    public final JSONObject delegation;
    public final String episode;
    public final kotlin.jvm.functions.Function0 active;

    public ReportDelegationFailure(PlaybackResolver resolver, JSONObject delegation, String episode, kotlin.jvm.functions.Function0 active) {
        super(2);
        this.resolver = resolver;
        this.delegation = delegation;
        this.episode = episode;
        this.active = active;
    }

    /**
     * Both strings are required: a null fails the null check before anything is forwarded.
     */
    public final void reportFailure(String generation, String reason) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(generation, "generation");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reason, "reason");
        PlaybackResolver playbackResolver = resolver;
        JSONObject delegationObject = delegation;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(delegationObject, "$delegation");
        playbackResolver.reportFailure(delegationObject, episode, generation, reason, active);
    }

    @Override
    public Object invoke(Object generation, Object reason) {
        reportFailure((String) generation, (String) reason);
        return kotlin.Unit.INSTANCE;
    }
}

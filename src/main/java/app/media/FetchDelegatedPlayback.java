/*
 * Deferred call, given to resolveWithFallback as the delegated path in TicketRequest, that asks a
 * PlaybackResolver to resolve playback from a delegation object.
 */
package app.media;

import org.json.JSONObject;

public final class FetchDelegatedPlayback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final PlaybackResolver resolver;
    public final JSONObject delegation;
    public final kotlin.jvm.functions.Function0 active;

    public FetchDelegatedPlayback(PlaybackResolver resolver, JSONObject delegation, kotlin.jvm.functions.Function0 active) {
        super(0);
        this.resolver = resolver;
        this.delegation = delegation;
        this.active = active;
    }

    @Override
    public final JSONObject invoke() {
        PlaybackResolver playbackResolver = resolver;
        JSONObject delegationObject = delegation;
        // Fails on a null delegation. TicketRequest builds this only after hasDelegation has
        // confirmed the delegation is not null.
        kotlin.jvm.internal.Intrinsics.checkNotNull(delegationObject);
        return playbackResolver.resolvePlayback(delegationObject, active);
    }
}

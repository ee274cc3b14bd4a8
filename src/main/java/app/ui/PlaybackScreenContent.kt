/*
 * Composes AnimePlayerGestures inside a box scope. It passes a flag result computed now, the skip
 * state's value, the player, and a remembered PlaybackFlagsSupplier that can recompute the flags
 * later. Trace events bracket the work only while tracing is active.
 */
package app.ui

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.media.AnimeEpisode
import androidx.compose.foundation.layout.BoxScope

internal class PlaybackScreenContent(
    private val activity: Activity,
    private val forceReady: Boolean,
    private val player: DramaPlayer,
    private val buffering: MutableState<Boolean>,
    private val queue: MutableState<MutableList<AnimeEpisode>?>,
    private val peekedLong: MutableState<Long?>,
    private val flagEnabled: MutableState<Boolean>,
    private val focused: MutableState<Boolean>,
    private val playbackMode: MutableState<PlaybackMode>,
    private val seekTarget: MutableState<Long?>,
    private val skipState: MutableState<Boolean>,
    private val readyState: MutableState<Boolean>,
    private val itemValue: MutableState<AnimeEpisode>,
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // When the changed mask, taken under 0x51, equals 16 and the composer is skipping, the
        // previous output is kept and nothing below runs, including the trace calls.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(1028884281, changed, -1, "com.eldetor.app.ui.AnimePlaybackScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AnimePlaybackScreen.kt:1442)")
        }
        // This value is computed once per composition, and unlike in the supplier, the seventh
        // flag here is the fixed forceReady rather than the ready state or the episode's
        // readiness.
        val allClear = allClearFlags(
            buffering.value,
            flagEnabled.value,
            focused.value,
            playbackMode.value != PlaybackMode.None,
            queue.value != null,
            seekTarget.value != null,
            forceReady,
            peekedLong.value != null,
        )
        val skip = skipState.value
        val currentPlayer = player
        // startReplaceGroup and endReplaceGroup must pair around the remember block so that the
        // composer's slot positions stay aligned.
        composer.startReplaceGroup(-959831134)
        // The remembered supplier is rebuilt only when one of these states changes
        val invalid = composer.changed(buffering) or composer.changed(queue) or composer.changed(peekedLong)
        var remembered = composer.rememberedValue()
        // Composer.Empty means nothing has been remembered in this slot yet, as on the first
        // composition.
        if (invalid || remembered == Composer.Empty) {
            remembered = PlaybackFlagsSupplier(
                buffering = buffering,
                flagEnabled = flagEnabled,
                focused = focused,
                playbackMode = playbackMode,
                queue = queue,
                seekTarget = seekTarget,
                readyState = readyState,
                itemValue = itemValue,
                peekedLong = peekedLong,
            )
            composer.updateRememberedValue(remembered)
        }
        // The cast is unchecked and holds because this group only ever stores a
        // PlaybackFlagsSupplier in its slot.
        @Suppress("UNCHECKED_CAST")
        val flagsSupplier = remembered as () -> Boolean
        composer.endReplaceGroup()
        AnimePlayerGestures(activity, allClear, skip, currentPlayer, flagsSupplier, composer, 4104, 0)
        // The trace is ended only if tracing is active, matching the start above.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

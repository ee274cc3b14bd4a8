/*
 * Maps a chosen action-menu label to its effect. The first label passes the player, callback,
 * volume and several UI states to updatePlayback on the flag. The next two switch the shared
 * playback mode to Download or Timer. The last flips the stored mini_enabled preference. Any other
 * label does nothing.
 */
package app.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.eldetor.app.MainActivity

internal class ActionMenuHandler(
    private val preferences: SharedPreferences,
    private val mode: MutableState<PlaybackMode>,
    private val flag: Boolean,
    private val player: ExoPlayer,
    private val handler: (Boolean) -> Unit,
    private val episodePlayer: DramaPlayer,
    private val aState: MutableState<Boolean>,
    private val volume: MutableFloatState,
    private val bState: MutableState<GestureState>,
    private val cState: MutableState<Boolean>,
    private val dState: MutableState<Boolean>,
    private val eState: MutableState<Boolean>,
    private val activity: MainActivity?,
    private val context: Context,
    private val miniState: MutableState<Boolean>,
): (String) -> Unit {
    override fun invoke(s: String) {
        when (s) {
            "\u6295\u5c4f" -> this.flag.updatePlayback(this.player, this.handler, this.episodePlayer, this.aState, this.volume, this.bState, this.cState, this.dState, this.mode)
            "\u4e0b\u8f7d\u5230\u672c\u5730" -> this.mode.setEvent(PlaybackMode.Download)
            "\u5b9a\u65f6\u5173\u95ed" -> this.mode.setEvent(PlaybackMode.Timer)
            "\u5c0f\u7a97\u6a21\u5f0f" -> if (this.eState.value || this.activity.canPlay(this.context, this.miniState)) {
                // The value saved is the negation of eState as read before the write.
                this.preferences.edit().putBoolean("mini_enabled", !this.eState.value).apply()
            }
        }
    }
}

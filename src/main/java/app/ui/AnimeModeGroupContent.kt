/*
 * Draws the anime entry of the content-mode chooser as one ContentModeOption inside a top-aligned,
 * start-aligned Column. The class only holds state holders and callbacks. drawAnimeGroup reads a
 * few of them to decide whether the option looks selected and enabled. It passes the rest, unread,
 * to a SwitchAnimeAction that is built anew each time drawAnimeGroup runs and is invoked when the
 * option is clicked.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.account.AppTexts
import app.account.Strings
import app.media.ContentPreference
import kotlinx.coroutines.CoroutineScope

class AnimeModeGroupContent(
    private val modifier: Modifier,
    private val preference: ContentPreference?,
    private val texts: AppTexts,
    private val selection: MutableState<*>,
    private val flag2: MutableState<Boolean>,
    private val pending: MutableState<Boolean>,
    private val pinned: MutableState<Boolean>,
    private val onSwitch: FourArgLambda,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val gate: MutableState<*>,
    private val onModeChange: (Any?) -> Unit,
    private val exitHandler: ContentModeExitHandler,
    private val busy: MutableState<*>,
    private val timestamp: MutableLongState,
    private val counter: MutableIntState,
    private val active: MutableState<*>,
    private val hovered: MutableState<*>,
    private val checked: MutableState<*>,
    private val modeStore: ContentModeExitHandler,
    private val retained: MutableState<*>,
) {
    @Composable
    fun drawAnimeGroup(groupModifier: Modifier) {
        // groupModifier comes first in the chain, so the constructor's modifier is applied after
        // whatever the caller passes in.
        Column(
            modifier = groupModifier.then(modifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Selected only when selection holds exactly ContentMode.ANIME, and null or any other
            // value leaves it unselected. Enabled needs all three of flag2, pending and pinned to
            // be false and a non-null preference. For example, flag2=false, pending=true,
            // pinned=false gives enabled=false.
            ContentModeOption(
                title = Strings.textIn(texts, "content_mode_anime"),
                detail = Strings.textIn(texts, "content_mode_anime_hint"),
                selected = (selection.value == ContentMode.ANIME),
                enabled = !flag2.value && !pending.value && !pinned.value && (preference != null),
                currentLabel = Strings.textIn(texts, "content_mode_current"),
                icon = "anime",
                onClick = SwitchAnimeAction(onSwitch, scope, pending, flag2, selection, drawerState, gate, onModeChange, exitHandler, busy, timestamp, counter, active, hovered, checked, texts, modeStore, retained),
            )
        }
    }
}

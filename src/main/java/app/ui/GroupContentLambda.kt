/*
 * Renders a column of content-mode choices, one row per edition the region flags permit, and wires
 * each row to a switch action. The constructor only captures caller-owned states, scope and
 * handlers. On each composition, GroupContent reads the mode, the preference and the busy flags to
 * work out each row's selected, enabled and label values. It then passes the writable states on to
 * the click action.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.AppTexts
import app.account.Strings
import app.media.ContentPreference
import app.media.ContentPreferenceStore
import kotlinx.coroutines.CoroutineScope

/**
 * No field is created here. Each is a reference handed in by the caller, so the action objects
 * built below receive the same state instances the caller observes.
 */
class GroupContentLambda(
    private val modifier: Modifier,
    private val regionState: RegionFlags,
    private val contentPreference: ContentPreference?,
    private val texts: AppTexts,
    private val modeState: MutableState<ContentMode>,
    private val flag2State: MutableState<Boolean>,
    private val pendingState: MutableState<Boolean>,
    private val pinnedState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val actionState: MutableState<*>,
    private val extraState: MutableState<*>,
    private val onChange: (Any?) -> Unit,
    private val progressReporter: DrawerState,
    private val sourceState: MutableState<*>,
    private val timestampState: MutableLongState,
    private val counterState: MutableIntState,
    private val indexState: MutableState<*>,
    private val lockState: MutableState<*>,
    private val focusState: MutableState<*>,
    private val selectionState: MutableState<*>,
    private val preferenceStore: ContentPreferenceStore,
    private val modeExitHandler: ContentModeExitHandler,
    private val drawerState: ContentEditionActions,
    private val panelState: MutableState<*>
) {
    /**
     * groupModifier comes first in the chain and the constructor's modifier is appended after it
     * with then, so caller-supplied sizing or padding applies before the stored modifier.
     */
    @Composable
    fun GroupContent(groupModifier: Modifier) {
        // The outer column has a single child, the option group, centred horizontally with 8dp
        // spacing reserved for siblings.
        Column(
            modifier = groupModifier.then(modifier),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // selectableGroup gives accessibility services the grouping semantics for the rows,
            // treating them as one set of choices.
            Column(
                modifier = Modifier.selectableGroup(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The two region checks are independent: both rows can appear, or neither, leaving
                // the group empty. Example: mode ANIME, edition "mainland", all three flags false
                // gives selected false, enabled true and the label shown. A null preference makes
                // every row unselected and disabled.
                if (regionState.isMainland()) {
                    // The corner icon flag is left at its default for this option
                    ContentModeOption(
                        title = Strings.textIn(texts, "mainland"),
                        detail = Strings.textIn(texts, "content_mode_mainland_hint"),
                        selected = readSelection(modeState) == ContentMode.VIDEO && contentPreference?.edition == "mainland",
                        enabled = !readFlag(flag2State) && !isPending(pendingState) && !isPinned(pinnedState) && contentPreference != null,
                        currentLabel = Strings.textIn(texts, if (readSelection(modeState) == ContentMode.ANIME && contentPreference?.edition == "mainland") "content_mode_previous" else "content_mode_current"),
                        showCurrentLabel = readSelection(modeState) == ContentMode.ANIME && contentPreference?.edition == "mainland",
                        icon = "video",
                        onClick = SwitchToMainlandAction(scope, actionState, flag2State, pendingState, extraState, onChange, progressReporter, sourceState, timestampState, counterState, indexState, lockState, focusState, texts, modeState, selectionState, preferenceStore, modeExitHandler, drawerState, panelState)
                    )
                }
                // The label uses the previous-text key under exactly the condition that makes it
                // visible, so whenever it is shown it reads as previous.
                if (regionState.isInternational()) {
                    // This row differs from the mainland one only in its edition string, its icon,
                    // highlighted set to true and its action class.
                    ContentModeOption(
                        title = Strings.textIn(texts, "international"),
                        detail = Strings.textIn(texts, "content_mode_international_hint"),
                        selected = readSelection(modeState) == ContentMode.VIDEO && contentPreference?.edition == "international",
                        enabled = !readFlag(flag2State) && !isPending(pendingState) && !isPinned(pinnedState) && contentPreference != null,
                        currentLabel = Strings.textIn(texts, if (readSelection(modeState) == ContentMode.ANIME && contentPreference?.edition == "international") "content_mode_previous" else "content_mode_current"),
                        showCurrentLabel = readSelection(modeState) == ContentMode.ANIME && contentPreference?.edition == "international",
                        icon = "international",
                        highlighted = true,
                        onClick = SwitchToInternationalAction(scope, actionState, flag2State, pendingState, extraState, onChange, progressReporter, sourceState, timestampState, counterState, indexState, lockState, focusState, texts, modeState, selectionState, preferenceStore, modeExitHandler, drawerState, panelState)
                    )
                }
            }
        }
    }
}

package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LongState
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
 * Holds every state and callback the content mode group needs, so the composable reads them
 * without taking them as parameters.
 */
class GroupContentLambda(
    private val modifier: Modifier,
    private val regionState: RegionState,
    private val contentPreference: ContentPreference?,
    private val texts: AppTexts,
    private val modeState: MutableState<ContentMode>,
    private val flag2State: MutableState<Boolean>,
    private val pendingState: MutableState<Boolean>,
    private val pinnedState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val actionState: MutableState<Any?>,
    private val extraState: MutableState<Any?>,
    private val onChange: (Any?) -> Unit,
    private val progressReporter: ProgressReporter,
    private val sourceState: MutableState<Any?>,
    private val timestampState: LongState,
    private val counterState: MutableIntState,
    private val indexState: MutableState<Any?>,
    private val lockState: MutableState<Any?>,
    private val focusState: MutableState<Any?>,
    private val selectionState: MutableState<Any?>,
    private val preferenceStore: ContentPreferenceStore,
    private val modeExitHandler: ContentModeExitHandler,
    private val drawerState: DrawerState,
    private val panelState: MutableState<Any?>
) {
    @Composable
    fun GroupContent(groupModifier: Modifier) {
        // The caller's modifier is applied first, then the one given at construction.
        Column(
            modifier = groupModifier.then(modifier),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Marks the options as one selectable group, so accessibility services treat them as a
            // single choice.
            Column(
                modifier = Modifier.selectableGroup(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // An option appears only when its region check passes. It is enabled only while
                // flag2, pending and pinned are all false and a preference exists; a null
                // preference also keeps it from being current. It is current only in VIDEO mode
                // with this edition saved. In ANIME mode with this edition saved, the status reads
                // as the previous choice and sits below the title.
                if (regionState.isMainland()) {
                    // The corner icon flag is left at its default for this option
                    ContentModeGuide.ContentModeOption(
                        label = Strings.textIn(texts, "mainland"),
                        supportText = Strings.textIn(texts, "content_mode_mainland_hint"),
                        isCurrent = readSelection(modeState) == ContentMode.VIDEO && contentPreference?.edition == "mainland",
                        enabled = !readFlag2(flag2State) && !isPending(pendingState) && !isPinned(pinnedState) && contentPreference != null,
                        statusText = Strings.textIn(texts, if (readSelection(modeState) == ContentMode.ANIME && contentPreference?.edition == "mainland") "content_mode_previous" else "content_mode_current"),
                        showStatusBelowMainTitle = readSelection(modeState) == ContentMode.ANIME && contentPreference?.edition == "mainland",
                        statusContainerRole = "video",
                        onClick = SwitchToMainlandAction(scope, actionState, flag2State, pendingState, extraState, onChange, progressReporter, sourceState, timestampState, counterState, indexState, lockState, focusState, texts, modeState, selectionState, preferenceStore, modeExitHandler, drawerState, panelState)
                    )
                }
                // Same rules as the mainland option, but this one shows the status corner icon.
                if (regionState.isInternational()) {
                    ContentModeGuide.ContentModeOption(
                        label = Strings.textIn(texts, "international"),
                        supportText = Strings.textIn(texts, "content_mode_international_hint"),
                        isCurrent = readSelection(modeState) == ContentMode.VIDEO && contentPreference?.edition == "international",
                        enabled = !readFlag2(flag2State) && !isPending(pendingState) && !isPinned(pinnedState) && contentPreference != null,
                        statusText = Strings.textIn(texts, if (readSelection(modeState) == ContentMode.ANIME && contentPreference?.edition == "international") "content_mode_previous" else "content_mode_current"),
                        showStatusBelowMainTitle = readSelection(modeState) == ContentMode.ANIME && contentPreference?.edition == "international",
                        statusContainerRole = "international",
                        showStatusCornerIcon = true,
                        onClick = SwitchToInternationalAction(scope, actionState, flag2State, pendingState, extraState, onChange, progressReporter, sourceState, timestampState, counterState, indexState, lockState, focusState, texts, modeState, selectionState, preferenceStore, modeExitHandler, drawerState, panelState)
                    )
                }
            }
        }
    }
}

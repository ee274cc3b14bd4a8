package app.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.account.AppTexts
import app.media.ContentPreference
import app.media.ContentPreferenceStore
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalDrawerSheet

/**
 * Sheet of the edition host whose content is [ContentEditionSheet].
 */
private class EditionContentSlot(
    private val width: Float,
    private val colors: ThemeColors,
    private val sheetState: ContentSheetState,
    private val sheetVisible: MutableState<Boolean>,
    private val focusHandle: PanelHandle,
    private val hoverHandle: PanelHandle,
    private val panelState: ContentPanelState,
    private val texts: AppTexts,
    private val preference: ContentPreference,
    private val editionLabel: MutableState<String>,
    private val marketLabel: MutableState<String>,
    private val localeLabel: MutableState<String>,
    private val flagA: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val flagB: MutableState<Boolean>,
    private val flagC: MutableState<Boolean>,
    private val onChange: (String) -> Unit,
    private val progress: DrawerState,
    private val flagD: MutableState<Boolean>,
    private val timestamp: MutableLongState,
    private val counter: MutableIntState,
    private val flagE: MutableState<Boolean>,
    private val flagF: MutableState<Boolean>,
    private val flagG: MutableState<Boolean>,
    private val flagH: MutableState<Boolean>,
    private val store: ContentPreferenceStore,
    private val modeExit: ContentModeExitHandler,
    private val drawerState: DrawerState,
    private val flagI: MutableState<Boolean>,
    private val flagJ: MutableState<Boolean>,
    private val renderLabel: (Any?, Any?, Any?, Any?) -> Unit,
    private val flagK: MutableState<Boolean>,
    private val flagL: MutableState<Boolean>,
    private val flagM: MutableState<Boolean>,
    private val flagN: MutableState<Boolean>,
    private val flagO: MutableState<Boolean>,
    private val flagP: MutableState<Boolean>,
    private val counter2: MutableIntState,
    private val flagQ: MutableState<Boolean>
) : (Composer, Int) -> Unit {
    // Draws the sheet at the given width inside a container, with the whole sheet body built by
    // ContentEditionSheet from the captured states and callbacks.
    fun renderContent(composer: Composer, changed: Int) {
        // Skips re-running the body when the changed bits say nothing relevant changed and the
        // composer allows skipping. The group is then left exactly as composed before.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace events are emitted only while a trace is recording. The start here must stay
            // paired with the end below, or traces become unbalanced.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1575146062,
                    changed,
                    -1,
                    "com.example.client.ui.ContentEditionHost.<anonymous>.<anonymous>.<anonymous> (ContentEditionHost.kt:407)"
                )
            }
            // Insets are zeroed so the container adds no system-bar padding of its own. The sheet
            // content is wrapped in a remembered composable lambda, so it is not rebuilt as a new
            // object on every pass. Every captured state is passed straight through in a fixed
            // order that must match ContentEditionSheet's constructor.
            ModalDrawerSheet(
                Modifier.width(width).fillMaxHeight(1.0f),
                null,
                colors.drawerBackground,
                0L,
                0.0f,
                WindowInsets(0, 0, 0, 0),
                rememberComposableLambda(
                    -1571002538,
                    true,
                    ContentEditionSheet(
                        sheetState,
                        sheetVisible,
                        colors,
                        focusHandle,
                        hoverHandle,
                        panelState,
                        texts,
                        preference,
                        editionLabel,
                        marketLabel,
                        localeLabel,
                        flagA,
                        scope,
                        flagB,
                        flagC,
                        onChange,
                        progress,
                        flagD,
                        timestamp,
                        counter,
                        flagE,
                        flagF,
                        flagG,
                        flagH,
                        store,
                        modeExit,
                        drawerState,
                        flagI,
                        flagJ,
                        renderLabel,
                        flagK,
                        flagL,
                        flagM,
                        flagN,
                        flagO,
                        flagP,
                        counter2,
                        flagQ
                    ),
                    composer,
                    54
                ),
                composer,
                1572864,
                26
            )
            // Closes the trace section opened above. Both checks read the same trace flag.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    // Lets the slot be passed wherever a composable content lambda is expected.
    override fun invoke(composer: Composer, changed: Int) {
        renderContent(composer, changed)
    }
}

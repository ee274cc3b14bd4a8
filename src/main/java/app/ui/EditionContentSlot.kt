/*
 * Renders a full-height modal drawer sheet with the given width and the theme's drawer background,
 * and fills it with a ContentEditionSheet built from the fields captured at construction. The
 * class serves as a composable lambda: invoke only delegates to renderContent, so an instance can
 * be passed wherever a @Composable () -> Unit is expected. It keeps no state of its own. Every
 * field is forwarded unchanged, so the MutableStates it carries stay shared with whoever created
 * them and with the sheet.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Dp
import app.account.AppTexts
import app.media.ContentMarketChoices
import app.media.ContentPreference
import app.media.ContentPreferenceStore
import kotlinx.coroutines.CoroutineScope

/**
 * Sheet of the edition host whose content is [ContentEditionSheet].
 */
internal class EditionContentSlot(
    private val width: Dp,
    private val colors: ThemeColors,
    private val sheetState: ScrollState,
    private val sheetVisible: MutableState<Boolean>,
    private val focusHandle: BringIntoViewRequester,
    private val hoverHandle: BringIntoViewRequester,
    private val panelState: RegionFlags,
    private val texts: AppTexts,
    private val preference: ContentPreference?,
    private val editionLabel: MutableState<Rect?>,
    private val marketLabel: MutableState<ContentMode>,
    private val localeLabel: MutableState<Boolean>,
    private val flagA: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val flagB: MutableState<Boolean>,
    private val flagC: MutableState<Boolean>,
    private val onChange: (ContentMode) -> Unit,
    private val progress: DrawerState,
    private val flagD: MutableState<ContentMarketChoices?>,
    private val timestamp: MutableLongState,
    private val counter: MutableIntState,
    private val flagE: MutableState<Boolean>,
    private val flagF: MutableState<Boolean>,
    private val flagG: MutableState<Boolean>,
    private val flagH: MutableState<Boolean>,
    private val store: ContentPreferenceStore,
    private val modeExit: ContentModeExitHandler,
    private val drawerState: ContentEditionActions,
    private val flagI: MutableState<Boolean>,
    private val flagJ: MutableState<Rect?>,
    private val renderLabel: FourArgLambda,
    private val flagK: MutableState<Boolean>,
    private val flagL: MutableState<AppTexts?>,
    private val flagM: MutableState<Boolean>,
    private val flagN: MutableState<Boolean>,
    private val flagO: MutableState<Boolean>,
    private val flagP: MutableState<Boolean>,
    private val counter2: MutableIntState,
    private val flagQ: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    fun renderContent() {
        // Insets are zeroed so the container adds no system-bar padding of its own. Every captured
        // state is passed straight through in a fixed order that must match ContentEditionSheet's
        // constructor.
        ModalDrawerSheet(
            Modifier.width(width).fillMaxHeight(1.0f),
            drawerContainerColor = colors.drawerBackground,
            windowInsets = WindowInsets(0, 0, 0, 0),
        ) {
            // The ContentEditionSheet call yields a value that is invoked at once with this, the
            // drawer sheet's column scope. Its body therefore lays out as ModalDrawerSheet's
            // content and not as a separate composable.
            ContentEditionSheet(
                sheetState, sheetVisible, colors, focusHandle, hoverHandle, panelState, texts, preference,
                editionLabel, marketLabel, localeLabel, flagA, scope, flagB, flagC, onChange, progress, flagD,
                timestamp, counter, flagE, flagF, flagG, flagH, store, modeExit, drawerState, flagI, flagJ,
                renderLabel, flagK, flagL, flagM, flagN, flagO, flagP, counter2, flagQ,
            )(this)
        }
    }

    // Width, colors, texts, preference and the other plain fields are fixed at construction. New
    // values of those need a new instance. Changes inside the captured MutableStates still reach
    // the sheet when it recomposes.
    @Composable
    override fun invoke() {
        renderContent()
    }
}

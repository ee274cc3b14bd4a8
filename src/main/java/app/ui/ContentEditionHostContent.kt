package app.ui

import app.account.AppTexts
import app.account.AppearancePrefs
import app.account.Strings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalConfiguration
import java.util.Locale

/**
 * Body of the interface-language sheet, the content of an [AppBottomSheet]: it takes the sheet's close
 * action and its two Booleans. Every flag it reads is a MutableState<Boolean> passed in by the
 * caller; [selectionState] holds the language being saved.
 */
internal class ContentEditionHostContent(
    private val enabled: Boolean,
    private val expandedState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val theme: ThemeColors,
    private val appTexts: AppTexts,
    private val pendingState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val selectionState: MutableState<AppTexts?>,
    private val failedState: MutableState<Boolean>,
    private val prefs: AppearancePrefs
) {
    companion object {
        /**
         * Only forwards to saveEdition, passing appTexts as language. Several parameters share the
         * type MutableState<Boolean>, so a swapped argument would still compile.
         */
        fun submitEdition(
            close: () -> Unit,
            scope: CoroutineScope,
            pending: MutableState<Boolean>,
            selection: MutableState<AppTexts?>,
            failed: MutableState<Boolean>,
            active: MutableState<Boolean>,
            prefs: AppearancePrefs,
            done: MutableState<Boolean>,
            appTexts: AppTexts,
        ) {
            saveEdition(
                close = close,
                scope = scope,
                pending = pending,
                selection = selection,
                failed = failed,
                active = active,
                prefs = prefs,
                done = done,
                language = appTexts
            )
        }

        // Switches the interface language in the background; choosing the current language only closes.
        fun saveEdition(close: () -> Unit, scope: CoroutineScope, pending: MutableState<Boolean>, selection: MutableState<AppTexts?>, failed: MutableState<Boolean>, active: MutableState<Boolean>, prefs: AppearancePrefs, done: MutableState<Boolean>, language: AppTexts) {
            // Taps are ignored while pending reads true. Pending is set below before the launch,
            // on the calling thread, so a repeat tap cannot start a second save.
            if (isPending(pending)) return
            // The choice is compared with the current interface language, not with the selection
            // state. Choosing the active language clears the selection and closes without writing
            // prefs.
            if (language == Strings.instance.currentLanguage()) {
                setLanguage(selection, null)
                close()
                return
            }
            setLanguage(selection, language)
            // This is set before launching so the check above rejects any tap that arrives while
            // the save runs.
            writeFlag(pending, true)
            // Clears a previous failure so it does not linger during the new attempt.
            writeFlag(failed, false)
            setActiveFlag(active, false)
            scope.launch {
                try {
                    // setLanguage runs only after this write returns. If the write throws, the
                    // language is never applied and the selection keeps the chosen entry.
                    withContext(Dispatchers.IO) {
                        prefs.saveLanguage(language)
                    }
                    Strings.instance.setLanguage(language)
                    setLanguage(selection, null)
                    setBusy(done, true)
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Exception) {
                    // done stays unset and selection keeps the chosen language.
                    writeFlag(failed, true)
                } finally {
                    // Runs on success, failure and cancellation, so pending never stays true once
                    // the coroutine ends.
                    writeFlag(pending, false)
                }
            }
        }
    }
    @Composable
    fun Content(close: () -> Unit, visible: Boolean, animating: Boolean) {
        // The effect is rebuilt when close or enabled changes; otherwise the remembered block is reused.
        val effect = remember(close, enabled) { SheetVisibilityEffect(enabled, close, loadingState) }
        LaunchedEffect(enabled, isExpanded(expandedState)) { effect() }
        // The sheet is at most 70% of screenHeightDp high. For example, an 800 dp screen gives 560 dp.
        // This 12 dp is used both as the vertical padding and as the spacer under the subtitle.
        val spacing = 12.dp
        Column(
            Modifier.fillMaxWidth()
                .heightIn(max = LocalConfiguration.current.screenHeightDp.dp * 0.7f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = spacing),
        ) {
            // Header row: title and close button
            Row(Modifier.fillMaxWidth().heightIn(min = 48.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(Strings.textIn(appTexts, "interface_language"), Modifier.weight(1f), theme.textPrimary, fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold, lineHeight = 24.sp)
                // The close button is disabled while a save is pending.
                AppIconButton(close, Modifier.size(44.dp), !isPending(pendingState)) { CloseButtonContent(appTexts).drawCloseButton(this) }
            }
            Text(Strings.textIn(appTexts, "interface_language_global"), color = theme.textSecondary, fontSize = 12.sp, lineHeight = 18.sp)
            Spacer(Modifier.height(spacing))
            // Column with one entry per language
            Column(Modifier.selectableGroup()) {
                // One row per AppTexts entry. It is selected only for the entry equal to appTexts,
                // and every row is disabled while pending.
                for (language in AppTexts.entries) {
                    showTabContent(language, appTexts == language, !isPending(pendingState)) {
                        submitEdition(close, scope, pendingState, selectionState, failedState, expandedState, prefs, loadingState, language)
                    }
                }
            }
            // The bar follows pendingState, so it shows for the whole save, including the failure
            // path until finally runs.
            ProgressIndicator(isPending(pendingState), small = true)
            // The failure text and retry button are composed only while failedState is true.
            if (isFailed(failedState)) {
                Text(Strings.textIn(appTexts, "interface_language_failed"), color = MaterialTheme.colorScheme.error, fontSize = 13.sp, lineHeight = 19.sp)
                // The retry saves the language kept in the selection after the failure again.
                val onRetry = remember(close) {
                    { selectionState.value?.let { saveEdition(close, scope, pendingState, selectionState, failedState, expandedState, prefs, loadingState, it) } ?: Unit }
                }
                // Retry is disabled while a save is pending, matching the language rows and the
                // close button.
                AppTextButton(onRetry, !isPending(pendingState)) { RetryLabel(appTexts) }
            }
            Spacer(Modifier.height(8.dp))
        }
    }
}

/** The sheet's effect: once a saved language is applied ([done]) while the sheet is [enabled], the sheet closes. */
private class SheetVisibilityEffect(private val enabled: Boolean, private val close: () -> Unit, private val done: MutableState<Boolean>) {
    suspend operator fun invoke() {
        if (!enabled) return
        snapshotFlow(FlagProvider(done)).first { it }
        close()
    }
}

private fun setLanguage(state: MutableState<AppTexts?>, value: AppTexts?) { state.value = value }

private fun isExpanded(state: MutableState<Boolean>): Boolean = state.value

/** One language of the sheet, named in its own language. */
@Composable
private fun showTabContent(language: AppTexts, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    val palette = LocalRowColors.current
    val locale = Locale.forLanguageTag(language.code())
    Row(
        Modifier.fillMaxWidth().heightIn(min = 48.dp).selectable(selected, enabled = enabled, role = Role.RadioButton, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(locale.getDisplayName(locale), Modifier.weight(1f), if (selected) palette.accent else palette.textPrimary, fontSize = 15.sp)
        if (selected) Text("✓", color = palette.accent, fontSize = 15.sp)
    }
}

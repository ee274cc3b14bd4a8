package app.ui

import app.account.AppTexts
import app.account.AppearancePrefs
import app.account.LanguageStore
import android.content.res.Configuration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import kotlin.coroutines.Continuation
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Body of the interface-language sheet. It takes the close action, two Booleans, the composer and
 * its change bits. Every flag it reads is a nullable MutableState<Boolean?> passed in by the
 * caller.
 */
internal class ContentEditionHostContent(
    private val enabled: Boolean,
    private val expandedState: MutableState<Boolean?>,
    private val loadingState: MutableState<Boolean?>,
    private val theme: ThemeColors,
    private val appTexts: AppTexts,
    private val pendingState: MutableState<Boolean?>,
    private val scope: CoroutineScope,
    private val errorState: MutableState<Boolean?>,
    private val failedState: MutableState<Boolean?>,
    private val prefs: AppearancePrefs
) : Function5<Function0<Unit>, Boolean, Boolean, Composer, Int, Unit> {
    companion object {
        /**
         * Only forwards to saveEdition, passing appTexts as language. Several parameters share the
         * type MutableState<Boolean?>, so a swapped argument would still compile.
         */
        fun submitEdition(
            close: () -> Unit,
            scope: CoroutineScope,
            pending: MutableState<Boolean?>,
            selection: MutableState<AppTexts?>,
            failed: MutableState<Boolean?>,
            active: MutableState<Boolean?>,
            prefs: AppearancePrefs,
            done: MutableState<Boolean?>,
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
        fun saveEdition(close: () -> Unit, scope: CoroutineScope, pending: MutableState<Boolean?>, selection: MutableState<AppTexts?>, failed: MutableState<Boolean?>, active: MutableState<Boolean?>, prefs: AppearancePrefs, done: MutableState<Boolean?>, language: AppTexts) {
            // Taps are ignored while pending reads true. Pending is set below before the launch,
            // on the calling thread, so a repeat tap cannot start a second save.
            if (isPending(pending)) return
            // The choice is compared with LanguageStore.currentLanguage(), not with the selection
            // state. Choosing the active language clears the selection and closes without writing
            // prefs.
            if (language == LanguageStore.currentLanguage()) {
                setLanguage(selection, null)
                close()
                return
            }
            setLanguage(selection, language)
            // This is set before launching so the check above rejects any tap that arrives while
            // the save runs.
            setFlag(pending, true)
            // Clears a previous failure so it does not linger during the new attempt.
            writeFlag(failed, false)
            setActiveFlag(active, false)
            scope.launch {
                try {
                    // applyLanguage runs only after this write returns. If the write throws, the
                    // language is never applied and the selection keeps the chosen entry.
                    withContext(Dispatchers.IO) {
                        prefs.saveLanguage(language)
                    }
                    LanguageStore.applyLanguage(language)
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
                    setFlag(pending, false)
                }
            }
        }
    }
    override fun invoke(close: Function0<Unit>, visible: Boolean, animating: Boolean, composer: Composer, i: Int) {
        var changed = i
        // Mask 14 covers bits 1–3, which carry the state of close. When they are all zero, 4 or 2
        // is filled in from composer.changedInstance(close).
        if ((changed and 14) == 0) {
            changed = changed or if (composer.changedInstance(close)) 4 else 2
        }
        // The body is composed unless the bits under 0x140b equal exactly 1026 and composer.skipping is
        // true.
        if ((changed and 0x140b) == 1026 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    2037594916,
                    changed,
                    -1,
                    "com.eldetor.app.ui.ContentEditionHost.<anonymous> (ContentEditionHost.kt:512)"
                )
            }
            val enabledKey = enabled
            val expandedKey = isExpanded(this@ContentEditionHostContent.expandedState)
            composer.startReplaceGroup(-1358527056)
            val enabledChanged = composer.changed(enabled)
            val closeBits = changed and 14
            // The effect block is rebuilt when the close bits equal 4 or enabled changed.
            // Otherwise the remembered block is reused.
            val invalid = (closeBits == 4) or enabledChanged
            var effect = composer.rememberedValue()
            if (invalid || effect == Composer.Empty) {
                val value = SheetVisibilityEffect(enabled, close, this@ContentEditionHostContent.expandedState, this@ContentEditionHostContent.loadingState, null)
                composer.updateRememberedValue(value)
                effect = value
            }
            val effectBlock = effect as Function2<CoroutineScope, Continuation<Unit>, Any?>
            composer.endReplaceGroup()
            LaunchedEffect(enabledKey, expandedKey, effectBlock, composer, 512)
            // The second size argument is 70% of screenHeightDp. For example, an 800 dp screen
            // gives 560 dp.
            val sheetModifier = verticalScroll(
                heightIn(
                    fillMaxWidth(Modifier, 0.0f, 1, null),
                    0.0f,
                    Dp(Dp((composer.consume(LocalConfiguration) as Configuration).screenHeightDp.toFloat()) * 0.7f),
                    1,
                    null
                ),
                rememberScrollState(0, composer, 0, 1),
                false,
                null,
                false,
                14,
                null
            )
            val horizontalPadding = Dp(20f)
            // This 12 dp is used both as the vertical padding and as the spacer under the
            // subtitle.
            val spacing = 12f
            val paddedModifier = padding(sheetModifier, horizontalPadding, Dp(spacing))
            // Outer column of the sheet
            composer.startReplaceableGroup(-483455358)
            val arrangement = Arrangement
            val top = arrangement.Top
            val alignment = Alignment.Companion
            val columnPolicy = columnMeasurePolicy(top, alignment.Start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val columnHash = currentCompositeKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val node = ComposeUiNode.Companion
            val columnFactory = node.Constructor
            val columnMaterializer = modifierMaterializerOf(paddedModifier)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(columnFactory)
            } else {
                composer.useNode()
            }
            val columnUpdater = Updater<ComposeUiNode>(composer)
            columnUpdater.set(columnPolicy, node.SetMeasurePolicy)
            columnUpdater.set(columnLocals, node.SetResolvedCompositionLocals)
            val columnSetHash = node.SetCompositeKeyHash
            if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnHash) {
                columnUpdater.updateRememberedValue(columnHash)
                columnUpdater.apply(columnHash, columnSetHash)
            }
            columnMaterializer(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // Header row: title and close button
            val headerModifier = heightIn(fillMaxWidth(Modifier, 0.0f, 1, null), Dp(48f), 0.0f, 2, null)
            val centerVertically = alignment.CenterVertically
            composer.startReplaceableGroup(693286680)
            val rowPolicy = rowMeasurePolicy(arrangement.Start, centerVertically, composer, 48)
            composer.startReplaceableGroup(-1323940314)
            val rowHash = currentCompositeKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowFactory = node.Constructor
            val rowMaterializer = modifierMaterializerOf(headerModifier)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowFactory)
            } else {
                composer.useNode()
            }
            val rowUpdater = Updater<ComposeUiNode>(composer)
            rowUpdater.set(rowPolicy, node.SetMeasurePolicy)
            rowUpdater.set(rowLocals, node.SetResolvedCompositionLocals)
            val rowSetHash = node.SetCompositeKeyHash
            if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowHash) {
                rowUpdater.updateRememberedValue(rowHash)
                rowUpdater.apply(rowHash, rowSetHash)
            }
            rowMaterializer(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val rowScope = RowScopeInstance
            val title = interfaceLanguageText(this@ContentEditionHostContent.appTexts, "interface_language")
            val titleModifier = with(rowScope) { Modifier.weight(1.0f, true) }
            val titleSize = 18.sp
            val titleLineHeight = 24.sp
            val titleWeight = FontWeight.SemiBold
            Text(title, titleModifier, this@ContentEditionHostContent.theme.textPrimary, titleSize, null, titleWeight, null, 0L, null, null, titleLineHeight, 0, false, 0, 0, null, null, composer, 199680, 6, 130000)
            // The close button is disabled while a save is pending.
            val `enabled$iv$iv` = !isPending(this@ContentEditionHostContent.pendingState)
            // closeBits is forwarded into AppIconButton's change bits together with 0x30030.
            AppIconButton(close, size(Modifier, Dp(44f)), `enabled$iv$iv`, null, null, rememberComposableLambda(-983601094, true, CloseButtonContent(this@ContentEditionHostContent.theme, this@ContentEditionHostContent.appTexts), composer, 54), composer, closeBits or 0x30030, 24)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            Text(interfaceLanguageText(this@ContentEditionHostContent.appTexts, "interface_language_global"), null, this@ContentEditionHostContent.theme.textSecondary, 12.sp, null, null, null, 0L, null, null, 18.sp, 0, false, 0, 0, null, null, composer, 3072, 6, 130034)
            Spacer(height(Modifier, Dp(spacing)), composer, 6)
            // Column with one entry per language
            val listModifier = Modifier.selectableGroup()
            composer.startReplaceableGroup(-483455358)
            val listPolicy = columnMeasurePolicy(arrangement.Top, alignment.Start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val listHash = currentCompositeKeyHash
            val listLocals = composer.currentCompositionLocalMap
            val listFactory = node.Constructor
            val listMaterializer = modifierMaterializerOf(listModifier)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(listFactory)
            } else {
                composer.useNode()
            }
            val listUpdater = Updater<ComposeUiNode>(composer)
            listUpdater.set(listPolicy, node.SetMeasurePolicy)
            listUpdater.set(listLocals, node.SetResolvedCompositionLocals)
            val listSetHash = node.SetCompositeKeyHash
            if (listUpdater.inserting || listUpdater.rememberedValue() != listHash) {
                listUpdater.updateRememberedValue(listHash)
                listUpdater.apply(listHash, listSetHash)
            }
            listMaterializer(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceGroup(703623857)
            // Adds one row per AppTexts entry. The second argument is true only for the entry
            // equal to appTexts, and every row is disabled while pending.
            for (language in AppTexts.entries) {
                showTabContent(
                    language,
                    this@ContentEditionHostContent.appTexts == language,
                    !isPending(this@ContentEditionHostContent.pendingState),
                    LanguageOptionClick(language, close, this@ContentEditionHostContent.scope, this@ContentEditionHostContent.pendingState, this@ContentEditionHostContent.errorState, this@ContentEditionHostContent.failedState, this@ContentEditionHostContent.expandedState, this@ContentEditionHostContent.prefs, this@ContentEditionHostContent.loadingState),
                    composer,
                    0
                )
            }
            composer.endReplaceGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // The bar follows pendingState, so it shows for the whole save, including the failure
            // path until finally runs.
            LoadingBar(isPending(this@ContentEditionHostContent.pendingState), null, 0L, composer, 0, 6)
            composer.startReplaceGroup(-2013931911)
            // The failure text and retry button are composed only while isLoaded(failedState) is
            // true.
            if (isLoaded(this@ContentEditionHostContent.failedState)) {
                Text(interfaceLanguageText(this@ContentEditionHostContent.appTexts, "interface_language_failed"), null, MaterialTheme.colorScheme.error, 13.sp, null, null, null, 0L, null, null, 19.sp, 0, false, 0, 0, null, null, composer, 3072, 6, 130034)
                val retryEnabled = !isPending(this@ContentEditionHostContent.pendingState)
                composer.startReplaceGroup(-2013925530)
                // The retry handler is built once and then always reused. It keeps the close
                // lambda and states captured when it was first composed.
                var `value$iv` = composer.rememberedValue()
                if (`value$iv` == Composer.Empty) {
                    `value$iv` = RetryLanguageClick(this@ContentEditionHostContent.errorState, close, this@ContentEditionHostContent.scope, this@ContentEditionHostContent.pendingState, this@ContentEditionHostContent.failedState, this@ContentEditionHostContent.expandedState, this@ContentEditionHostContent.prefs, this@ContentEditionHostContent.loadingState)
                    composer.updateRememberedValue(`value$iv`)
                }
                val onRetry = `value$iv` as Function0<Unit>
                composer.endReplaceGroup()
                // Retry is disabled while a save is pending, matching the language rows and the
                // close button.
                AppTextButton(onRetry, null, retryEnabled, null, null, null, null, null, null, false, rememberComposableLambda(189926971, true, RetryLabelContent(this@ContentEditionHostContent.appTexts), composer, 54), composer, 6, 6, 1018)
            }
            composer.endReplaceGroup()
            Spacer(height(Modifier, Dp(8f)), composer, 6)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}

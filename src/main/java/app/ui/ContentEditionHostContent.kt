package app.ui

import app.account.AppTexts
import app.account.AppearancePrefs
import app.account.LanguageStore
import android.content.res.Configuration
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import kotlin.coroutines.Continuation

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
                    withContext(Dispatchers.b()) {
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
        // is filled in from composer.n(close).
        if ((changed and 14) == 0) {
            changed = changed or if (composer.n(close)) 4 else 2
        }
        // The body is composed unless the bits under 0x140b equal exactly 1026 and composer.C() is
        // true.
        if ((changed and 0x140b) == 1026 && composer.C()) {
            composer.f()
        } else {
            if (ComposerKt.J()) {
                ComposerKt.S(
                    2037594916,
                    changed,
                    -1,
                    "com.eldetor.app.ui.ContentEditionHost.<anonymous> (ContentEditionHost.kt:512)"
                )
            }
            val enabledKey = enabled
            val expandedKey = isExpanded(this@ContentEditionHostContent.expandedState)
            composer.O(-1358527056)
            val enabledChanged = composer.c(enabled)
            val closeBits = changed and 14
            // The effect block is rebuilt when the close bits equal 4 or enabled changed.
            // Otherwise the remembered block is reused.
            val invalid = (closeBits == 4) or enabledChanged
            var effect = composer.i()
            if (invalid || effect == Composer.Companion.a()) {
                val value = SheetVisibilityEffect(enabled, close, this@ContentEditionHostContent.expandedState, this@ContentEditionHostContent.loadingState, null)
                composer.A(value)
                effect = value
            }
            val effectBlock = effect as Function2<CoroutineScope, Continuation<Unit>, Any?>
            composer.z()
            EffectsKt.f(enabledKey, expandedKey, effectBlock, composer, 512)
            // The second size argument is 70% of screenHeightDp. For example, an 800 dp screen
            // gives 560 dp.
            val sheetModifier = ScrollKt.f(
                SizeKt.k(
                    SizeKt.h(Modifier, 0.0f, 1, null),
                    0.0f,
                    Dp.g(Dp.g((composer.K(AndroidCompositionLocals_androidKt.f()) as Configuration).screenHeightDp.toFloat()) * 0.7f),
                    1,
                    null
                ),
                ScrollKt.c(0, composer, 0, 1),
                false,
                null,
                false,
                14,
                null
            )
            val horizontalPadding = Dp.g(20f)
            // This 12 dp is used both as the vertical padding and as the spacer under the
            // subtitle.
            val spacing = 12f
            val paddedModifier = PaddingKt.j(sheetModifier, horizontalPadding, Dp.g(spacing))
            // Outer column of the sheet
            composer.h(-483455358)
            val arrangement = Arrangement
            val top = arrangement.h()
            val alignment = Alignment.Companion
            val columnPolicy = ColumnKt.a(top, alignment.k(), composer, 0)
            composer.h(-1323940314)
            val columnHash = ComposablesKt.a(composer, 0)
            val columnLocals = composer.s()
            val node = ComposeUiNode.Companion
            val columnFactory = node.a()
            val columnMaterializer = LayoutKt.a(paddedModifier)
            if (composer.L() == null) {
                ComposablesKt.c()
            }
            composer.B()
            if (composer.q()) {
                composer.N(columnFactory)
            } else {
                composer.u()
            }
            val columnUpdater = Updater.a(composer)
            Updater.b(columnUpdater, columnPolicy, node.c())
            Updater.b(columnUpdater, columnLocals, node.e())
            val columnSetHash = node.b()
            if (columnUpdater.q() || columnUpdater.i() != columnHash) {
                columnUpdater.A(columnHash)
                columnUpdater.U(columnHash, columnSetHash)
            }
            columnMaterializer(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
            composer.h(2058660585)
            // Header row: title and close button
            val headerModifier = SizeKt.k(SizeKt.h(Modifier, 0.0f, 1, null), Dp.g(48f), 0.0f, 2, null)
            val centerVertically = alignment.i()
            composer.h(693286680)
            val rowPolicy = RowKt.a(arrangement.g(), centerVertically, composer, 48)
            composer.h(-1323940314)
            val rowHash = ComposablesKt.a(composer, 0)
            val rowLocals = composer.s()
            val rowFactory = node.a()
            val rowMaterializer = LayoutKt.a(headerModifier)
            if (composer.L() == null) {
                ComposablesKt.c()
            }
            composer.B()
            if (composer.q()) {
                composer.N(rowFactory)
            } else {
                composer.u()
            }
            val rowUpdater = Updater.a(composer)
            Updater.b(rowUpdater, rowPolicy, node.c())
            Updater.b(rowUpdater, rowLocals, node.e())
            val rowSetHash = node.b()
            if (rowUpdater.q() || rowUpdater.i() != rowHash) {
                rowUpdater.A(rowHash)
                rowUpdater.U(rowHash, rowSetHash)
            }
            rowMaterializer(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
            composer.h(2058660585)
            val rowScope = RowScopeInstance
            val title = interfaceLanguageText(this@ContentEditionHostContent.appTexts, "interface_language")
            val titleModifier = RowScope.c(rowScope, Modifier, 1.0f, false, 2, null)
            val titleSize = TextUnitKt.g(18)
            val titleLineHeight = TextUnitKt.g(24)
            val titleWeight = FontWeight.Companion.e()
            E.J0_2.b(title, titleModifier, this@ContentEditionHostContent.theme.textPrimary, titleSize, null, titleWeight, null, 0L, null, null, titleLineHeight, 0, false, 0, 0, null, null, composer, 199680, 6, 130000)
            // The close button is disabled while a save is pending.
            val `enabled$iv$iv` = !isPending(this@ContentEditionHostContent.pendingState)
            // closeBits is forwarded into AppIconButton's change bits together with 0x30030.
            AppIconButton(close, SizeKt.p(Modifier, Dp.g(44f)), `enabled$iv$iv`, null, null, ComposableLambdaKt.e(-983601094, true, CloseButtonContent(this@ContentEditionHostContent.theme, this@ContentEditionHostContent.appTexts), composer, 54), composer, closeBits or 0x30030, 24)
            composer.H()
            composer.I()
            composer.H()
            composer.H()
            E.J0_2.b(interfaceLanguageText(this@ContentEditionHostContent.appTexts, "interface_language_global"), null, this@ContentEditionHostContent.theme.textSecondary, TextUnitKt.g(12), null, null, null, 0L, null, null, TextUnitKt.g(18), 0, false, 0, 0, null, null, composer, 3072, 6, 130034)
            SpacerKt.a(SizeKt.i(Modifier, Dp.g(spacing)), composer, 6)
            // Column with one entry per language
            val listModifier = y.a_2.a(Modifier)
            composer.h(-483455358)
            val listPolicy = ColumnKt.a(arrangement.h(), alignment.k(), composer, 0)
            composer.h(-1323940314)
            val listHash = ComposablesKt.a(composer, 0)
            val listLocals = composer.s()
            val listFactory = node.a()
            val listMaterializer = LayoutKt.a(listModifier)
            if (composer.L() == null) {
                ComposablesKt.c()
            }
            composer.B()
            if (composer.q()) {
                composer.N(listFactory)
            } else {
                composer.u()
            }
            val listUpdater = Updater.a(composer)
            Updater.b(listUpdater, listPolicy, node.c())
            Updater.b(listUpdater, listLocals, node.e())
            val listSetHash = node.b()
            if (listUpdater.q() || listUpdater.i() != listHash) {
                listUpdater.A(listHash)
                listUpdater.U(listHash, listSetHash)
            }
            listMaterializer(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
            composer.h(2058660585)
            composer.O(703623857)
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
            composer.z()
            composer.H()
            composer.I()
            composer.H()
            composer.H()
            // The bar follows pendingState, so it shows for the whole save, including the failure
            // path until finally runs.
            LoadingBar(isPending(this@ContentEditionHostContent.pendingState), null, 0L, composer, 0, 6)
            composer.O(-2013931911)
            // The failure text and retry button are composed only while isLoaded(failedState) is
            // true.
            if (isLoaded(this@ContentEditionHostContent.failedState)) {
                E.J0_2.b(interfaceLanguageText(this@ContentEditionHostContent.appTexts, "interface_language_failed"), null, E.N_2.a.a(composer, E.N_2.b).p(), TextUnitKt.g(13), null, null, null, 0L, null, null, TextUnitKt.g(19), 0, false, 0, 0, null, null, composer, 3072, 6, 130034)
                val retryEnabled = !isPending(this@ContentEditionHostContent.pendingState)
                composer.O(-2013925530)
                // The retry handler is built once and then always reused. It keeps the close
                // lambda and states captured when it was first composed.
                var `value$iv` = composer.i()
                if (`value$iv` == Composer.Companion.a()) {
                    `value$iv` = RetryLanguageClick(this@ContentEditionHostContent.errorState, close, this@ContentEditionHostContent.scope, this@ContentEditionHostContent.pendingState, this@ContentEditionHostContent.failedState, this@ContentEditionHostContent.expandedState, this@ContentEditionHostContent.prefs, this@ContentEditionHostContent.loadingState)
                    composer.A(`value$iv`)
                }
                val onRetry = `value$iv` as Function0<Unit>
                composer.z()
                // Retry is disabled while a save is pending, matching the language rows and the
                // close button.
                AppTextButton(onRetry, null, retryEnabled, null, null, null, null, null, null, false, ComposableLambdaKt.e(189926971, true, RetryLabelContent(this@ContentEditionHostContent.appTexts), composer, 54), composer, 6, 6, 1018)
            }
            composer.z()
            SpacerKt.a(SizeKt.i(Modifier, Dp.g(8f)), composer, 6)
            composer.H()
            composer.I()
            composer.H()
            composer.H()
            if (ComposerKt.J()) {
                ComposerKt.R()
            }
        }
    }
}

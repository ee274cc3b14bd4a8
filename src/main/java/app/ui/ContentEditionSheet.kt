/*
 * A scrolling drawer sheet built from many caller-owned state holders. The sheet itself keeps no
 * state: every composition reads those holders through helpers such as isPinned, isBusy and
 * isReady, and passes most of them on to ContentModeOptions and EditionOptions. The pinned flag
 * chooses between two layouts. Pinned shows only the option sections, each wired to a relocation
 * requester and a position recorder. Unpinned adds the interface-language chooser with retry, a
 * video-only edition summary and a footer with a close button.
 */
package app.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DrawerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.geometry.Rect
import app.account.AppTexts
import app.account.Strings
import app.media.ContentMarketChoices
import app.media.ContentPreference
import app.media.ContentPreferenceStore
import app.ui.ContentEditionVisuals.editionDisplayName
import app.ui.ContentEditionVisuals.languageDisplayName
import kotlinx.coroutines.CoroutineScope

/**
 * Each constructor property is a shared handle, not a snapshot, so writes made by child
 * composables or actions are seen on the next recomposition here. The caller must supply the same
 * holders across compositions for the remembered actions below to stay consistent.
 */
internal class ContentEditionSheet(
    private val scrollState: ScrollState,
    private val pinned: MutableState<Boolean>,
    private val colors: ThemeColors,
    private val firstRelocation: BringIntoViewRequester,
    private val secondRelocation: BringIntoViewRequester,
    private val flags: RegionFlags,
    private val texts: AppTexts,
    private val preference: ContentPreference?,
    private val valueState: MutableState<Rect?>,
    private val selection: MutableState<ContentMode>,
    private val flag2: MutableState<Boolean>,
    private val busyState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val retryState: MutableState<Boolean>,
    private val dirtyState: MutableState<Boolean>,
    private val onSelect: (ContentMode) -> Unit,
    private val drawerState: DrawerState,
    private val marketsState: MutableState<ContentMarketChoices?>,
    private val timestampState: MutableLongState,
    private val counterState: MutableIntState,
    private val loadingState: MutableState<Boolean>,
    private val refreshingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val accessState: MutableState<Boolean>,
    private val preferenceStore: ContentPreferenceStore,
    private val modeHandler: ContentModeExitHandler,
    private val editionActions: ContentEditionActions,
    private val pendingState: MutableState<Boolean>,
    private val searchFocus: MutableState<Rect?>,
    private val contentBuilder: FourArgLambda,
    private val readyState: MutableState<Boolean>,
    private val panelState: MutableState<AppTexts?>,
    private val failedState: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
    private val pinnedFlag: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
    private val pageState: MutableIntState,
    private val enabledState: MutableState<Boolean>,
) {
    // Rebuilds the whole sheet on each recomposition. Which blocks appear is decided fresh every
    // time from the current values of pinned, flags, readyState, failedState, selection and the
    // other holders.
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(drawerSheetScope: ColumnScope) {
        // The modifier order matters. Semantics are cleared while pinned, so accessibility sees
        // the column as empty. Insets are applied before verticalScroll so the system-bar area is
        // not scrolled. The 20dp/16dp padding comes after the scroll, so it scrolls with the
        // content.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .then(if (isPinned(pinned)) Modifier.clearAndSetSemantics {} else Modifier)
                    .windowInsetsPadding(WindowInsets.systemBars)
                    .verticalScroll(scrollState)
                    .padding(horizontal = 20.dp, vertical = 16.dp),
        ) {
            Text(
                text = Strings.textIn(texts, "content_mode_title"),
                color = colors.text,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 28.sp,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // While pinned, each section can be brought into view and reports its position.
            val editionModifier =
                if (isPinned(pinned)) {
                    // The recorder is remembered so one callback instance survives recompositions
                    // while pinned. It writes the section's layout bounds into valueState. When
                    // pinned turns false this branch leaves composition, so a later pin creates a
                    // new recorder.
                    Modifier
                        .bringIntoViewRequester(firstRelocation)
                        .onGloballyPositioned(remember { EditionOptionsPositionRecorder(valueState) })
                } else {
                    Modifier
                }
            // Only defines the section; nothing is composed until it is called below. The outer
            // modifier sizes the section, while editionModifier carries the pinned-only relocation
            // and position hooks.
            val editionOptions: @Composable (Modifier) -> Unit = { modifier ->
                EditionOptions(
                    modifier,
                    editionModifier,
                    flags,
                    preference,
                    texts,
                    selection,
                    flag2,
                    busyState,
                    pinned,
                    scope,
                    retryState,
                    dirtyState,
                    onSelect,
                    drawerState,
                    marketsState,
                    timestampState,
                    counterState,
                    loadingState,
                    refreshingState,
                    errorState,
                    accessState,
                    preferenceStore,
                    modeHandler,
                    editionActions,
                    pendingState,
                )
            }
            // Same arrangement as the edition section, but it uses secondRelocation and records
            // into searchFocus instead of valueState.
            val modeModifier =
                if (isPinned(pinned)) {
                    Modifier
                        .bringIntoViewRequester(secondRelocation)
                        .onGloballyPositioned(remember { ContentModeOptionsPositionRecorder(searchFocus) })
                } else {
                    Modifier
                }
            val modeOptions: @Composable (Modifier) -> Unit = { modifier ->
                ContentModeOptions(
                    modifier,
                    modeModifier,
                    preference,
                    texts,
                    selection,
                    flag2,
                    busyState,
                    pinned,
                    contentBuilder,
                    scope,
                    drawerState,
                    dirtyState,
                    onSelect,
                    editionActions,
                    marketsState,
                    timestampState,
                    counterState,
                    loadingState,
                    refreshingState,
                    errorState,
                    modeHandler,
                    pendingState,
                )
            }
            // Mode options are always placed above edition options, whatever order the lambdas are
            // declared in. Each appears only when its flag from RegionFlags is set.
            if (flags.hasModeOptions()) {
                modeOptions(Modifier.fillMaxWidth())
            }
            // The 4dp gap is added only when both sections are present, so a lone section gets no
            // stray spacing.
            if (flags.hasModeOptions() && flags.hasEditionOptions()) {
                Spacer(modifier = Modifier.height(4.dp))
            }
            if (flags.hasEditionOptions()) {
                editionOptions(Modifier.fillMaxWidth())
            }
            // Everything inside this branch is hidden while pinned, which keeps the pinned layout
            // limited to the two option sections.
            if (!isPinned(pinned)) {
                Spacer(modifier = Modifier.height(16.dp))
                HorizontalDivider(color = colors.surface.copy(alpha = 0.14f))
                Spacer(modifier = Modifier.height(16.dp))
                // Until readyState is true, the chooser gets null texts and is disabled. It is
                // also disabled while flag2 or busyState is set.
                val languageTexts = if (isReady(readyState)) texts else null
                val languageEnabled = !isFlag2Set(flag2) && !isBusy(busyState) && isReady(readyState)
                // The reset action is remembered once with the five state holders it acts on, so
                // recompositions reuse the same click handler.
                editionUnavailable(
                    languageTexts,
                    languageEnabled,
                    remember {
                        ContentEditionResetAction(
                            panelState,
                            failedState,
                            expandedState,
                            pinnedFlag,
                            visibleState,
                        )
                    },
                )
                // Because && binds tighter than ||, this reads busy || (!ready && !failed). For
                // example, not busy, not ready and failed gives false: the spinner hides and only
                // the failure text and retry button show.
                ProgressIndicator(isBusy(busyState) || !isReady(readyState) && !isFailed(failedState))
                if (isFailed(failedState)) {
                    Text(
                        text = Strings.textIn(texts, "interface_language_failed"),
                        color = MaterialTheme.colorScheme.error,
                        fontSize = 13.sp,
                        lineHeight = 19.sp,
                    )
                    // Retry is disabled while busy. Its remembered action increments pageState
                    // rather than touching failedState directly.
                    val retryEnabled = !isBusy(busyState)
                    AppButton(
                        onClick = remember { IncrementCounterAction(pageState) },
                        enabled = retryEnabled,
                        content = { RetryLabel(texts) },
                    )
                }
                // This video-only block needs a non-null preference of the "international" edition;
                // any other edition skips the whole block.
                if (readSelection(selection) == ContentMode.VIDEO &&
                    preference != null &&
                    preference.edition == "international"
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    HorizontalDivider(color = colors.surface.copy(alpha = 0.14f))
                    Spacer(modifier = Modifier.height(16.dp))
                    // The collapsed argument and the toggle both use enabledState, which also
                    // gates the details column below. Toggling this setting therefore shows or
                    // hides that column.
                    ContentEditionTwoFactorSetting(
                        title = Strings.textIn(texts, "edition_preferences_title"),
                        enabled = !isFlag2Set(flag2) && !isBusy(busyState),
                        collapsed = isEntryEnabled(enabledState),
                        onToggle = remember { ToggleStateAction(enabledState) },
                    )
                    // countryName is computed once, even when markets are null, because both the
                    // unavailable message and the summary use it.
                    val countryName = editionDisplayName(preference.market, texts, readMarkets(marketsState))
                    // The unavailable message appears only after market choices are loaded and do
                    // not contain the preference's market. While the choices are still null, no
                    // message is shown.
                    if (readMarkets(marketsState) != null) {
                        val markets = readMarkets(marketsState)
                        if (markets == null || !markets.containsMarket(preference.market)) {
                            Text(
                                text = Strings.textIn(texts, "edition_country_unavailable", countryName),
                                color = MaterialTheme.colorScheme.error,
                                fontSize = 13.sp,
                                lineHeight = 19.sp,
                            )
                        }
                    }
                    // The details column is composed only while enabledState is true.
                    if (isEntryEnabled(enabledState)) {
                        Spacer(modifier = Modifier.height(12.dp))
                        // The column has no bottom padding; the edit row below adds only top
                        // padding, so the button sits at the clipped card's lower edge.
                        Column(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(colors.surface.copy(alpha = 0.05f))
                                    .padding(start = 12.dp, top = 12.dp, end = 12.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // When contentLocale is empty, the language line falls back to the
                            // preference's locale. A set contentLocale always takes precedence.
                            EditionPreferenceSummary(
                                label = Strings.textIn(texts, "edition_country_label"),
                                value = countryName,
                                secondaryLabel = Strings.textIn(texts, "edition_content_language"),
                                secondaryValue =
                                    languageDisplayName(
                                        preference.contentLocale.ifEmpty { preference.locale },
                                        texts,
                                    ),
                                annotation = true,
                            )
                            HorizontalDivider(color = colors.surface.copy(alpha = 0.1f))
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                                horizontalArrangement = Arrangement.End,
                            ) {
                                // Unlike the remembered actions above, this handler is built anew
                                // on every recomposition from scope, drawerState and accessState.
                                // It shares the enable rule of the toggle above: off while flag2
                                // or busyState is set.
                                ContentEditionTwoFactorSetting(
                                    title = Strings.textIn(texts, "edition_edit"),
                                    enabled = !isFlag2Set(flag2) && !isBusy(busyState),
                                    onToggle = ContentEditionSheetEdit(scope, drawerState, accessState),
                                )
                            }
                        }
                    }
                }
            }
            // This spacer is shown in both layouts, so the pinned sheet also ends with 24dp of
            // space.
            Spacer(modifier = Modifier.height(24.dp))
            // The footer appears only in the unpinned layout.
            if (!isPinned(pinned)) {
                Text(
                    text = Strings.textIn(texts, "edition_independent"),
                    color = colors.onSurface,
                    fontSize = 12.sp,
                    lineHeight = 18.sp,
                )
                // flag2 drives this spinner and also disables the close button. It disables the
                // language chooser and both edition toggles above as well, so no input is accepted
                // while it is set.
                ProgressIndicator(isFlag2Set(flag2))
                // When dirtyState is set, the "preference_unchanged" error text appears above the
                // close button.
                if (isDirty(dirtyState)) {
                    Text(
                        text = Strings.textIn(texts, "preference_unchanged"),
                        color = MaterialTheme.colorScheme.error,
                        fontSize = 13.sp,
                        lineHeight = 19.sp,
                    )
                }
                val closeEnabled = !isFlag2Set(flag2)
                // A new CloseDrawerAction is built from scope and drawerState on each
                // recomposition. The button fills the width and is at least 48dp tall.
                AppButton(
                    onClick = CloseDrawerAction(scope, drawerState),
                    modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
                    enabled = closeEnabled,
                    content = { CloseLabel(texts) },
                )
            }
        }
    }
}

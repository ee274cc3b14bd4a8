/*
 * Chooses and draws the main content body from state shared with its caller. EditionContentLambda
 * holds the caller's state objects and callbacks, and contentModePresentation reads them at
 * composition to pick one page: a read-failure page, a spinner, a blocked-edition page, the anime
 * content, the mainland content or the market page. The top-level helpers below draw those pages
 * or write state in answer to their buttons. Writing a MutableState makes Compose recompose, which
 * runs the choice again. The order of the checks sets priority: a failed read first, then a
 * missing preference, then the paused flag, then edition access.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.media.ContentMarketChoices
import app.media.ContentPreference
import app.media.ContentPreferenceStore
import app.account.AppTexts
import app.account.Strings
import android.app.Activity
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every field comes from the caller, and the MutableState objects are shared with it, so a write
 * made here, such as a retry counter bump or a market selection, is seen by the caller's own
 * readers.
 */
internal class EditionContentLambda(
    private val colors: ThemeColors,
    private val preference: ContentPreference?,
    private val animeContent: (@Composable (() -> Unit, () -> Unit) -> Unit)?,
    private val refreshing: MutableState<Boolean>,
    private val paused: MutableState<Boolean>,
    private val accessRetryCount: MutableIntState,
    private val mainlandContent: @Composable (() -> Unit) -> Unit,
    private val onSelectEdition: (String) -> Unit,
    private val marketPickerBridge: MutableState<String?>,
    private val marketChoices: MutableState<ContentMarketChoices?>,
    private val marketsUpdatedAt: MutableLongState,
    private val selectedMarketIndex: MutableIntState,
    private val marketContent: @Composable (() -> Unit, () -> Unit) -> Unit,
    private val loading: MutableState<Boolean>,
    private val retryCount: MutableIntState,
    private val texts: AppTexts,
    private val mode: MutableState<ContentMode>,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val completed: MutableState<Boolean>,
    private val skipped: MutableState<Boolean>,
    private val pendingStable: MutableState<Boolean>,
    private val pendingCollaboration: MutableState<Boolean>,
    private val retryStable: MutableState<Boolean>,
    private val store: ContentPreferenceStore,
    private val exitHandler: ContentModeExitHandler,
    private val reporter: ProgressReporter,
    private val animeAccessRetry: MutableState<Boolean>,
) {
    @Composable
    internal fun contentModePresentation() {
        // Branches are tested top down and the first match wins, so a read failure hides every
        // other page even when a preference is present.
        when {
            // The stored preference could not be read; show the error with a retry button.
            loading.value -> {
            // Colours the status and navigation bars to match this page's background while the
            // failure page shows.
            parentalUsageScaffold(colors.systemBar, colors.background)
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(colors.background)
                        .windowInsetsPadding(WindowInsets.systemBars)
                        .verticalScroll(rememberScrollState())
                        .padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = Strings.textIn(texts, "preference_read_failed"),
                    color = colors.onBackground,
                )
                // Only bumps the counter, for example from 0 to 1; this button changes no other
                // state.
                AppTextButton(
                    onClick = { retryCount.value = retryCount.value + 1 },
                ) {
                    Text(text = Strings.textIn(texts, "retry"))
                }
            }
        }
            // A missing preference with no read failure shows a white spinner on black. Because
            // preference is a private val, passing this test lets the later branches use it as
            // non-null.
            preference == null -> {
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black),
                contentAlignment = Alignment.Center,
            ) {
                contentModeRenderer(color = Color.White)
            }
        }
            // While paused is false only a centred spinner shows, so any content or access page
            // appears only once paused is true; retryAccess sets it false to send the view here.
            !paused.value -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                contentModeRenderer()
            }
        }
            else -> {
            val activeTab = mode.value
            val states: List<MutableState<*>> = listOf(refreshing, paused)
            @Suppress("UNCHECKED_CAST")
            val retry = RetryAccessReference(states[0] as MutableState<Any?>, states[1] as MutableState<Any?>, accessRetryCount)
            when {
                // The anime access check comes before the anime content, so a disabled anime
                // edition shows its notice instead. A null choice set, or one with no editions,
                // gives null rather than false here, and the content then shows.
                activeTab == ContentMode.ANIME &&
                    animeContent != null &&
                    marketChoices.value?.editions?.anime?.enabled == false ->
                    accessFlow(
                        accessMessage(texts, marketChoices, "anime"),
                        refreshing.value,
                        { scope.launch { drawerState.open() } },
                        retry,
                    )
                // The second callback leaves the anime mode; of all the state passed to
                // exitAnimeContent, only exitHandler is used.
                mode.value == ContentMode.ANIME && animeContent != null ->
                    animeContent(
                        { scope.launch { drawerState.open() } },
                        {
                            exitAnimeContent(
                                scope,
                                completed,
                                skipped,
                                pendingStable,
                                pendingCollaboration,
                                onSelectEdition,
                                drawerState,
                                marketChoices,
                                marketsUpdatedAt,
                                selectedMarketIndex,
                                paused,
                                refreshing,
                                retryStable,
                                texts,
                                mode,
                                marketPickerBridge,
                                store,
                                exitHandler,
                                reporter,
                                animeAccessRetry,
                            )
                        },
                    )
                // Same null rule as the anime check: only an explicit enabled == false for the
                // current edition blocks it; unknown access falls through to the content.
                marketChoices.value?.editions?.getAccessFor(preference.edition)?.enabled == false ->
                    accessFlow(
                        accessMessage(texts, marketChoices, preference.edition),
                        refreshing.value,
                        { scope.launch { drawerState.open() } },
                        retry,
                    )
                // The mainland edition gets only the drawer opener, with none of the market state.
                preference.edition == "mainland" ->
                    mainlandContent { scope.launch { drawerState.open() } }
                else ->
                    marketTabScreen(
                        preference,
                        onSelectEdition,
                        { scope.launch { drawerState.open() } },
                        { marketPickerBridge.value = null },
                        marketChoices.value,
                        selectedMarketIndex.intValue,
                        marketsUpdatedAt.longValue,
                        { selection -> selectMarket(marketChoices, marketsUpdatedAt, selectedMarketIndex, selection) },
                        marketContent,
                        refreshing.value,
                    )
            }
        }
        }
    }
}

/*
 * The body chooser's helpers, written from its calls: the bar colours of the failure page, the
 * spinner, the blocked-edition page with its retry, leaving the anime mode, and the market page.
 */

/** Gives the system bars the page's colours. */
@Composable
internal fun parentalUsageScaffold(statusBar: Color, navigationBar: Color) {
    // Outside an Activity context there is no window, and the function returns without changing
    // any colours.
    val window = (LocalContext.current as? Activity)?.window ?: return
    // SideEffect runs after each successful composition, so the colours are applied again whenever
    // the caller recomposes with new values.
    SideEffect {
        window.statusBarColor = statusBar.toArgb()
        window.navigationBarColor = navigationBar.toArgb()
    }
}

/**
 * Both spinner branches use this: with white on black when there is no preference, and with the
 * default when not paused.
 */
@Composable
internal fun contentModeRenderer(color: Color = Color.Unspecified) {
    ProgressIndicator(color = color)
}

/** The server's notice for an edition it has closed. */
internal fun accessMessage(texts: AppTexts, choices: MutableState<ContentMarketChoices?>, edition: String): String =
    choices.value?.editions?.getAccessFor(edition)?.notice.orEmpty()

/** A closed edition: its notice, a retry of the access check, and the drawer to choose another. */
@Composable
internal fun accessFlow(message: String, refreshing: Boolean, openDrawer: () -> Unit, retry: () -> Unit) {
    // Colours come from the LocalRowColors composition local rather than from ThemeColors, so this
    // page follows whatever palette an ancestor provides.
    val palette = LocalRowColors.current
    Column(
        Modifier.fillMaxSize().background(palette.background).windowInsetsPadding(WindowInsets.systemBars).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(message, color = palette.textPrimary)
        ProgressIndicator(refreshing)
        // Retry is disabled while refreshing, so taps during a check cannot queue further counter
        // bumps.
        AppTextButton(onClick = retry, enabled = !refreshing) { Text(Strings.text("retry")) }
        AppTextButton(onClick = openDrawer) { Text(Strings.text("content_mode_title")) }
    }
}

/** Checks the access again: the spinner shows until the loader, keyed on [counter], is done. */
fun retryAccess(refreshing: MutableState<Any?>, paused: MutableState<Any?>, counter: MutableIntState) {
    // For example, with counter at 2: refreshing becomes true, paused false, and counter 3. The
    // next composition of contentModePresentation then takes the not-paused spinner branch, unless
    // loading is set or the preference is null.
    refreshing.value = true
    paused.value = false
    counter.intValue += 1
}

/** Leaves the anime mode for the video edition. */
internal fun exitAnimeContent(
    scope: CoroutineScope,
    completed: MutableState<Boolean>,
    skipped: MutableState<Boolean>,
    pendingStable: MutableState<Boolean>,
    pendingCollaboration: MutableState<Boolean>,
    onSelectEdition: (String) -> Unit,
    drawerState: DrawerState,
    marketChoices: MutableState<ContentMarketChoices?>,
    marketsUpdatedAt: MutableLongState,
    selectedMarketIndex: MutableIntState,
    paused: MutableState<Boolean>,
    refreshing: MutableState<Boolean>,
    retryStable: MutableState<Boolean>,
    texts: AppTexts,
    mode: MutableState<ContentMode>,
    marketPickerBridge: MutableState<String?>,
    store: ContentPreferenceStore,
    exitHandler: ContentModeExitHandler,
    reporter: ProgressReporter,
    animeAccessRetry: MutableState<Boolean>,
) {
    // Leaving is delegated entirely to exitHandler; none of the other arguments is read.
    exitHandler.exit()
}

/** The page of a market edition: the market's content. */
@Composable
internal fun marketTabScreen(
    preference: ContentPreference,
    onSelectEdition: (String) -> Unit,
    openDrawer: () -> Unit,
    clearBridge: () -> Unit,
    choices: ContentMarketChoices?,
    selectedIndex: Int,
    updatedAt: Long,
    onSelectMarket: (Int) -> Unit,
    marketContent: @Composable (() -> Unit, () -> Unit) -> Unit,
    refreshing: Boolean,
) {
    // The market content receives the drawer opener and the callback that clears
    // marketPickerBridge to null.
    marketContent(openDrawer, clearBridge)
}

/** Keeps the chosen market tab and when it was chosen. */
internal fun selectMarket(choices: MutableState<ContentMarketChoices?>, updatedAt: MutableLongState, index: MutableIntState, selection: Int) {
    // For example, selection 2 stores index 2 and stamps updatedAt with the current wall-clock
    // time in milliseconds; the choice set itself is not changed.
    index.intValue = selection
    updatedAt.longValue = System.currentTimeMillis()
}

package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.AppTexts
import app.account.AppearancePrefs
import app.account.Strings
import app.media.ContentMarket
import app.media.ContentMarketChoices
import app.media.ContentPreference
import app.media.ContentPreferenceStore
import app.media.ContentRepository
import app.media.LanguageOption
import app.ui.ContentEditionVisuals.editionDisplayName
import app.ui.ContentEditionVisuals.languageDisplayName
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * The edition drawer's host and the pieces of it that no file held, written from their callers
 * (ContentEditionSheet, EditionContentSlot, GroupContentLambda, AnimeModeGroupContent and the switch
 * actions): the drawer drawn by ContentEditionSheet, the content mode and edition switches, and the
 * international market and content-language choice.
 */

/** The content builder handed to the mode rows. */
typealias FourArgLambda = (Any?, Any?, Any?, Any?) -> Unit

/** Which sections the drawer shows: the video editions and the anime mode. */
class RegionFlags(private val mainland: Boolean, private val international: Boolean, private val anime: Boolean) {
    fun isMainland(): Boolean = mainland
    fun isInternational(): Boolean = international
    fun hasModeOptions(): Boolean = anime
    fun hasEditionOptions(): Boolean = mainland || international
}

/**
 * Switches the edition kept in the content preferences, and through [modes] the content mode. The
 * international edition needs a market: the saved one, else the one the user picks.
 */
class ContentEditionActions(
    private val store: ContentPreferenceStore,
    private val repository: ContentRepository,
    private val modes: ContentModeExitHandler,
    private val preference: MutableState<ContentPreference?>,
    private val markets: MutableState<ContentMarketChoices?>,
) : ContentModeExitHandler by modes {
    /** The market choices, loaded once. */
    suspend fun markets(): ContentMarketChoices =
        markets.value ?: repository.fetchInternationalMarkets().also { markets.value = it }

    /** Saves [edition]; false when the international edition has no market to keep yet. */
    suspend fun switchEdition(edition: String): Boolean {
        val saved = withContext(Dispatchers.IO) { store.load() }
        if (edition == "mainland") {
            save(ContentPreference("mainland", "", "", ""))
            return true
        }
        val market = markets().resolveMarket(saved)
        if (!markets().containsMarket(market)) return false
        save(saved.copy("international", market, saved.locale, saved.contentLocale))
        return true
    }

    /** Saves the international edition with [market] and [contentLocale]. */
    suspend fun saveMarket(market: String, contentLocale: String) {
        val saved = withContext(Dispatchers.IO) { store.load() }
        save(ContentPreference("international", market, saved.locale.ifEmpty { "zh-Hant" }, contentLocale))
    }

    private suspend fun save(next: ContentPreference) {
        withContext(Dispatchers.IO) { store.save(next) }
        preference.value = next
    }
}

fun isPinned(state: MutableState<Boolean>): Boolean = state.value
fun isReady(state: MutableState<Boolean>): Boolean = state.value
fun isFlag2Set(state: MutableState<Boolean>): Boolean = state.value
fun isBusy(state: MutableState<Boolean>): Boolean = state.value
fun isFailed(state: MutableState<Boolean>): Boolean = state.value
fun isDirty(state: MutableState<Boolean>): Boolean = state.value
fun isEntryEnabled(state: MutableState<Boolean>): Boolean = state.value
fun isPending(state: MutableState<Boolean>): Boolean = state.value
fun readMarkets(state: MutableState<ContentMarketChoices?>): ContentMarketChoices? = state.value
internal fun readSession(state: MutableState<KeyedTimeout?>): KeyedTimeout? = state.value
internal fun writeSession(state: MutableState<KeyedTimeout?>, value: KeyedTimeout?) {
    state.value = value
}
fun writeSelection(state: MutableState<ContentMode>, mode: ContentMode) {
    state.value = mode
}
fun setRefreshing(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/** Keeps where the edition options sit, for the content-mode guide. */
class EditionOptionsPositionRecorder(private val bounds: MutableState<Rect?>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        bounds.value = coordinates.boundsInRoot()
    }
}

/** Keeps where the content-mode options sit, for the content-mode guide. */
class ContentModeOptionsPositionRecorder(private val bounds: MutableState<Rect?>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        bounds.value = coordinates.boundsInRoot()
    }
}

@Suppress("UNCHECKED_CAST")
private fun MutableState<*>.write(value: Any?) {
    (this as MutableState<Any?>).value = value
}

/**
 * Switches to the video [edition]: the options are disabled while it runs ([loading]); a failure
 * marks the preference unchanged ([busy]); an international edition without a market opens the
 * market choice ([pending]) instead. On success the video mode is chosen through [onResult].
 */
internal fun launchPageLoadOptional(
    scope: CoroutineScope,
    pageState: MutableState<*>,
    loading: MutableState<*>,
    ready: MutableState<*>,
    busy: MutableState<*>,
    onResult: (Any?) -> Unit,
    drawerState: DrawerState,
    locked: MutableState<*>,
    timestamp: MutableLongState,
    counter: MutableIntState,
    refreshing: MutableState<*>,
    visible: MutableState<*>,
    active: MutableState<*>,
    texts: AppTexts,
    editing: MutableState<*>,
    pending: MutableState<*>,
    store: ContentPreferenceStore,
    modeStore: ContentModeExitHandler,
    exitHandler: ContentEditionActions,
    panelOpen: MutableState<*>,
    edition: String,
    action: () -> Unit = {},
) {
    if (loading.value == true) return
    loading.write(true)
    scope.launch {
        try {
            if (exitHandler.switchEdition(edition)) {
                busy.write(false)
                onResult(ContentMode.VIDEO)
                action()
            } else {
                pending.write(true)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            busy.write(true)
        } finally {
            loading.write(false)
        }
    }
}

/** Chooses the anime mode, unless a switch runs. */
internal fun switchAnime(
    onSwitch: FourArgLambda,
    scope: CoroutineScope,
    pending: MutableState<*>,
    flag2: MutableState<*>,
    selection: MutableState<*>,
    drawerState: DrawerState,
    gate: MutableState<*>,
    onModeChange: (Any?) -> Unit,
    exitHandler: ContentModeExitHandler,
    busy: MutableState<*>,
    timestamp: MutableLongState,
    counter: MutableIntState,
    active: MutableState<*>,
    hovered: MutableState<*>,
    checked: MutableState<*>,
    texts: AppTexts,
    modeStore: ContentModeExitHandler,
    retained: MutableState<*>,
) {
    if (flag2.value == true || pending.value == true) return
    // The host's switch (AnimeSequence) clears flag2 when it ends.
    flag2.write(true)
    onSwitch(selection, gate, flag2, drawerState)
}

/** The video editions (mainland, international) of the drawer. */
@Composable
internal fun EditionOptions(
    modifier: Modifier,
    editionModifier: Modifier,
    flags: RegionFlags,
    preference: ContentPreference?,
    texts: AppTexts,
    selection: MutableState<ContentMode>,
    flag2: MutableState<Boolean>,
    busyState: MutableState<Boolean>,
    pinned: MutableState<Boolean>,
    scope: CoroutineScope,
    retryState: MutableState<Boolean>,
    dirtyState: MutableState<Boolean>,
    onSelect: (ContentMode) -> Unit,
    drawerState: DrawerState,
    marketsState: MutableState<ContentMarketChoices?>,
    timestampState: MutableLongState,
    counterState: MutableIntState,
    loadingState: MutableState<Boolean>,
    refreshingState: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
    accessState: MutableState<Boolean>,
    preferenceStore: ContentPreferenceStore,
    modeHandler: ContentModeExitHandler,
    editionActions: ContentEditionActions,
    pendingState: MutableState<Boolean>,
) {
    GroupContentLambda(
        editionModifier, flags, preference, texts, selection, flag2, busyState, pinned, scope, retryState, dirtyState,
        { onSelect(it as ContentMode) }, drawerState, marketsState, timestampState, counterState, loadingState,
        refreshingState, errorState, accessState, preferenceStore, modeHandler, editionActions, pendingState,
    ).GroupContent(modifier)
}

/** The content-mode row (anime) of the drawer. */
@Composable
internal fun ContentModeOptions(
    modifier: Modifier,
    modeModifier: Modifier,
    preference: ContentPreference?,
    texts: AppTexts,
    selection: MutableState<ContentMode>,
    flag2: MutableState<Boolean>,
    busyState: MutableState<Boolean>,
    pinned: MutableState<Boolean>,
    contentBuilder: FourArgLambda,
    scope: CoroutineScope,
    drawerState: DrawerState,
    dirtyState: MutableState<Boolean>,
    onSelect: (ContentMode) -> Unit,
    editionActions: ContentEditionActions,
    marketsState: MutableState<ContentMarketChoices?>,
    timestampState: MutableLongState,
    counterState: MutableIntState,
    loadingState: MutableState<Boolean>,
    refreshingState: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
    modeHandler: ContentModeExitHandler,
    pendingState: MutableState<Boolean>,
) {
    AnimeModeGroupContent(
        modeModifier, preference, texts, selection, flag2, busyState, pinned, contentBuilder, scope, drawerState,
        dirtyState, { onSelect(it as ContentMode) }, editionActions, marketsState, timestampState, counterState,
        loadingState, refreshingState, errorState, modeHandler, pendingState,
    ).drawAnimeGroup(modifier)
}

/** The interface language entry: the current language, which opens the language choice. */
@Composable
internal fun editionUnavailable(texts: AppTexts?, enabled: Boolean, onClick: () -> Unit) {
    AppTextButton(onClick = onClick, enabled = enabled) {
        Text(texts?.let { Locale.forLanguageTag(it.code()).let { locale -> locale.getDisplayName(locale) } } ?: "")
    }
}

@Composable
internal fun RowScope.RetryLabel(texts: AppTexts) {
    RetryButtonSlot(texts)(this)
}

@Composable
internal fun CloseLabel(texts: AppTexts) {
    Text(Strings.textIn(texts, "close"))
}

/** A titled row that toggles or opens something. */
@Composable
internal fun ContentEditionTwoFactorSetting(title: String, enabled: Boolean, collapsed: Boolean = false, onToggle: () -> Unit) {
    val palette = LocalRowColors.current
    Row(
        Modifier.fillMaxWidth().appClickable(enabled = enabled, role = Role.Button, onClick = onToggle).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, Modifier.weight(1f), color = if (enabled) palette.textPrimary else palette.mutedText, fontSize = 14.sp)
        Text(if (collapsed) "⌃" else "›", color = palette.textSecondary, fontSize = 16.sp)
    }
}

/**
 * Two labelled values: the market and the content language, drawn by ContentEditionVisuals (the
 * language pair above the market pair; annotation is its compact form, inside the sheet's panel).
 */
@Composable
internal fun EditionPreferenceSummary(label: String, value: String, secondaryLabel: String, secondaryValue: String, annotation: Boolean) {
    ContentEditionVisuals.EditionPreferenceSummary(secondaryLabel, secondaryValue, label, value, annotation, currentComposer, 0, 0)
}

/** Opens the market choice over the content, closing the drawer. */
class ContentEditionSheetEdit(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val accessState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        accessState.value = true
        scope.launch { drawerState.close() }
    }
}

class CloseDrawerAction(private val scope: CoroutineScope, private val drawerState: DrawerState) : () -> Unit {
    override fun invoke() {
        scope.launch { drawerState.close() }
    }
}

/** One choice of a list: its text, a mark when chosen, and an arrow when it opens more. */
@Composable
fun LanguageRow(text: String, selected: Boolean, expanded: Boolean?, onClick: () -> Unit) {
    val palette = LocalRowColors.current
    Row(
        Modifier.fillMaxWidth().appClickable(role = Role.RadioButton, onClick = onClick).padding(horizontal = 4.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, Modifier.weight(1f), color = if (selected) palette.accent else palette.textPrimary, fontSize = 15.sp)
        if (selected) Text("✓", color = palette.accent, fontSize = 15.sp)
        if (expanded != null) Text(if (expanded) "⌃" else "⌄", color = palette.textSecondary, fontSize = 15.sp)
    }
}

/**
 * The international market and content-language choice, opened from the drawer: one row per
 * market, the chosen market's content languages under it, and the switch to that market.
 */
@Composable
private fun InternationalEntry(
    texts: AppTexts,
    preference: ContentPreference?,
    actions: ContentEditionActions,
    marketsState: MutableState<ContentMarketChoices?>,
    onDone: () -> Unit,
    onClose: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val market = remember { mutableStateOf(preference?.market.orEmpty()) }
    val language = remember { mutableStateOf(preference?.contentLocale.orEmpty()) }
    val languageName = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }
    // A saved market shows alone until its edit button opens the others.
    val editing = remember { mutableStateOf(preference?.market.isNullOrEmpty()) }
    LaunchedEffect(Unit) { runCatching { actions.markets() }.onFailure { failed.value = true } }
    AppDialog(
        onDismissRequest = onClose,
        confirmButton = {
            AppDialogButton(onClick = {
                busy.value = true
                scope.launch {
                    try {
                        actions.saveMarket(market.value, language.value)
                        onDone()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failed.value = true
                    } finally {
                        busy.value = false
                    }
                }
            }, enabled = !busy.value && marketsState.value?.containsMarket(market.value) == true) { EditSwitchContent(texts)(this) }
        },
        dismissButton = {
            AppDialogButton(onClick = onClose) {
                if (preference != null) CancelEditionButtonContent(preference, texts).renderCancelButton(this) else CloseLabel(texts)
            }
        },
    ) {
        Row { CountryButtonContent(texts)(this) }
        if (failed.value) Text(Strings.textIn(texts, "preference_unchanged"), color = LocalRowColors.current.textSecondary, fontSize = 13.sp)
        Column {
            for (item in (marketsState.value?.items as List<ContentMarket>?).orEmpty()) {
                val chosen = item.code == market.value
                if (!editing.value && !chosen) continue
                ContentPreferenceDialogWrapper(editionDisplayName(item.code, texts, marketsState.value), chosen, chosen) {
                    market.value = item.code
                    language.value = item.defaultContentLanguage
                }.renderDialog()
                if (chosen) {
                    for (code in item.contentLanguages as List<String>) {
                        val option = LanguageOption(code, Locale.forLanguageTag(code).getDisplayName(Locale.ENGLISH))
                        ContentPreferenceDialogWrapper(languageDisplayName(code, texts), code == language.value, null,
                            SyncTwoStatesAction(option, language, languageName)::syncStates).renderDialog()
                    }
                }
            }
            if (!editing.value) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    AppTextButton(onClick = { editing.value = true }) { EditButtonContent(texts)(this) }
                }
            }
        }
    }
}

/**
 * The edition drawer over [content]: ContentEditionSheet in its slot, the mode and edition
 * switches, and the market choice. While [pinned] (the content-mode guide) only the mode and
 * edition sections show and their places go to [animeRegion] and [videoRegion]; [guide] (the
 * content-mode guide) is drawn over it then, and the region it lights is brought into view.
 */
@Composable
fun ContentEditionHost(
    repository: ContentRepository,
    drawerState: DrawerState,
    mode: ContentMode,
    onSelectMode: (ContentMode) -> Unit,
    pinned: MutableState<Boolean>,
    animeRegion: MutableState<Rect?>,
    videoRegion: MutableState<Rect?>,
    guide: @Composable (onIndexChanged: (Int?) -> Unit) -> Unit = {},
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val colors = LocalRowColors.current
    val texts = Strings.languageState.value as AppTexts
    val store = remember(context) { ContentPreferenceStore(context, "") }
    val preference = remember { mutableStateOf<ContentPreference?>(runCatching { store.load() }.getOrNull()) }
    val markets = remember { mutableStateOf<ContentMarketChoices?>(null) }
    val selection = remember { mutableStateOf(mode) }
    selection.value = mode
    val modes = remember(onSelectMode) {
        object : ContentModeExitHandler {
            override fun setMode(mode: ContentMode) = onSelectMode(mode)
            override fun exit() = onSelectMode(ContentMode.VIDEO)
        }
    }
    val actions = remember(store, repository, modes) { ContentEditionActions(store, repository, modes, preference, markets) }
    val flag2 = remember { mutableStateOf(false) }
    val access = remember { mutableStateOf(false) }
    val states = remember { List(20) { mutableStateOf(false) } }
    val ready = remember { mutableStateOf(true) }
    val languageChoice = remember { mutableStateOf<AppTexts?>(null) }
    val scroll = rememberScrollState()
    // The anime switch under way, and the label it leaves; the switch ends once the anime mode shows.
    val session = remember { mutableStateOf<KeyedTimeout?>(null) }
    val modeLabel = remember { mutableStateOf<Any?>(null) }
    LaunchedEffect(mode, session.value) { session.value?.signalScope(mode.key) }
    val animeSwitch: FourArgLambda = { chosen, unchanged, busy, _ ->
        @Suppress("UNCHECKED_CAST")
        val sequence = AnimeSequence(scroll, drawerState, Strings.textIn(texts, "content_mode_anime"), modes, session,
            chosen as MutableState<ContentMode>, modeLabel, unchanged as MutableState<Boolean>, busy as MutableState<Boolean>)
        scope.launch { sequence.invokeOn(this) }
    }
    val editionRelocation = remember { BringIntoViewRequester() }
    val modeRelocation = remember { BringIntoViewRequester() }
    val regionFlags = remember { RegionFlags(true, true, true) }
    val slot = EditionContentSlot(
        300.dp, colors, scroll, pinned, editionRelocation, modeRelocation,
        regionFlags, texts, preference.value, videoRegion, selection, flag2, states[0], scope, states[1], states[2],
        onSelectMode, drawerState, markets, remember { mutableLongStateOf(0L) }, remember { mutableIntStateOf(0) }, states[3],
        states[4], states[5], access, store, modes, actions, states[6], animeRegion, animeSwitch, ready, languageChoice,
        states[7], states[8], states[9], states[10], remember { mutableIntStateOf(0) }, states[11],
    )
    // The host's section: the body of the mode, covered while the anime switch runs; back closes the drawer.
    val section = EditionHostSection(
        drawerState, preference.value, scope, preference, flag2, session, selection, rememberSaveableStateHolder(), colors,
        animeSwitch, states[14], pinned, remember { mutableIntStateOf(0) }, { _: Any?, _: Any?, _: Any? -> }, onSelectMode,
        states[13], ready, remember { mutableLongStateOf(0L) }, remember { mutableIntStateOf(0) }, animeSwitch, states[15],
        remember { mutableIntStateOf(0) }, texts, states[16], states[17], states[18], states[19], store, modes, EditionCallbacks(content),
    )
    ModalNavigationDrawer(drawerState = drawerState, drawerContent = { slot() }, content = { section() })
    if (pinned.value) guide(remember(scope, scroll) { LoadStateCollector(scope, regionFlags, modeRelocation, editionRelocation, scroll) })
    // The interface-language sheet, opened from the drawer's language entry (ContentEditionResetAction).
    val languageSheet = states[10]
    if (languageSheet.value) {
        val sheet = ContentEditionHostContent(languageSheet.value, states[8], states[9], colors, texts, states[12], scope, languageChoice, states[7],
            remember(context) { AppearancePrefs(context) })
        AppBottomSheet({ languageSheet.value = false }, "", 0.dp, false) { close, visible, dragging -> sheet.Content(close, visible, dragging) }
    }
    if (access.value) {
        InternationalEntry(texts, preference.value, actions, markets, onDone = {
            access.value = false
            onSelectMode(ContentMode.VIDEO)
        }, onClose = { access.value = false })
    }
}

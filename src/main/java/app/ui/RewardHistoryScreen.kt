/*
 * Shows a paged history of reward coin changes together with the current coin balance.
 * RewardHistoryContent owns every piece of screen state in remembered holders and hands them to
 * the suspend fetchers, which write results, loading flags and failures back for the lazy list to
 * read. The history loader and the balance loader both stop at once while the screen-level error
 * is set, and a restricted failure from either one sets that error. RewardHistoryScreen wraps the
 * content in a key on the repository, so switching repositories starts over with fresh state.
 */
package app.ui

import app.ui.AnimeAccentKt.LocalAnimeAccent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.AnimeRepository
import app.media.ApiMappers
import app.media.ContentRepository
import app.media.RewardHistoryEntry
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

@Composable
fun RewardHistoryContent(api: ContentRepository, onBack: () -> Unit, anime: AnimeRepository? = null) {
    val colors = AppColorsLocal.current
    val palette = LocalAnimeAccent.current
    val appearance = LocalRowColors.current
    val scope = rememberCoroutineScope()
    // Accumulated entries across loaded pages, kept unique by id by the history fetcher.
    val items = remember { mutableStateOf<List<RewardHistoryEntry>>(emptyList()) }
    // Stays null until a wallet fetch succeeds; a later failure leaves the last value in place.
    val balance = remember { mutableStateOf<Long?>(null) }
    val balanceFailed = remember { mutableStateOf(false) }
    val keyword = remember { mutableStateOf("") }
    // Number of the last page loaded; 0 means none, so the first page request is 1.
    val page = remember { mutableStateOf(0) }
    val hasMoreState = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    val pageError = remember { mutableStateOf<UiRequestFailure?>(null) }
    // Screen-level failure; the fetchers shown set it only for ErrorKind.RESTRICTED, and while it
    // is set the refresh button is hidden and both fetchers return without requesting anything.
    val error = remember { mutableStateOf<UiRequestFailure?>(null) }
    val isRestricted = rememberNetworkAvailable()
    val visible = remember { mutableStateOf(true) }
    // One formatter is created per composition and reused by every row rather than rebuilt per
    // item.
    val format = remember { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()) }
    BackHandler(onBack = onBack)
    // Loads the first page with reset set to true; it runs again only if api changes.
    LaunchedEffect(api) {
        fetchRewardHistory(api, error, loading, pageError, visible, page, items, hasMoreState, isRestricted, true, anime)
    }
    LaunchedEffect(api, "balance") {
        loadRewards(api, error, balanceFailed, balance, isRestricted)
    }
    AppSystemBars(colors.isDark, colors.background)
    // Recomputed on every recomposition from items and keyword; the row count, the failure item
    // and the footer below all use this same list.
    val filtered = readItems(items).filter { entry ->
        when (readString(keyword)) {
            "" -> entry.coinsDelta > 0L
            "" -> entry.coinsDelta < 0L
            else -> true
        }
    }
    Column(modifier = Modifier.fillMaxSize().background(colors.background).statusBarsPadding()) {
        Row(modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack, modifier = Modifier.size(48.dp)) {
                AppIcon("back", tint = colors.onSurface, contentDescription = Strings.text(""))
            }
            Text(text = Strings.text(""), color = colors.onSurface, fontSize = 20.sp, modifier = Modifier.weight(1f).padding(vertical = 12.dp))
            if (readErrorStateAlt(error) == null) {
                // Starts the history refresh and the balance reload as two separate coroutines, so
                // they run concurrently and one failing does not stop the other.
                TextButton(onClick = {
                    scope.launch { refreshRewards(api, error, loading, pageError, visible, page, items, hasMoreState, isRestricted) }
                    scope.launch { loadRewards(api, error, balanceFailed, balance, isRestricted) }
                }, modifier = Modifier.heightIn(min = 48.dp), enabled = !readBooleanAlt(loading)) {
                    Text(text = Strings.text(""), color = colors.primary, fontSize = 12.sp)
                }
            }
        }
        // The balance card, the tabs, the spinner, the rows, a failed page with its retry and the
        // list's footer with the next page.
        LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 16.dp)) {
            drawCard(palette, appearance, balance, balanceFailed, error)
            drawTabs(appearance, keyword)
            drawTitle(loading)
            items(filtered.size) { index -> HistoryRowItem(filtered, colors, format).renderRow(this, index) }
            val failure = readRewardStateAlt(pageError)
            // The retry item exists only while the last page attempt failed; a successful load
            // clears pageError and removes it.
            if (failure != null) {
                item { RewardHistoryItem(failure, loading, scope, visible, api, error, pageError, page, items, hasMoreState, isRestricted).renderItem(this) }
            }
            item { HistoryListItem(colors, filtered, error, hasMoreState, loading, scope, api, pageError, visible, page, items, isRestricted, keyword).renderList(this) }
        }
    }
}

@Composable
fun RewardHistoryScreen(api: ContentRepository, onBack: () -> Unit, anime: AnimeRepository? = null) {
    // Keying on api discards every remembered holder above, including page and items, when the
    // repository instance changes.
    key(api) {
        RewardHistoryContent(api, onBack, anime)
    }
}
/**
 * Plain accessors over the state holders; they take any holder of the matching type, so
 * writeHasMore is also used to set balanceFailed.
 */
private fun readItems(state: MutableState<List<RewardHistoryEntry>>): List<RewardHistoryEntry> = state.value
private fun readString(state: MutableState<String>): String = state.value
private fun readInt(state: MutableState<Int>): Int = state.value
private fun writeInt(state: MutableState<Int>, value: Int) { state.value = value }
private fun readBoolean(state: MutableState<Boolean>): Boolean = state.value
private fun writeBoolean(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readBooleanAlt(state: MutableState<Boolean>): Boolean = state.value
private fun writeItems(state: MutableState<List<RewardHistoryEntry>>, value: List<RewardHistoryEntry>) { state.value = value }
private fun writeLoading(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readRewardStateAlt(state: MutableState<UiRequestFailure?>): UiRequestFailure? = state.value
private fun writeRewardState(state: MutableState<UiRequestFailure?>, value: UiRequestFailure?) { state.value = value }
private fun readErrorStateAlt(state: MutableState<UiRequestFailure?>): UiRequestFailure? = state.value
private fun writeErrorState(state: MutableState<UiRequestFailure?>, value: UiRequestFailure?) { state.value = value }
private fun readStateValue(state: State<Boolean>): Boolean = state.value
private fun readVisibleAlt(state: MutableState<Boolean>): Boolean = state.value
private fun readLong(state: MutableState<Long?>): Long? = state.value
private fun writeLong(state: MutableState<Long?>, value: Long?) { state.value = value }
private fun readHasMoreAlt(state: MutableState<Boolean>): Boolean = state.value
private fun writeHasMore(state: MutableState<Boolean>, value: Boolean) { state.value = value }
/**
 * Loads one page of history; reset picks page 1 and replaces the list, otherwise the page after
 * the stored one is appended.
 */
internal suspend fun fetchRewardHistory(repository: ContentRepository, error: MutableState<UiRequestFailure?>, loading: MutableState<Boolean>, pageError: MutableState<UiRequestFailure?>, visible: MutableState<Boolean>, page: MutableState<Int>, items: MutableState<List<RewardHistoryEntry>>, hasMore: MutableState<Boolean>, state: State<Boolean>, reset: Boolean, anime: AnimeRepository? = null) {
    if (readErrorStateAlt(error) != null) {
        return
    }
    writeLoading(loading, true)
    writeRewardState(pageError, null)
    writeVisible(visible, reset)
    try {
        // For example, with page holding 3 and reset false, page 4 is requested.
        val next = if (reset) 1 else readInt(page) + 1
        // The anime mode's first page comes through its own repository.
        val data = if (reset && anime != null) suspendingGatewayCall(anime) else repository.fetchRewardPage(next)
        val list = data.getJSONArray("items").let(ApiMappers::toJsonObjectList).map(RewardHistoryEntry.Companion()::fromJson)
        // A page over 50 entries throws here and is reported through pageError like any other
        // failure, leaving items and page untouched.
        require(list.size <= 50)
        val more = data.getBoolean("more")
        val merged = if (reset) list else readItems(items) + list
        // distinctBy keeps the first occurrence, so an id already present from an earlier page
        // keeps its older entry.
        writeItems(items, merged.distinctBy(RewardHistoryEntry::id))
        // Page is advanced only after a successful parse, so a failed attempt retries the same
        // page number.
        writeInt(page, next)
        // Pagination is capped: once page reaches 1000, hasMore is false even if the server
        // reports more.
        writeBoolean(hasMore, more && readInt(page) < 1000)
    } catch (failure: CancellationException) {
        throw failure
    } catch (failure: Exception) {
        writeRewardState(pageError, ErrorHandler2.describeError(failure, readStateValue(state), false))
        // A restricted failure is promoted to the screen-level error, which blocks all further
        // fetching until that error is cleared.
        if (readRewardStateAlt(pageError)?.kind == ErrorKind.RESTRICTED) {
            writeErrorState(error, readRewardStateAlt(pageError))
        }
    } finally {
        writeLoading(loading, false)
    }
}
/**
 * Reads the coin count from the wallet; a success overwrites balance, and a failure sets either
 * balanceFailed or the screen error, never both.
 */
internal suspend fun fetchCoinBalanceValue(repository: ContentRepository, error: MutableState<UiRequestFailure?>, balanceFailed: MutableState<Boolean>, balance: MutableState<Long?>, state: State<Boolean>) {
    if (readErrorStateAlt(error) != null) {
        return
    }
    // Clears the earlier failure flag before the request so a retry doesn't keep showing the old
    // failure.
    writeHasMore(balanceFailed, false)
    try {
        writeLong(balance, repository.fetchWallet().getLong("coins"))
    } catch (failure: CancellationException) {
        throw failure
    } catch (failure: Exception) {
        val value = ErrorHandler2.describeError(failure, readStateValue(state), false)
        // A restricted failure goes to the shared error instead of balanceFailed, so the balance
        // card is not marked failed for it.
        if (value.kind == ErrorKind.RESTRICTED) {
            writeErrorState(error, value)
        } else {
            writeHasMore(balanceFailed, true)
        }
    }
}

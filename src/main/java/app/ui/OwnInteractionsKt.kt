/*
 * Shows a paged list of JSON interaction entries with two tabs ("comment" and "danmaku"), a
 * refresh action, a per-entry dialog and error display. Every piece of state is a Compose state
 * holder passed explicitly into top-level functions. OwnInteractionsScreen creates all the holders
 * and shares them with helpers such as startupSequence and RefreshIfIdle. fetchInteractions
 * requests a page, merges and deduplicates entries, and records paging and timing values. Failures
 * go through handleFetchError, which can latch a restricted error into currentError; once that is
 * set, fetchInteractions returns at once and the refresh action is hidden.
 */
package app.ui

import android.os.SystemClock
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.ApiMappers
import app.media.PersonalItem
import org.json.JSONObject
import java.util.concurrent.CancellationException

// Loads a page of interactions; a reset starts again at page 1 and replaces the list instead of appending.
suspend fun fetchInteractions(load: suspend (someString: String?, hasMore: Int) -> JSONObject, currentError: MutableState<UiRequestFailure?>, loading: MutableState<Boolean>, displayError: MutableState<UiRequestFailure?>, moreAvailable: MutableState<Boolean>, cursor: MutableState<String>, count: MutableIntState, items: MutableState<List<JSONObject>>, hasMore: MutableState<Boolean>, serverTime: MutableLongState, lastSync: MutableLongState, lastUpdate: MutableLongState, loaded: State<Boolean>, someBoolean: Boolean) {
    // A non-null currentError blocks every fetch, resets included. The only writer of currentError
    // in this file is the RESTRICTED branch of handleFetchError, and nothing here clears it.
    if (readCurrentError(currentError) != null) return
    // loading stays true for the whole request and is cleared in the finally block, so it drops
    // back on success, failure and cancellation alike.
    writeEnabled(loading, true)
    // Clearing displayError first hides the previous failure while the new request is in flight.
    writeError(displayError, null)
    // moreAvailable mirrors the reset flag: true for a reset fetch, false for a page-append fetch.
    writeMoreAvailable(moreAvailable, someBoolean)
    try {
        // This local shadows the cursor parameter; its current string is sent to load together
        // with the page number.
        val cursor = readString(cursor)
        // Example: with count at 2, an append requests page 3; a reset requests page 1 whatever
        // count holds.
        val nextPage = if (someBoolean) 1 else readCount(count) + 1
        val page = load(cursor, nextPage)
        val pageItems = ApiMappers.toJsonObjectList(page.optJSONArray("items"))
        // When appending, earlier entries come first, so in the loop below an already-shown entry
        // wins over a duplicate from the new page.
        val list = if (!someBoolean) readItems(items) + pageItems else pageItems
        // Keep only the first entry for each key
        val seen = HashSet<String?>()
        // unique keeps the merged order; the HashSet only records which keys were seen.
        val unique = mutableListOf<JSONObject>()
        for (item in list) {
            val itemCursor = item.optString("")
            // add returns false when the key is already in the set, which is how a later duplicate
            // gets skipped.
            val added = seen.add(itemCursor)
            if (added) {
                unique.add(item)
            }
        }

        writeItems(items, unique)
        // count ends as the last page loaded: 1 after a reset, otherwise one more than before. It
        // advances only when load returned without throwing.
        writeCount(count, if (someBoolean) 1 else readCount(count) + 1)
        // optBoolean gives false when "has_more" is absent.
        writeFlag(hasMore, page.optBoolean("has_more"))
        // optLong gives 0 when "server_time" is absent. A changed value also restarts the ticker
        // LaunchedEffect in OwnInteractionsScreen, which is keyed on serverTime.
        writeServerTime(serverTime, page.optLong("server_time"))
        // elapsedRealtime is monotonic since boot, so lastSync marks the local moment this server
        // time was captured, unaffected by wall-clock changes.
        writeLastSync(lastSync, SystemClock.elapsedRealtime())
        // lastUpdate starts again from the server time just written; runElapsedTimeTicker receives
        // all three values.
        writeLastUpdate(lastUpdate, readServerTime(serverTime))
    } catch (e: CancellationException) {
        // Cancellation is rethrown so a cancelled coroutine (for example a LaunchedEffect whose
        // key changed) ends normally instead of being reported as a fetch failure. On the JVM,
        // kotlinx coroutines' CancellationException is this same class.
        throw e
    } catch (e: Exception) {
        // Any other exception thrown by load or by parsing becomes UI error state instead of
        // propagating.
        handleFetchError(loaded, currentError, displayError, e)
    } finally {
        writeEnabled(loading, false)
    }
}

/**
 * Forwards every argument unchanged to fetchInteractions.
 */
suspend fun fetchInteractionsSuspend(load: suspend (someString: String?, hasMore: Int) -> JSONObject, currentError: MutableState<UiRequestFailure?>, loading: MutableState<Boolean>, displayError: MutableState<UiRequestFailure?>, moreAvailable: MutableState<Boolean>, cursor: MutableState<String>, count: MutableIntState, items: MutableState<List<JSONObject>>, hasMore: MutableState<Boolean>, serverTime: MutableLongState, lastSync: MutableLongState, lastUpdate: MutableLongState, loaded: State<Boolean>, someBoolean: Boolean) {
    fetchInteractions(load, currentError, loading, displayError, moreAvailable, cursor, count, items, hasMore, serverTime, lastSync, lastUpdate, loaded, someBoolean)
}

/**
 * Builds a UiRequestFailure with ErrorHandler2.describeError from the exception, the
 * network-availability state and someBoolean2, which defaults to false.
 */
fun handleFetchError(someObject: State<Boolean>, currentError: MutableState<UiRequestFailure?>, someObject2: MutableState<UiRequestFailure?>, e: Exception, someBoolean2: Boolean = false) {
    val info = ErrorHandler2.describeError(e, readLoaded(someObject), someBoolean2)
    // This is an identity check against the enum entry. Only RESTRICTED failures are latched into
    // currentError, which then blocks later fetches and hides the refresh button.
    if (info.kind === ErrorKind.RESTRICTED) {
        writeErrorState(currentError, info)
    }
    // displayError receives whichever of the new failure and the latched one ErrorHandler2 ranks
    // higher, so a latched restricted failure takes part in every later report.
    val prioritized = ErrorHandler2.pickHigherPriority(info, readCurrentError(currentError))
    writeError(someObject2, prioritized)
}

/**
 * Each alias from here down to writeCounter forwards to one accessor at the end of the file, with
 * no extra logic.
 */
fun readPageKind(mutableState: MutableState<String>): String = readString(mutableState)

fun readSelected(mutableState: MutableState<Boolean>): Boolean = readFlag(mutableState)

fun writeSelected(mutableState: MutableState<Boolean>, someBoolean: Boolean) = writeFlag(mutableState, someBoolean)

fun readVisible(mutableState: MutableState<Boolean>): Boolean = readEnabled(mutableState)

fun writeVisible(mutableState: MutableState<Boolean>, someBoolean: Boolean) = writeEnabled(mutableState, someBoolean)

fun readPendingError(mutableState: MutableState<UiRequestFailure?>): UiRequestFailure? = readError(mutableState)

fun readDisplayError(mutableState: MutableState<UiRequestFailure?>): UiRequestFailure? = readCurrentError(mutableState)

fun writeLabelValue(mutableState: MutableState<String>, someString: String) = writeLabel(mutableState, someString)

fun readMoreFlag(mutableState: MutableState<Boolean>): Boolean = readMoreAvailable(mutableState)

fun writeMoreFlag(mutableState: MutableState<Boolean>, someBoolean: Boolean) = writeMoreAvailable(mutableState, someBoolean)

fun writeResponseObject(mutableState: MutableState<JSONObject?>, someObject: JSONObject?) = writeResponse(mutableState, someObject)

fun readTimeValue(someObject: MutableLongState): Long = readServerTime(someObject)

fun readSyncValue(someObject: MutableLongState): Long = readLastSync(someObject)

fun readUpdateValue(someObject: MutableLongState): Long = readLastUpdate(someObject)

fun writeUpdateValue(someObject: MutableLongState, someLong: Long) = writeLastUpdate(someObject, someLong)

fun readItemList(mutableState: MutableState<List<JSONObject>>): List<JSONObject> = readItems(mutableState)

fun writeItemList(mutableState: MutableState<List<JSONObject>>, someList: List<JSONObject>) = writeItems(mutableState, someList)

fun writeCounter(mutableIntState: MutableIntState, someInt: Int) = writeCount(mutableIntState, someInt)

/**
 * Same as handleFetchError, but the flag is required, so callers must choose it explicitly.
 */
fun reportFetchError(someObject: State<Boolean>, currentError: MutableState<UiRequestFailure?>, someObject2: MutableState<UiRequestFailure?>, e: Exception, someBoolean2: Boolean) {
    handleFetchError(someObject, currentError, someObject2, e, someBoolean2)
}

/**
 * Keeps all list state in remember blocks so it survives recomposition, and passes the same
 * holders to every callback so they all read and write one shared copy.
 */
@Composable
fun OwnInteractionsScreen(initialKind: String, load: suspend (someString: String?, hasMore: Int) -> JSONObject, delete: suspend (someString: String?) -> Unit, onBack: () -> Unit, onPlay: (PersonalItem) -> Unit) {
    val colors = LocalRowColors.current
    val scope = rememberCoroutineScope()
    val pageKind = remember { mutableStateOf(initialKind) }
    val items = remember { mutableStateOf<List<JSONObject>>(listOf()) }
    val count = remember { mutableIntStateOf(0) }
    val moreAvailable = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    val displayError = remember { mutableStateOf<UiRequestFailure?>(null) }
    val currentError = remember { mutableStateOf<UiRequestFailure?>(null) }
    // A read-only network-availability state; handleFetchError reads it when describing failures.
    val loaded = rememberNetworkAvailable()
    // hasMore starts true, so paging is treated as available before any response arrives.
    val hasMore = remember { mutableStateOf(true) }
    // Holds the entry whose dialog is open; null means no dialog is shown.
    val selected = remember { mutableStateOf<JSONObject?>(null) }
    // The three timestamps stay 0 until the first successful fetch writes them.
    val serverTime = remember { mutableLongStateOf(0L) }
    val lastSync = remember { mutableLongStateOf(0L) }
    val lastUpdate = remember { mutableLongStateOf(0L) }

    // Keyed on serverTime: each fetch that stores a different server time cancels the running
    // ticker and starts a new one, while an equal value keeps the current one.
    LaunchedEffect(readServerTime(serverTime)) {
        runElapsedTimeTicker(serverTime, lastSync, lastUpdate)
    }
    // Keyed on the page kind: the first composition and every tab change run startupSequence,
    // cancelling any run still going for the previous kind.
    LaunchedEffect(readPageKind(pageKind)) {
        startupSequence(items, count, moreAvailable, load, currentError, loading, displayError, hasMore, pageKind, serverTime, lastSync, lastUpdate, loaded)
    }
    // System back calls onBack, the same as the back icon.
    BackHandler(onBack = onBack)
    Column(modifier = Modifier.fillMaxSize().background(colors.background).statusBarsPadding().navigationBarsPadding()) {
        Row(modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.size(56.dp).appClickable { onBack() }, contentAlignment = Alignment.Center) {
                AppIcon("back", Modifier.size(21.dp), colors.textPrimary, Strings.text(""))
            }
            Text(text = Strings.text(""), modifier = Modifier.weight(1f).padding(vertical = 12.dp), color = colors.textPrimary, fontSize = 19.sp, fontWeight = FontWeight.Bold)
            // The refresh action appears only while no restricted failure is latched.
            val currentError2 = readCurrentError(currentError)
            if (currentError2 == null) {
                Box(modifier = Modifier.widthIn(min = 56.dp).heightIn(min = 48.dp).padding(horizontal = 8.dp).appClickable(onClick = RefreshIfIdle(scope, loading, load, currentError, displayError, hasMore, pageKind, count, items, moreAvailable, serverTime, lastSync, lastUpdate, loaded)), contentAlignment = Alignment.Center) {
                    Text(text = Strings.text(""), color = colors.textSecondary, fontSize = 13.sp)
                }
            }
        }
        Row(modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 18.dp, vertical = 20.dp), horizontalArrangement = Arrangement.spacedBy(26.dp)) {
            // pageKind holds the first element of each pair. The header text below picks between
            // two strings by testing for "comment".
            val kinds = listOf("comment" to Strings.text(""), "danmaku" to Strings.text(""))
            for ((someString, someString2) in kinds) {
                // This Boolean shadows the outer selected state inside the loop; it only marks the
                // active tab.
                val selected = readPageKind(pageKind) == someString
                Text(text = someString2, modifier = Modifier.appClickable(onClick = SaveStringIfAbsent(someString, loading, currentError, pageKind)), color = if (selected) colors.textPrimary else colors.textSecondary, fontSize = 16.sp, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal, maxLines = 1)
            }
        }
        Spacer(modifier = Modifier.fillMaxWidth().height(8.dp).background(colors.divider))
        Text(text = if (readPageKind(pageKind) == "comment") Strings.text("") else Strings.text(""), modifier = Modifier.padding(horizontal = 18.dp, vertical = 14.dp), color = colors.textSecondary, fontSize = 12.sp)
        // The progress indicator follows loading, which fetchInteractions sets and clears.
        val someBoolean = readEnabled(loading)
        ProgressIndicator(someBoolean)
        // weight(1f) lets the list take the height left below the fixed header rows.
        LazyColumn(modifier = Modifier.weight(1f), contentPadding = PaddingValues(bottom = 24.dp)) {
            EpisodeListContent(displayError, currentError, loading, scope, hasMore, load, pageKind, count, items, moreAvailable, serverTime, lastSync, lastUpdate, loaded, colors, onPlay, selected).invoke(this)
        }
    }
    // A non-null selected entry opens the dialog. Its confirm content, dismiss content and
    // onDismissRequest each receive the selected holder along with loading.
    val someObject = readResponse(selected)
    if (someObject != null) {
        AppDialog(onDismissRequest = ClearHiddenResponseAction(loading, selected), confirmButton = {
            OwnInteractionsContent(loading, scope, delete, someObject, selected, load, currentError, displayError, hasMore, pageKind, count, items, moreAvailable, serverTime, lastSync, lastUpdate, loaded).Content()
        }, dismissButton = {
            ActionButtonContent(loading, selected).Content()
        })
    }
}

// State accessors shared by the screen and its callbacks

private fun readString(mutableState: MutableState<String>): String = mutableState.value

/**
 * The accessors below are plain get/set calls. Writing a Compose state schedules recomposition of
 * any composable that read it.
 */
fun readEnabled(mutableState: MutableState<Boolean>): Boolean = mutableState.value

fun writeEnabled(mutableState: MutableState<Boolean>, someBoolean: Boolean) {
    mutableState.value = someBoolean
}

fun readError(mutableState: MutableState<UiRequestFailure?>): UiRequestFailure? = mutableState.value

fun writeError(mutableState: MutableState<UiRequestFailure?>, info: UiRequestFailure?) {
    mutableState.value = info
}

fun readCurrentError(mutableState: MutableState<UiRequestFailure?>): UiRequestFailure? = mutableState.value

fun writeLabel(mutableState: MutableState<String>, someString: String) {
    mutableState.value = someString
}

/**
 * Called only from handleFetchError to latch a restricted failure; it has the same effect as
 * writeError.
 */
private fun writeErrorState(mutableState: MutableState<UiRequestFailure?>, info: UiRequestFailure?) {
    mutableState.value = info
}

fun readLoaded(state: State<Boolean>): Boolean = state.value

fun readMoreAvailable(mutableState: MutableState<Boolean>): Boolean = mutableState.value

fun writeMoreAvailable(mutableState: MutableState<Boolean>, someBoolean: Boolean) {
    mutableState.value = someBoolean
}

fun readResponse(mutableState: MutableState<JSONObject?>): JSONObject? = mutableState.value

fun writeResponse(mutableState: MutableState<JSONObject?>, someObject: JSONObject?) {
    mutableState.value = someObject
}

/**
 * The three long-state accessor pairs behave identically; the separate names only tell which
 * timestamp a caller means.
 */
fun readServerTime(someObject: MutableLongState): Long = someObject.longValue

fun writeServerTime(someObject: MutableLongState, someLong: Long) {
    someObject.longValue = someLong
}

fun readLastSync(someObject: MutableLongState): Long = someObject.longValue

fun writeLastSync(someObject: MutableLongState, someLong: Long) {
    someObject.longValue = someLong
}

fun readLastUpdate(someObject: MutableLongState): Long = someObject.longValue

fun writeLastUpdate(someObject: MutableLongState, someLong: Long) {
    someObject.longValue = someLong
}

fun readItems(mutableState: MutableState<List<JSONObject>>): List<JSONObject> = mutableState.value

fun writeItems(mutableState: MutableState<List<JSONObject>>, someList: List<JSONObject>) {
    mutableState.value = someList
}

/**
 * count holds the number of the last page loaded, 0 before any load.
 */
fun readCount(mutableIntState: MutableIntState): Int = mutableIntState.intValue

fun writeCount(mutableIntState: MutableIntState, someInt: Int) {
    mutableIntState.intValue = someInt
}

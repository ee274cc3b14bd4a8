package app.ui

import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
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
import app.media.AnimeRepository
import app.media.ApiMappers
import app.media.ContentRepository
import app.media.PlaybackHistory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * What the task tab keeps while another tab shows. The same holders go to the list's slots and to
 * the task runners (ConfigRunner, PeriodCheckInTask):
 * tasks = the entries of the last /tasks answer, answer = that answer (its "policy" is read by the
 * policy notice), coins = the wallet balance, restriction = a device restriction, error = the
 * failure of the last request, loaded = a list was loaded once, checking = a request runs, busy =
 * a task action runs, page = the sub-page opened from the wallet card ("" for the list).
 */
class TaskScreenState {
    val tasks: MutableState<Any?> = mutableStateOf(emptyList<JSONObject>())
    val answer: MutableState<Any?> = mutableStateOf(null)
    val checkIn: MutableState<Any?> = mutableStateOf(null)
    val coins: MutableState<Any?> = mutableStateOf(null)
    val restriction: MutableState<Any?> = mutableStateOf(null)
    val error: MutableState<Any?> = mutableStateOf(null)
    val loaded: MutableState<Boolean> = mutableStateOf(false)
    val checking: MutableState<Boolean> = mutableStateOf(false)
    val busy: MutableState<Boolean> = mutableStateOf(false)
    val message: MutableState<String> = mutableStateOf("")
    val link: MutableState<String> = mutableStateOf("")
    val startStamp: MutableLongState = mutableLongStateOf(0L)
    val prompt: MutableState<Boolean> = mutableStateOf(false)
    val promptCount: MutableIntState = mutableIntStateOf(0)
    val page: MutableState<String> = mutableStateOf("")
}

/**
 * The 任务 tab: the wallet, the check-in and the other tasks from the server, each with its
 * action. [onDramaClick] takes a task's target (a drama id, or "" for the current one, and what to
 * open there). The coin history and the coin-to-VIP exchange open over the list from the wallet.
 */
@Composable
fun TaskScreen(
    contentRepository: ContentRepository,
    playbackHistory: PlaybackHistory,
    onDramaClick: (String, String) -> Unit,
    onAutoPlayChanged: (Boolean) -> Unit,
    isVisible: Boolean = true,
    state: TaskScreenState,
    embedded: Boolean = true,
    animeRepository: AnimeRepository? = null,
) {
    val colors = LocalThemeColors.current
    val scope = rememberCoroutineScope()
    val remote: RewardTaskService = remember(contentRepository) { ApiDataSourceImpl(contentRepository) }
    val online = rememberNetworkAvailable()
    val startedAt = remember { SystemClock.elapsedRealtime() }
    val load = remember(remote) {
        ConfigRunner(state.loaded, remote, state.error, state.checking, state.answer, state.busy, state.message,
            state.tasks, state.checkIn, state.coins, state.restriction, state.answer, state.startStamp, online)
    }
    LaunchedEffect(load) { load() }
    when (state.page.value) {
        "history" -> { RewardHistoryScreen(contentRepository, { state.page.value = "" }, animeRepository); return }
        "exchange" -> { VIPExchangeScreen(contentRepository, { state.page.value = "" }); return }
    }
    val openTarget: (RemoteReward.Record, JSONObject) -> Unit = { record, _ -> onDramaClick(record.dramaId, record.intent) }
    val builder = TaskListBuilder(
        loading = isVisible,
        isPreview = false,
        onHeaderClick = { scope.launch { load() } },
        colors = colors,
        restrictionState = state.restriction,
        failureState = state.error,
        progressState = state.checking,
        scope = scope,
        dataSource = remote,
        rewardState = state.answer,
        sourceState = state.loaded,
        labelState = state.loaded,
        messageState = state.message,
        linkState = state.link,
        cardState = state.checkIn,
        tasksState = state.tasks,
        sideState = state.coins,
        policyState = state.answer,
        timeState = state.startStamp,
        selectedState = online,
        onCheckClick = { scope.launch { load() } },
        flag = false,
        flagState = state.prompt,
        countState = state.promptCount,
        renderRow = openTarget,
        detailState = state.restriction,
        pageState = state.busy,
        onPlay = { state.page.value = "history" },
        onPause = { state.page.value = "exchange" },
        onStop = { state.page.value = "exchange" },
        startedAt = startedAt,
    )
    LazyColumn(
        Modifier.fillMaxSize().background(colors.background).windowInsetsPadding(WindowInsets.statusBars),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = if (embedded) 8.dp else 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        with(builder) { populateLazyColumn() }
    }
    if (state.prompt.value) {
        val close = { state.prompt.value = false }
        AppDialog(onDismissRequest = close, confirmButton = { AppDialogButton(close, Strings.text("close")) },
            title = Strings.text("task_check_in_done"), text = state.message.value)
    }
}

/** A task's target: a drama id ("" for the current drama) and what to open there. */
class RemoteReward {
    class Record(val dramaId: String, val intent: String) {
        companion object {
            /** The first of the task's dramas, opened on the part its kind asks for. */
            fun of(task: JSONObject): Record {
                val kind = task.optString("kind")
                return Record(task.optJSONArray("drama_ids")?.optString(0) ?: "", if (kind == "comment" || kind == "danmaku") kind else "")
            }
        }
    }

    /** The server keeps this device from the tasks: its title and why. */
    class DeviceRestriction(val title: String, val detail: String)
}

/** Entries the server marks hidden are left out of the task lists. */
object TaskHiddenRules {
    fun isHidden(entry: JSONObject): Boolean = entry.optBoolean("hidden")
}

internal fun markTaskStart(state: MutableLongState) {
    state.longValue = SystemClock.elapsedRealtime()
}

internal fun setChecking(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun readActive(state: MutableState<Boolean>): Boolean = state.value

internal fun readMessage(state: MutableState<String>): String = state.value

internal fun currentError(state: MutableState<Any?>): Any? = state.value

internal fun setError(state: MutableState<Any?>, value: Any?) {
    state.value = value
}

internal fun showMessage(state: MutableState<String>, text: String) {
    state.value = text
}

internal fun readFlag(state: State<Boolean>): Boolean = state.value

/** The check-in prompt: [text] goes to the message the prompt shows under [title]. */
internal fun showCheckInPrompt(prompt: MutableState<Boolean>, count: MutableIntState, text: String, title: String) {
    count.intValue += 1
    prompt.value = true
}

/**
 * Loads the task list into the screen's holders: the entries, the answer, the check-in plan, the
 * balance and a device restriction. A failure is kept in [error]; with [cache] the shown list
 * stays while it reloads.
 */
internal suspend fun performTask(
    remote: RewardTaskService,
    error: MutableState<Any?>,
    checking: MutableState<Boolean>,
    activeState: MutableState<Boolean>,
    resultState: MutableState<Any?>,
    busy: MutableState<Boolean>,
    message: MutableState<String>,
    listState: MutableState<Any?>,
    detailState: MutableState<Any?>,
    statusState: MutableState<Any?>,
    summaryState: MutableState<Any?>,
    historyState: MutableState<Any?>,
    startStamp: MutableLongState,
    flag: State<Boolean>,
    cache: Boolean = false,
) {
    if (!cache) setChecking(checking, true)
    try {
        val answer = remote.loadTasks()
        val entries = ApiMappers.toJsonObjectList(answer.optJSONArray("items"))
        resultState.value = answer
        listState.value = entries
        detailState.value = entries.firstOrNull { it.getJSONObject("task").optString("kind") == "check_in" }
        statusState.value = if (answer.has("coins")) answer.getLong("coins") else null
        summaryState.value = answer.optJSONObject("device_restriction")?.let {
            RemoteReward.DeviceRestriction(it.optString("title"), it.optString("detail"))
        }
        activeState.value = true
        setError(error, null)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        setError(error, ErrorHandler2.describeError(e, readFlag(flag), false))
    } finally {
        setChecking(checking, false)
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
fun TaskHeader(
    onRefresh: () -> Unit,
    loading: Boolean,
    colors: ThemeColors,
    restrictionState: State<*>,
    failureState: MutableState<*>,
    progressState: MutableState<*>,
    scope: CoroutineScope,
    dataSource: RewardTaskService,
    rewardState: MutableState<*>,
    sourceState: MutableState<*>,
    labelState: MutableState<*>,
    messageState: MutableState<*>,
    linkState: MutableState<*>,
    cardState: MutableState<*>,
    tasksState: MutableState<*>,
    sideState: MutableState<*>,
    policyState: MutableState<*>,
    timeState: LongState,
    selectedState: State<*>,
    flagState: MutableState<*>,
    countState: MutableIntState,
    pageState: MutableState<*>,
) {
    // With the check-in entry held, the refresh runs RefreshTask over its task: the list loads
    // again and the check-in prompt follows.
    val refresh = {
        val entry = cardState.value as JSONObject?
        if (entry == null) onRefresh()
        else scope.launch {
            RefreshTask(dataSource, entry.getJSONObject("task"), timeState as MutableLongState, pageState as MutableState<Boolean>,
                progressState as MutableState<Boolean>, failureState as MutableState<Any?>, sourceState as MutableState<Boolean>,
                rewardState as MutableState<Any?>, messageState as MutableState<String>, tasksState as MutableState<Any?>,
                cardState as MutableState<Any?>, sideState as MutableState<Any?>, restrictionState as MutableState<Any?>,
                policyState as MutableState<Any?>, selectedState as State<Boolean>, flagState as MutableState<Boolean>, countState)(this)
        }
        Unit
    }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
        Text(Strings.text("task_center"), color = colors.titleColor, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        AppTextButton(onClick = refresh, enabled = loading && progressState.value != true) {
            Text(Strings.text("refresh"), color = colors.accent, fontSize = 13.sp)
        }
    }
}

@Composable
fun DeviceRestriction(restrictionState: State<*>) {
    val restriction = restrictionState.value as RemoteReward.DeviceRestriction
    val colors = LocalThemeColors.current
    Column(Modifier.fillMaxWidth().background(colors.cardBackground, RoundedCornerShape(16.dp)).padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(restriction.title, color = colors.titleColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text(restriction.detail, color = colors.subtitleColor, fontSize = 13.sp)
    }
}

/** The spinner while the list loads for the first time ([labelState]: the list was loaded). */
@Suppress("UNCHECKED_CAST")
@Composable
fun LazyItemScope.TaskLoadingSlot(progressState: MutableState<*>, labelState: MutableState<*>) {
    TaskDividerSlot(progressState as MutableState<Boolean>, labelState as MutableState<Boolean>).renderDivider(this)
}

/** The failure of the last load, with its retry (TaskToggleSlot: the card and the reload through TaskActionLauncher). */
@Suppress("UNCHECKED_CAST")
@Composable
fun LazyItemScope.TaskFailureSlot(
    failure: UiRequestFailure,
    progressState: MutableState<*>,
    scope: CoroutineScope,
    dataSource: RewardTaskService,
    failureState: MutableState<*>,
    rewardState: MutableState<*>,
    sourceState: MutableState<*>,
    labelState: MutableState<*>,
    messageState: MutableState<*>,
    linkState: MutableState<*>,
    cardState: MutableState<*>,
    tasksState: MutableState<*>,
    sideState: MutableState<*>,
    policyState: MutableState<*>,
    timeState: LongState,
    selectedState: State<*>,
) {
    TaskToggleSlot(failure, progressState as MutableState<Boolean>, scope, dataSource, failureState as MutableState<Boolean>,
        rewardState as MutableState<Boolean>, sourceState as MutableState<Boolean>, labelState as MutableState<Boolean>,
        messageState as MutableState<Boolean>, linkState as MutableState<Boolean>, cardState as MutableState<Boolean>,
        tasksState as MutableState<Boolean>, sideState as MutableState<Boolean>, policyState as MutableState<Boolean>,
        timeState as MutableLongState, selectedState as State<Boolean>).renderToggle(this)
}

/** A failure card: its title and detail; a restriction stays until it is lifted, other failures offer [onToggle], the reload. */
@Composable
fun TaskActionLauncherUnit(item: UiRequestFailure, checked: Boolean, onToggle: () -> Unit) {
    val colors = LocalThemeColors.current
    Column(Modifier.fillMaxWidth().background(colors.cardBackground, RoundedCornerShape(16.dp)).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(item.title, color = colors.titleColor, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        if (item.detail.isNotEmpty()) Text(item.detail, color = colors.subtitleColor, fontSize = 13.sp)
        if (item.kind != ErrorKind.RESTRICTED) {
            AppButton(onClick = onToggle, enabled = !checked) {
                Text(item.action.ifEmpty { Strings.text("retry") })
            }
        }
    }
}

/** The message of the last action ([messageState]), in TaskLabelSlot's box. */
@Suppress("UNCHECKED_CAST")
@Composable
fun LazyItemScope.TaskMessageSlot(colors: ThemeColors, messageState: MutableState<*>) {
    TaskLabelSlot(colors, messageState as MutableState<String>).renderLabel(this)
}

/** One task: its card, whose claim and check-in run the task's PeriodCheckInTask and whose go opens its target. */
@Suppress("UNCHECKED_CAST")
@Composable
fun TaskItemBody(
    flag: Boolean,
    isPreview: Boolean,
    progressState: MutableState<*>,
    rewardState: MutableState<*>,
    failureState: MutableState<*>,
    flagState: MutableState<*>,
    scope: CoroutineScope,
    dataSource: RewardTaskService,
    timeState: LongState,
    sourceState: MutableState<*>,
    labelState: MutableState<*>,
    messageState: MutableState<*>,
    linkState: MutableState<*>,
    cardState: MutableState<*>,
    tasksState: MutableState<*>,
    sideState: MutableState<*>,
    policyState: MutableState<*>,
    selectedState: State<*>,
    countState: MutableIntState,
    renderRow: (RemoteReward.Record, JSONObject) -> Unit,
    detailState: MutableState<*>,
    pageState: MutableState<*>,
    entry: JSONObject,
) {
    val busy = pageState as MutableState<Boolean>
    val submit = {
        if (!busy.value) scope.launch {
            PeriodCheckInTask(dataSource, entry.getJSONObject("task"), entry, timeState as MutableLongState, busy,
                progressState as MutableState<Boolean>, failureState as MutableState<Any?>, sourceState as MutableState<Boolean>,
                rewardState as MutableState<Any?>, messageState as MutableState<String>, tasksState as MutableState<Any?>,
                cardState as MutableState<Any?>, sideState as MutableState<Any?>, detailState as MutableState<Any?>,
                policyState as MutableState<Any?>, selectedState as State<Boolean>, flagState as MutableState<Boolean>, countState)(this)
        }
        Unit
    }
    TaskCenterCardsKt.TaskRewardCard(entry, busy.value || isPreview, submit, submit,
        { renderRow(RemoteReward.Record.of(entry.getJSONObject("task")), entry) }, entry.optString("period_key"), currentComposer, 0, 0)
}

/** The wallet between the check-in and the other tasks: the balance, the coin history, the exchange and the member benefits (both in the membership centre). */
@Composable
fun TaskFooter(onHistory: () -> Unit, onExchange: () -> Unit, onBenefits: () -> Unit, sideState: MutableState<*>, timeState: LongState) {
    TaskCenterCardsKt.TaskWalletCard(sideState.value as Long?, onHistory, onExchange, onBenefits, currentComposer, 0, 0)
}

@Composable
fun TaskHistoryHeader(colors: ThemeColors) {
    Text(Strings.text("task_more"), Modifier.padding(top = 8.dp), color = colors.titleColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
}

@Composable
fun TaskPolicyNotice(colors: ThemeColors, policyState: MutableState<*>) {
    val policy = (policyState.value as JSONObject).getJSONObject("policy")
    Text(policy.optString("text"), Modifier.fillMaxWidth().background(colors.labelBackground, RoundedCornerShape(14.dp)).padding(14.dp),
        color = colors.subtitleColor, fontSize = 12.sp)
}

/** Every task is done for today: a way back to watching. */
@Composable
fun TaskCompletionNotice(colors: ThemeColors, startedAt: Long, renderRow: (RemoteReward.Record, JSONObject) -> Unit) {
    Column(Modifier.fillMaxWidth().background(colors.cardBackground, RoundedCornerShape(16.dp)).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(Strings.text("task_all_done"), color = colors.titleColor, fontSize = 14.sp)
        AppButton(onClick = { renderRow(RemoteReward.Record("", ""), JSONObject()) }) { Text(Strings.text("task_go_watch")) }
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
fun TaskLinkNotice(
    progressState: MutableState<*>,
    rewardState: MutableState<*>,
    scope: CoroutineScope,
    dataSource: RewardTaskService,
    failureState: MutableState<*>,
    sourceState: MutableState<*>,
    labelState: MutableState<*>,
    messageState: MutableState<*>,
    linkState: MutableState<*>,
    cardState: MutableState<*>,
    tasksState: MutableState<*>,
    sideState: MutableState<*>,
    policyState: MutableState<*>,
    timeState: LongState,
    selectedState: State<*>,
    startedAt: Long,
) {
    val colors = LocalThemeColors.current
    Text((linkState as MutableState<String>).value, Modifier.fillMaxWidth().padding(8.dp), color = colors.subtitleColor, fontSize = 12.sp)
}

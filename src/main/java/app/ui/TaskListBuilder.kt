/*
 * Fills a Compose lazy list with the reward task screen, drawing on state holders passed in at
 * construction. populateLazyColumn is an extension on LazyListScope, so it must be called inside a
 * LazyColumn content block. It always emits a header first. It then takes one branch: a device
 * restriction card, a single task item slot, or the full list with loading, failure, check-in
 * rows, footer, notices and remaining tasks. The private helpers cast the untyped states, and the
 * same state objects are passed on to each slot.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LongState
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Most states are typed with a star projection, so their contents are fixed only by the casts in
 * the helpers below, which run during composition.
 */
class TaskListBuilder(
    private val loading: Boolean,
    private val isPreview: Boolean,
    private val onHeaderClick: () -> Unit,
    private val colors: ThemeColors,
    private val restrictionState: State<*>,
    private val failureState: MutableState<*>,
    private val progressState: MutableState<*>,
    private val scope: CoroutineScope,
    private val dataSource: RewardTaskService,
    private val rewardState: MutableState<*>,
    private val sourceState: MutableState<*>,
    private val labelState: MutableState<*>,
    private val messageState: MutableState<*>,
    private val linkState: MutableState<*>,
    private val cardState: MutableState<*>,
    private val tasksState: MutableState<*>,
    private val sideState: MutableState<*>,
    private val policyState: MutableState<*>,
    private val timeState: LongState,
    private val selectedState: State<*>,
    private val onCheckClick: () -> Unit,
    private val flag: Boolean,
    private val flagState: MutableState<*>,
    private val countState: MutableIntState,
    private val renderRow: (RemoteReward.Record, JSONObject) -> Unit,
    private val detailState: MutableState<*>,
    private val pageState: MutableState<*>,
    private val onPlay: () -> Unit,
    private val onPause: () -> Unit,
    private val onStop: () -> Unit,
    private val startedAt: Long
) {

    /**
     * Returns the stored value as a DeviceRestriction or null; a value of any other type makes the
     * cast throw.
     */
    private fun RestrictionOf(state: State<*>): RemoteReward.DeviceRestriction? {
        val v = state.value
        return v as RemoteReward.DeviceRestriction?
    }
    private fun FailureOf(state: MutableState<*>): UiRequestFailure? {
        val v = state.value
        return v as UiRequestFailure?
    }
    /**
     * Only the List itself is checked at runtime, so a non-JSONObject element fails later when
     * read as one, and a null value makes the cast throw.
     */
    @Suppress("UNCHECKED_CAST")
    private fun TasksOf(state: MutableState<*>): List<JSONObject> {
        val v = state.value
        return v as List<JSONObject>
    }
    private fun PolicyOf(state: MutableState<*>): JSONObject? {
        val v = state.value
        return v as JSONObject?
    }
    /**
     * messageState must hold a non-null String, or the cast throws during composition.
     */
    private fun MessageOf(state: MutableState<*>): String {
        val v = state.value
        return v as String
    }
    private fun LinkTextOf(state: MutableState<*>): String {
        val v = state.value
        return v as String
    }
    /**
     * sourceState must hold a non-null Boolean; the cast throws on null.
     */
    private fun hasPendingSource(state: MutableState<*>): Boolean {
        val v = state.value
        return v as Boolean
    }

    fun LazyListScope.populateLazyColumn() {
        // The header item comes first in every branch.
        item {
            TaskHeader(
                onHeaderClick, loading, colors, restrictionState,
                failureState, progressState, scope, dataSource,
                rewardState, sourceState, labelState, messageState,
                linkState, cardState, tasksState, sideState,
                policyState, timeState, selectedState,
                flagState, countState, pageState
            )
        }
        // A non-null restriction takes precedence over the loading flag, so no task rows are
        // emitted while it is set.
        if (RestrictionOf(restrictionState) != null) {
            // The restriction card replaces the task cards.
            item(key = "device-restriction") {
                DeviceRestriction(restrictionState)
            }
        } else if (!loading) {
            // In this branch the list holds only the header and this one slot.
            item {
                TaskItemSlot(colors, onCheckClick).renderItem(this)
            }
        } else {
            item(key = "task-loading") {
                TaskLoadingSlot(progressState, labelState)
            }
            // The failure item, when present, sits between the loading slot and the message and
            // task rows.
            val failure = FailureOf(failureState)
            if (failure != null) {
                item(key = "task-failure") {
                    TaskFailureSlot(
                        failure,
                        progressState, scope, dataSource,
                        failureState, rewardState, sourceState, labelState,
                        messageState, linkState, cardState, tasksState, sideState,
                        policyState, timeState, selectedState
                    )
                }
            }
            if (MessageOf(messageState).isNotEmpty()) {
                item {
                    TaskMessageSlot(colors, messageState)
                }
            }
            // Check-in rows are eligible entries whose task kind is "check_in"; an entry without a
            // "task" object makes getJSONObject throw. For example, kinds check_in, video,
            // check_in give two rows, keyed by task id, and those keys must stay unique across the
            // whole list.
            val checkIn = TasksOf(tasksState).filter {
                it.getJSONObject("task").optString("kind") == "check_in" &&
                TaskEligibility.isEligibleEntry(it, flag, isPreview) }
            items(
                count = checkIn.size,
                key = { index -> checkIn[index].getJSONObject("task").optString("id") }
            ) { index ->
                TaskListItemSlot(
                    checkIn, flag, isPreview,
                    progressState, rewardState, failureState, flagState,
                    scope, dataSource, timeState, sourceState, labelState, messageState,
                    linkState, cardState, tasksState, sideState, policyState,
                    selectedState, countState, renderRow, detailState, pageState
                ).renderListItem(this, index)
            }
            item {
                TaskFooter(onPlay, onPause, onStop, sideState, timeState)
            }
            if (!isPreview) {
                item {
                    TaskHistoryHeader(colors)
                }
            }
            // A missing policy state or policy object turns the chain into null, which is not
            // equal to true, so the notice is hidden.
            if (!isPreview && PolicyOf(policyState)
                    ?.optJSONObject("policy")
                    ?.optBoolean("enabled") == true) {
                item {
                    TaskPolicyNotice(colors, policyState)
                }
            }
            // For example, if every eligible non-check-in task is hidden, pendingEntry is null and
            // the completion notice is shown.
            if (!isPreview && hasPendingSource(sourceState)) {
                // Shown only when no eligible, visible non-check-in task is left.
                val pendingEntry = TasksOf(tasksState).firstOrNull {
                    TaskEligibility.isEligibleEntry(it, flag, isPreview) &&
                    it.getJSONObject("task").optString("kind") != "check_in" &&
                    !TaskHiddenRules.isHidden(it)
                }
                if (pendingEntry == null) {
                    item {
                        TaskCompletionNotice(colors, startedAt, renderRow)
                    }
                }
            }
            // This uses the same filter as pendingEntry, so whenever sourceState holds true the
            // completion notice appears exactly when this list is empty.
            val extras = TasksOf(tasksState).filter {
                TaskEligibility.isEligibleEntry(it, flag, isPreview) &&
                it.getJSONObject("task").optString("kind") != "check_in" &&
                !TaskHiddenRules.isHidden(it) }
            items(
                count = extras.size,
                key = { index -> extras[index].getJSONObject("task").optString("id") }
            ) { index ->
                TaskListItemSlot(
                    extras, flag, isPreview,
                    progressState, rewardState, failureState, flagState,
                    scope, dataSource, timeState, sourceState, labelState, messageState,
                    linkState, cardState, tasksState, sideState, policyState,
                    selectedState, countState, renderRow, detailState, pageState
                ).renderListItem(this, index)
            }
            // A null failure also passes this check, so only a RESTRICTED failure suppresses the
            // link notice when link text is present.
            if (LinkTextOf(linkState).isNotEmpty() && FailureOf(failureState)?.kind != ErrorKind.RESTRICTED) {
                item {
                    TaskLinkNotice(progressState, rewardState, scope, dataSource, failureState, sourceState, labelState, messageState, linkState, cardState, tasksState, sideState, policyState, timeState, selectedState, startedAt)
                }
            }
        }
    }
}

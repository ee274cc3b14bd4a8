/*
 * Builds the lazy-list items for one feedback thread, and picks exactly one layout each time it
 * runs. A deleted thread shows a card with a follow-up action. While `visible` is true and there
 * are no messages, it shows a spinner. A failure with no messages gets a full-size notice.
 * Otherwise it shows an optional inline failure notice followed by the message bubbles. Every
 * input is a state holder that is read when the items are built, and each retry callback adds one
 * to `retryToken`.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.AnimeFeedbackMessage
import app.media.AnimeFeedbackRecord

/**
 * Implements the LazyListScope receiver function type, so an instance can be passed wherever a
 * list-content lambda is expected.
 */
internal class FeedbackListContent(
    private val isDeleted: MutableState<Boolean>,
    private val modifier: Modifier,
    private val theme: ThemeColors,
    private val primaryAccent: Color,
    private val onDeletedAction: (String) -> Unit,
    private val thread: MutableState<AnimeFeedbackRecord>,
    private val visible: MutableState<Boolean>,
    private val messages: MutableState<List<AnimeFeedbackMessage>>,
    private val error: MutableState<UiRequestFailure?>,
    private val retryToken: MutableIntState,
    private val onBubbleContainer: Color,
    private val textSecondary: Color
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyList: LazyListScope) {
        // Branch order sets the priority: deletion hides everything else, and loading outranks an
        // error. The loading and error branches apply only while the message list is empty.
        when {
            isDeletedOf(isDeleted) -> lazyList.item {
                Column(
                    modifier = modifier
                        .padding(top = 64.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(theme.cardBackground)
                        .padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = Strings.text("anime_feedback_deleted_title"),
                        color = theme.textPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                    Button(
                        onClick = { onDeletedAction(threadOf(thread).id) },
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = primaryAccent,
                            contentColor = theme.onAccent
                        )
                    ) {
                        Text(text = Strings.text("anime_feedback_deleted_action"))
                    }
                }
            }

            // Example: `visible` true with 0 messages shows the 180 dp spinner, but `visible` true
            // with 3 messages falls through to the bubble list.
            noticeVisibleOf(visible) && threadItemsOf(messages).isEmpty() -> lazyList.item {
                Box(
                    modifier = modifier.height(180.dp),
                    contentAlignment = Alignment.Center
                ) { ProgressIndicator() }
            }

            errorOf(error) != null && threadItemsOf(messages).isEmpty() -> lazyList.item {
                Box(modifier = modifier) {
                    // The retry callback raises `retryToken` by one, so a count of 4 becomes 5.
                    AppRequestNotice.showNotice(errorOf(error)!!, noticeVisibleOf(visible), false, { setCountOf(retryToken, countOf(retryToken) + 1) }, currentComposer, 0, 0)
                }
            }

            else -> {
                // Once messages exist, a failure becomes a notice item above them instead of
                // replacing the list.
                errorOf(error)?.let { failure ->
                    lazyList.item {
                        Box(modifier = modifier) {
                            AppRequestNotice.showNotice(failure, noticeVisibleOf(visible), false, { setCountOf(retryToken, countOf(retryToken) + 1) }, currentComposer, 0, 0)
                        }
                    }
                }
                // Keying by `message.id` keeps each row's identity across list updates. Ids must
                // be unique within the list, because lazy lists reject duplicate keys.
                lazyList.itemsIndexed(
                    items = threadItemsOf(messages),
                    key = { _, message -> message.id }
                ) { index, message ->
                    AnimeFeedbackMessageBubbleRow(
                        message = message,
                        showInitialTag = index == 0 && message.senderRole == "user",
                        accent = primaryAccent,
                        userBubble = onBubbleContainer,
                        userText = textSecondary,
                        modifier = modifier
                    )
                }
            }
        }
    }
}

private fun isDeletedOf(state: MutableState<Boolean>): Boolean = state.value

private fun threadOf(state: MutableState<AnimeFeedbackRecord>): AnimeFeedbackRecord = state.value

private fun noticeVisibleOf(state: MutableState<Boolean>): Boolean = state.value

private fun threadItemsOf(state: MutableState<List<AnimeFeedbackMessage>>): List<AnimeFeedbackMessage> = state.value

private fun errorOf(state: MutableState<UiRequestFailure?>): UiRequestFailure? = state.value

private fun countOf(state: MutableIntState): Int = state.intValue

/**
 * Writing through `intValue` records the change as snapshot state, so readers of the counter see
 * the new value.
 */
private fun setCountOf(state: MutableIntState, value: Int) {
    state.intValue = value
}

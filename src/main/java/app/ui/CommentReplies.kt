/*
 * Renders an expandable reply thread under one comment and pages its replies in on demand through
 * the caller-supplied `load` function. The expanded flag, replies, last loaded page, has-more
 * flag, loading flag and error flag are held as Compose state keyed by `id`, so they reset when
 * the id changes. The toggle button, retry button and load-more button all go through `startLoad`
 * into `loadReplies`, which fetches the next page in a coroutine and merges it into the list. The
 * many small wrappers at the end only read or write those state holders.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.ApiMappers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Takes the comment `id` used to key state, an optional reply `count` for the collapsed label, an
 * `avatars` object with an `items` array and a `default_url`, and a `load` callback that takes a
 * 1-based page number and returns an object with `items` and `has_more`.
 */
@Composable
fun CommentReplies(
    id: String,
    count: Long?,
    avatars: JSONObject,
    load: suspend (Int) -> JSONObject
) {
    // A known count of zero draws nothing and creates no state; a null count still shows the
    // toggle, and its label falls back to the text with no number.
    if (count == 0L) return
    val colors = AppColorsLocal.current
    val scope = rememberCoroutineScope()
    val expanded = remember(id) {
        mutableStateOf(false)
    }
    val replies = remember(id) {
        mutableStateOf(listOf<JSONObject>())
    }
    val page = remember(id) {
        mutableIntStateOf(0)
    }
    val hasMore = remember(id) {
        mutableStateOf(false)
    }
    val loading = remember(id) {
        mutableStateOf(false)
    }
    val error = remember(id) {
        mutableStateOf(false)
    }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        TextButton(
            onClick = {
                toggleExpanded(expanded, !isExpanded(expanded))
                if (isExpanded(expanded) && readPage(page) == 0) {
                    startLoad(scope, loading, error, load, page, replies, hasMore)
                }
            },
            contentPadding = PaddingValues(0.dp)
        ) {
            Text(
                text = if (isExpanded(expanded)) {
                    Strings.text("")
                } else {
                    count?.let { Strings.text("", it) } ?: Strings.text("")
                },
                color = colors.secondaryText,
                fontSize = 12.sp
            )
        }
        if (isExpandedState(expanded)) {
            ProgressIndicator(isLoading(loading))
            getReplies(replies).forEach { reply ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The avatar list is rebuilt for every reply row on each recomposition. When
                    // no item matches the reply's `avatar` number, `avatarItem` is null and the
                    // URL becomes an empty string; `default_url` is passed as the fallback.
                    val avatarItem = ApiMappers.toJsonObjectList(avatars.optJSONArray("items"))
                        .firstOrNull { avatar -> avatar.optInt("") == reply.optInt("avatar") }
                    val avatarUrl = avatarItem?.optString("url") ?: ""
                    val defaultUrl = avatars.optString("default_url")
                    AvatarImage(
                        url = avatarUrl,
                        fallback = defaultUrl,
                        modifier = Modifier
                            .size(26.dp)
                            .clip(CircleShape)
                    )
                    Column(Modifier.weight(1f)) {
                        CommentHeader(
                            comment = reply
                        )
                        CommentContent(
                            id = reply.optString(""),
                            body = CommentFormat.formatBody(
                                reply.optString("body"),
                                reply.optString("author_kind")
                            )
                        )
                    }
                }
            }
            // While the error flag is set, only the retry button shows here. Because `page` is not
            // advanced on failure, the retry asks for the same page again.
            if (hasError(error)) {
                TextButton(
                    onClick = {
                        startLoad(scope, loading, error, load, page, replies, hasMore)
                    }
                ) {
                    Text(
                        text = Strings.text(""),
                        color = colors.secondaryText
                    )
                }
            } else {
                // `page > 0` means at least one load has succeeded, so the empty-state text cannot
                // appear before the first response arrives.
                if (!isLoading(loading) && getPage(page) > 0 && getReplies(replies).isEmpty()) {
                    Text(
                        text = Strings.text(""),
                        color = colors.secondaryText,
                        fontSize = 12.sp
                    )
                }
            }
            // Load-more is hidden during a load and after an error, which leaves retry as the only
            // way forward after a failure.
            if (canLoadMore(hasMore) && !isLoading(loading) && !hasError(error)) {
                TextButton(
                    onClick = {
                        startLoad(scope, loading, error, load, page, replies, hasMore)
                    }
                ) {
                    Text(
                        text = Strings.text(""),
                        color = colors.secondaryText
                    )
                }
            }
        }
    }
}

/**
 * Before launching, it sets `loading` synchronously and clears `error`. The early return then
 * blocks a second tap made before the coroutine starts, so only one request runs at a time.
 */
private fun loadReplies(
    scope: kotlinx.coroutines.CoroutineScope,
    loading: androidx.compose.runtime.MutableState<Boolean>,
    error: androidx.compose.runtime.MutableState<Boolean>,
    load: suspend (Int) -> JSONObject,
    page: androidx.compose.runtime.MutableIntState,
    replies: androidx.compose.runtime.MutableState<List<JSONObject>>,
    hasMore: androidx.compose.runtime.MutableState<Boolean>
) {
    if (isLoading(loading)) return
    setLoadingState(loading, true)
    setErrorState(error, false)
    scope.launch {
        try {
            // The next page is the last successful page plus one: with page 0 this calls load(1),
            // and on success page becomes 1. Since only one load runs at a time, `page` cannot
            // change between this read and the write below.
            val response = load(readPage(page) + 1)
            // append the new page, dropping replies already shown
            val merged = (readReplies(replies) + ApiMappers.toJsonObjectList(response.optJSONArray("items")))
                .distinctBy { reply -> reply.optString("") }
            writeReplies(replies, merged)
            writePage(page, readPage(page) + 1)
            // paging stops after 1000 pages even if the server reports more
            setHasMore(hasMore, response.optBoolean("has_more") && readPage(page) < 1000)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that leaving composition cancels the coroutine instead
            // of being shown as a load error.
            throw e
        } catch (e: Exception) {
            // Any other failure leaves `replies`, `page` and `hasMore` as they were and only
            // raises the error flag.
            setError(error, true)
        } finally {
            // This runs on success, failure and cancellation alike, so `loading` never stays true
            // and the buttons gated on it come back.
            setLoading(loading, false)
        }
    }
}

/**
 * One-line accessors that read or assign the `value` or `intValue` of the given state holder, with
 * no other logic.
 */
private fun isExpandedState(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value
private fun canLoadMore(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value
private fun setHasMoreState(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) { state.value = value }
private fun isLoading(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value
private fun setLoadingState(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) { state.value = value }
private fun hasError(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value
private fun setErrorState(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) { state.value = value }
private fun setExpandedState(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) { state.value = value }
private fun getReplies(state: androidx.compose.runtime.MutableState<List<JSONObject>>): List<JSONObject> = state.value
private fun setReplies(state: androidx.compose.runtime.MutableState<List<JSONObject>>, value: List<JSONObject>) { state.value = value }
private fun getPage(state: androidx.compose.runtime.MutableIntState): Int = state.intValue
private fun setPage(state: androidx.compose.runtime.MutableIntState, value: Int) { state.intValue = value }

/**
 * This is the single entry point shared by the toggle, retry and load-more buttons, and it passes
 * its arguments straight to `loadReplies`.
 */
private fun startLoad(
    scope: kotlinx.coroutines.CoroutineScope,
    loading: androidx.compose.runtime.MutableState<Boolean>,
    error: androidx.compose.runtime.MutableState<Boolean>,
    load: suspend (Int) -> JSONObject,
    page: androidx.compose.runtime.MutableIntState,
    replies: androidx.compose.runtime.MutableState<List<JSONObject>>,
    hasMore: androidx.compose.runtime.MutableState<Boolean>
) {
    loadReplies(scope, loading, error, load, page, replies, hasMore)
}

/**
 * Aliases over the accessors above. `toggleExpanded` assigns the value it is given, so the caller
 * must pass the negated flag.
 */
private fun isExpanded(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = isExpandedState(state)
private fun setHasMore(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) = setHasMoreState(state, value)
private fun setLoading(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) = setLoadingState(state, value)
private fun setError(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) = setErrorState(state, value)
private fun toggleExpanded(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) = setExpandedState(state, value)
private fun readReplies(state: androidx.compose.runtime.MutableState<List<JSONObject>>): List<JSONObject> = getReplies(state)
private fun writeReplies(state: androidx.compose.runtime.MutableState<List<JSONObject>>, value: List<JSONObject>) = setReplies(state, value)
private fun readPage(state: androidx.compose.runtime.MutableIntState): Int = getPage(state)
private fun writePage(state: androidx.compose.runtime.MutableIntState, value: Int) = setPage(state, value)

/*
 * Renders a clickable text row inside a lazy list item that loads the next page of messages when
 * tapped. Each tap launches a coroutine on the given scope and sets loaded to true. It fetches
 * from the inbox endpoint or through fetchMessages, depending on inbox, and appends the results to
 * items or itemList. hasMore and count change only after a successful fetch. Any other exception
 * goes to reportLoadError along with both failure states.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.AnimeRepository
import app.media.ApiMappers
import app.media.ContentRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.CancellationException

internal class MessagesItemContent(
    private val colors: ThemeColors,
    private val scope: CoroutineScope,
    private val inbox: Boolean,
    private val repository: ContentRepository,
    private val loaded: MutableState<Boolean>,
    private val count: MutableIntState,
    private val items: MutableState<List<JSONObject>>,
    private val hasMore: MutableState<Boolean>,
    private val query: MutableState<String>,
    private val animeRepository: AnimeRepository?,
    private val itemList: MutableState<List<JSONObject>>,
    private val error: State<Boolean>,
    private val pendingError: MutableState<UiRequestFailure?>,
    private val lastError: MutableState<UiRequestFailure?>
) {
    @Composable
    fun LazyItemScope.drawItem() {
        Text(
            text = Strings.text(""),
            modifier = Modifier.fillMaxWidth()
                .appClickable(onClick = {
                    scope.launch {
                        loaded.value = true
                        try {
                            // The next page is counted from the last one loaded: with count at 2,
                            // this requests page 3.
                            val nextPage = count.value + 1
                            if (inbox) {
                                val page = repository.fetchInbox(nextPage)
                                val loadedItems = ApiMappers.toJsonObjectList(page.optJSONArray("items"))
                                // New entries are appended and then duplicates are dropped,
                                // keeping the first entry for each optString("") value, so entries
                                // already held are not repeated.
                                items.value = (items.value + loadedItems).distinctBy { it.optString("") }
                                // a full page of 30 means more may follow
                                hasMore.value = loadedItems.size == 30
                            } else {
                                // Non-inbox loads use the current query text. Here the server's
                                // has_more flag, not the page size, decides whether more pages
                                // follow.
                                val page = fetchMessages(animeRepository, repository, query.value, nextPage)
                                itemList.value = (itemList.value + ApiMappers.toJsonObjectList(page.optJSONArray("items"))).distinctBy { it.optString("") }
                                hasMore.value = page.optBoolean("has_more")
                            }
                            // The counter advances only after a successful load, so a failed page
                            // is requested again on the next tap.
                            count.intValue = nextPage
                        } catch (err: CancellationException) {
                            // Rethrown so that coroutine cancellation keeps propagating instead of
                            // being reported as a load error.
                            throw err
                        } catch (err: Exception) {
                            error.reportLoadError(pendingError, lastError, err)
                        } finally {
                            // Runs on success, failure and cancellation alike.
                            loaded.value = false
                        }
                    }
                })
                .padding(22.dp),
            color = colors.textColor,
            fontSize = 14.sp
        )
    }
}

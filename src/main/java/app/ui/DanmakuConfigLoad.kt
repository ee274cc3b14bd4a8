/*
 * Loads the danmaku composer's settings into the caller's Compose state holders. It first resets
 * the loading, config and rights state. When a session exists, it restores this show's stored
 * draft. It then reads the sticker interval, sticker list, VIP colors, VIP font sizes and danmaku
 * limits from the profile JSON, and derives member rights from the balance. For a new draft, those
 * rights decide whether the chosen color and size are kept. Restricted failures go to loadError
 * and all other failures to localError, while the finally block always clears loading.
 */
package app.ui

import android.os.SystemClock
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.account.Strings
import app.media.DanmakuDraft
import app.media.MemberEntitlements
import app.media.MemberRights
import app.media.ShowApi
import java.util.concurrent.CancellationException

suspend fun loadDanmakuConfig(
    repository: ShowApi,
    showId: String,
    loadError: MutableState<UiRequestFailure?>,
    loading: MutableState<Boolean>,
    configLoaded: MutableState<Boolean>,
    entitlements: MutableState<MemberRights>,
    balance: MutableState<MemberEntitlements?>,
    existing: MutableState<DanmakuDraft?>,
    dramaId: String,
    value: MutableState<TextFieldValue>,
    remaining: MutableState<String>,
    maxLength: MutableIntState,
    localError: MutableState<String>,
    stickerSearchInterval: MutableIntState,
    stickerSearchQuery: MutableState<List<String>>,
    vipColors: MutableState<List<String>>,
    vipFontSizes: MutableState<List<Int>>,
    mark: MutableLongState,
    color: MutableState<String>,
    size: MutableIntState,
) {
    // Nothing is loaded while a load error is already shown.
    if (loadError.value != null) return
    // Reset before any fetch, so the UI shows loading and never keeps rights or a balance from an
    // earlier load.
    loading.value = true
    configLoaded.value = false
    entitlements.value = MemberRights()
    balance.value = null
    try {
        val session = repository.session
        if (session != null) {
            val currentShow = repository.fetchShowDetail(showId)
            existing.value = currentShow
            currentShow?.let { draft ->
                // The stored danmaku must belong to this drama.
                require(draft.dramaId == dramaId)
                // The cursor is placed at the end of the restored text, so editing continues after
                // the last character.
                value.value = TextFieldValue(draft.body, TextRange(draft.body.length))
                remaining.value = draft.remaining
            }
        }
        val page = repository.profile()
        // A missing key gives 30, and the range clamp turns 5 into 10 and 7200 into 3600.
        val config = page.optInt("vip_sticker_interval_seconds", 30).coerceIn(10, 3600)
        stickerSearchInterval.intValue = config
        val stickerImages = page.optJSONArray("vip_stickers")
        stickerSearchQuery.value = stickerImages?.let { array -> (0 until array.length()).map { array.getString(it) } }.orEmpty()
        val danmakuConfig = page.getJSONObject("danmaku")
        val colors = page.getJSONArray("vip_colors")
        // White is always a candidate and comes first. Only uppercase #RRGGBB strings pass the
        // regex, so "#ff0000" is dropped, and distinct keeps the first copy of a repeated entry.
        vipColors.value = (listOf("#FFFFFF") + (0 until colors.length()).map { colors.getString(it) })
            .filter { Regex("#[0-9A-F]{6}").matches(it) }.distinct()
        val sizes = page.getJSONArray("vip_font_sizes")
        // 24 is always a candidate, and values outside 16..32 are dropped, so [40, 20, 24] becomes
        // [20, 24].
        vipFontSizes.value = (listOf(24) + (0 until sizes.length()).map { sizes.getInt(it) })
            .filter { it in 16..32 }.distinct().sorted()
        val balanceV2 = if (repository.session == null) null else repository.balance()
        // One timestamp is captured and passed as both arguments, so the rights are computed for a
        // single instant that is also kept in mark.
        mark.longValue = SystemClock.elapsedRealtime()
        balance.value = balanceV2
        val rights = balanceV2?.rightsFor(mark.longValue, mark.longValue) ?: MemberRights()
        entitlements.value = rights
        // Only a new draft is normalized, so a restored draft keeps its color and size untouched.
        if (existing.value == null) {
            if (!entitlements.value.coloredDanmaku || color.value !in vipColors.value) {
                color.value = "#FFFFFF"
            }
            if (!entitlements.value.danmakuFontSize || size.intValue !in vipFontSizes.value) {
                size.intValue = 24
            }
        }
        val max = danmakuConfig.getInt("max_characters")
        // A limit outside 1..100 throws IllegalArgumentException, which the generic catch below
        // turns into the localError message.
        require(max in 1..100)
        maxLength.intValue = max
        configLoaded.value = danmakuConfig.getBoolean("enabled")
        // A disabled config leaves configLoaded false and shows a message instead of an empty
        // error.
        localError.value = if (configLoaded.value) "" else Strings.text("copy_859376bc2206")
    } catch (error: CancellationException) {
        // Cancellation is rethrown so that a cancelled coroutine is not reported as a load
        // failure.
        throw error
    } catch (error: Exception) {
        val mapped = error.toErrorInfo()
        if (mapped.kind == ErrorKind.RESTRICTED) {
            loadError.value = mapped
        } else localError.value = Strings.text("copy_b22c1af1a679")
    } finally {
        loading.value = false
    }
}

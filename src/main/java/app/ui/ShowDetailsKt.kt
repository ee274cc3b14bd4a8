/*
 * Formats play counts for display and draws a show's detail page, keeping all per-show UI state in
 * remembered holders keyed by `id` (and `api` where it depends on it). Launched effects load the
 * favorite and detail data, the related shows, the unlock state and the unlock config, and mark
 * the show viewed once a detail exists. Composition then reads that state for the scrolling item
 * list, the favorite and reward buttons and the overlays. Callbacks passed into `showDetailsItems`
 * write back into the same state. Bumping `reloadKey` restarts the loading effects, and bumping
 * `loading` re-runs the unlock refresh.
 */
package app.ui

import android.graphics.Color
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.AppTexts
import app.account.Strings
import app.media.ContentRepository
import app.media.PlaybackHistory
import app.media.ShowDetail
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale

/**
 * In English, counts of 1,000 and up are scaled by thousands or millions. Otherwise counts of
 * 10,000 and up are scaled by ten-thousands or hundred-millions, with one decimal place. English
 * is checked first, so 150,000,000 gives the million key with "150.0". In another language,
 * 1,500,000 gives the ten-thousand key with "150.0". Lower counts stay plain: 9,999 prints "9999".
 * `Locale.ROOT` keeps the decimal point a dot whatever the device locale.
 */
fun formatPlayCount(count: Long): String {
    return when {
        Strings.instance.getLanguage() == AppTexts.ENGLISH && count >= 1_000_000L -> Strings.text(
            "play_number_million",
            String.format(Locale.ROOT, "%.1f", (count.toDouble() / 1_000_000.0)),
        )

        Strings.instance.getLanguage() == AppTexts.ENGLISH && count >= 1_000L -> Strings.text(
            "play_number_thousand",
            String.format(Locale.ROOT, "%.1f", (count.toDouble() / 1_000.0)),
        )

        count >= 100_000_000L -> Strings.text("play_number_hundred_million", String.format(Locale.ROOT, "%.1f", (count.toDouble() / 100_000_000.0)))
        count >= 10_000L -> Strings.text("play_number_ten_thousand", String.format(Locale.ROOT, "%.1f", (count.toDouble() / 10_000.0)))
        else -> count.toString()
    }
}

@Composable
fun ShowDetailsScreen(
    id: String,
    api: ContentRepository,
    show: ShowDetail?,
    onBack: () -> Unit,
    onRelated: (String, String) -> Unit,
    onFavoriteChanged: (String, String, JSONObject, Boolean) -> Unit,
    onPlay: (String) -> Unit = {},
    isVisible: Boolean = true,
) {
    // Counter that only `onClaimed` increments. It is a key of the `unlockState` effect below, so
    // each successful claim re-runs `unlockState.refresh`.
    var loading by remember(id, api) { mutableIntStateOf(0) }
    // `onClaimed` calls `refreshUnlocks` first and then bumps the counter, so the re-run unlock
    // refresh follows the server-side refresh request.
    val rewardState = remember(id, api) {
        RewardState(
            load = { api.rewardStatus(id) },
            onClaimed = {
                api.refreshUnlocks(id)
                loading++
            },
        )
    }
    // Disposes the old `RewardState` when `id` or `api` changes and a new one replaces it, and
    // also when this screen leaves composition.
    DisposableEffect(rewardState) {
        onDispose { rewardState.dispose() }
    }
    LaunchedEffect(rewardState) {
        // Runs once per `RewardState` instance. When rewards are disabled, `status` is never
        // loaded, and the reward button is not drawn at all.
        if (api.rewardsEnabled) rewardState.refresh()
    }

    // 仅当传入的详情属于当前 id 时才作为初始值
    val updateAvailableState = remember(id) {
        // The key is `id` alone, so a different `show` passed later for the same `id` does not
        // replace this value. Only the loading coroutines update it.
        mutableStateOf(if (show != null && show.show.id == id) show else null)
    }
    var updateAvailable by updateAvailableState
    var favoriteUpdating by remember(id) { mutableStateOf(false) }
    var reloadKey by remember(id) { mutableIntStateOf(0) }
    val unlockState = remember(id, api) { UnlockState(id, api) }
    // Starts as an empty `JSONObject` until `unlockConfig()` returns. It is then passed to both
    // the items list and the unlock sheet.
    var autoDownloadMoving by remember(api) { mutableStateOf(JSONObject()) }
    var showUnlockSheet by remember(id) { mutableStateOf(false) }
    var unlockTarget by remember(id) { mutableStateOf("") }
    LaunchedEffect(unlockState, loading) {
        unlockState.refresh(api)
    }
    LaunchedEffect(api) {
        autoDownloadMoving = api.unlockConfig()
    }
    var expanded by remember(id) { mutableStateOf(false) }
    val isFavoriteState = remember(id) { mutableStateOf(false) }
    var isFavorite by isFavoriteState
    val favoriteLoadedState = remember(id) { mutableStateOf(false) }
    val favoriteLoaded by favoriteLoadedState
    val detailFailedState = remember(id) { mutableStateOf(false) }
    var relatedExpanded by remember(id) { mutableStateOf(false) }
    var favoriteSaving by remember(id) { mutableStateOf(false) }
    val messageState = remember(id) { mutableStateOf("") }
    var message by messageState
    var toastText by remember(id) { mutableStateOf("") }
    var toastKey by remember(id) { mutableIntStateOf(0) }
    // Keyed on `toastKey` rather than the text, so showing the same message twice still restarts
    // the 2-second timer. A newer toast cancels the pending delay of the older one.
    LaunchedEffect(toastKey) {
        if (toastText.isNotEmpty()) {
            delay(2000)
            toastText = ""
        }
    }

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val playbackHistory = remember(api) { PlaybackHistory(context, PlaybackHistory.id(context)) }

    BackHandler(enabled = isVisible, onBack = onBack)

    // Re-runs on a new `id` or each `reloadKey` bump. `favoriteUpdating` is passed to the list as
    // `loading` and is cleared in `finally`, so it resets even when the effect is cancelled by a
    // newer run.
    LaunchedEffect(id, reloadKey) {
        favoriteUpdating = true
        message = ""
        try {
            LoadFavoriteStatusCoroutine(api, id, detailFailedState, updateAvailableState, isFavoriteState, favoriteLoadedState, messageState)
                .runInScope(this)
            // A failed detail load leaves the retry text in `message`, which shows the retry
            // button below the list.
            if (detailFailedState.value) message = Strings.text("retry")
        } finally {
            favoriteUpdating = false
        }
    }
    // The related shows, once the detail is there.
    LaunchedEffect(id, updateAvailable?.show?.id) {
        RefreshListCoroutine(id, api, updateAvailableState).runInScope(this)
    }
    LaunchedEffect(id, updateAvailable?.show?.id, reloadKey) {
        // Also keyed on `reloadKey`, so every retry that ends with a detail present calls
        // `markViewed` again.
        if (updateAvailable != null) api.markViewed(id)
    }

    val info = updateAvailable?.show
    // Fallback background, replaced whenever the list reports a colour through `onPosterColor`.
    var posterDominantColor by remember(id) { mutableStateOf(ComposeColor(0xFF35315E)) }
    // 解析失败时使用默认背景色
    val baseColor = runCatching {
        // When `info` is null or the metadata value is not a colour string `parseColor` accepts,
        // it throws and `runCatching` falls back to the poster colour.
        ComposeColor(Color.parseColor(info?.metadata?.optString("background_color")))
    }.getOrDefault(posterDominantColor)
    // 深色主题下压暗背景色
    val background = if (LocalRowColors.current.isDark) {
        // Scales each channel to 45%, with alpha left at the constructor default; for example, a
        // red channel of 1.0 becomes 0.45.
        ComposeColor(
            red = baseColor.red * 0.45f,
            green = baseColor.green * 0.45f,
            blue = baseColor.blue * 0.45f,
        )
    } else {
        baseColor
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The gradient runs from the background to 62% of each of its channels; for example, 0.45
        // fades to about 0.28.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            background,
                            background.copy(
                                red = background.red * 0.62f,
                                green = background.green * 0.62f,
                                blue = background.blue * 0.62f,
                            ),
                        ),
                    ),
                )
                .statusBarsPadding()
                .navigationBarsPadding(),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                HeaderIconButton("back", Strings.text("copy_572cf45ba436"), onBack)
                Spacer(modifier = Modifier.weight(1f))
                val moreLabel = Strings.text("copy_38844b135cf7")
                // This only sets `message`, so it shows the same retry button as an error. Tapping
                // that button clears it and triggers a reload.
                HeaderIconButton("more", moreLabel, { message = Strings.text("copy_38844b135cf7") })
            }

            // Width is capped at 960dp and centred; `weight(1f)` lets the list take the height
            // left between the header and the bottom buttons.
            LazyColumn(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .widthIn(max = 960.dp)
                    .fillMaxWidth()
                    .weight(1f),
                contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(26.dp),
            ) {
                // `onRetry` bumps `reloadKey`, `onToast` shares the toast path used by the reward
                // button, and `onUnlock` records the target and opens the unlock sheet.
                showDetailsItems(
                    info = info,
                    api = api,
                    detail = updateAvailable,
                    loading = favoriteUpdating,
                    expanded = expanded,
                    onExpandedChange = { expanded = it },
                    relatedExpanded = relatedExpanded,
                    onRelatedExpandedChange = { relatedExpanded = it },
                    rewardState = rewardState,
                    unlockState = unlockState,
                    unlockConfig = autoDownloadMoving,
                    scope = scope,
                    onPosterColor = { posterDominantColor = it },
                    onPlay = onPlay,
                    onRelated = onRelated,
                    onUnlock = { target ->
                        unlockTarget = target
                        showUnlockSheet = true
                    },
                    onToast = { text ->
                        toastText = text
                        toastKey++
                    },
                    onError = { text -> message = text },
                    onRetry = { reloadKey++ },
                )
            }

            // Any non-empty message is shown here, including errors from the favorite toggle.
            // Tapping it clears the message and bumps `reloadKey`, which re-runs the favorite load
            // and the `markViewed` effect.
            if (message.isNotEmpty()) {
                OutlinedButton(
                    onClick = {
                        message = ""
                        reloadKey++
                    },
                ) {
                    Text(text = message)
                }
            }

            // The row needs a loaded `info`, because the favorite click passes its id, title and
            // metadata onward.
            if (api.favoritesEnabled && info != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Button(
                        onClick = {
                            scope.launch {
                                favoriteSaving = true
                                try {
                                    // The new value is derived from the current state, and the
                                    // local state, the history and the callback change only after
                                    // `updateFavorite` returns without throwing. `favoriteSaving`
                                    // disables the button meanwhile, so rapid taps cannot send
                                    // overlapping toggles.
                                    val favorite = !isFavorite
                                    api.updateFavorite(id, favorite)
                                    isFavorite = favorite
                                    playbackHistory.setFavoriteOrLiked(info, "favorite", favorite)
                                    onFavoriteChanged(info.id, info.title, info.metadata, favorite)
                                } catch (e: Exception) {
                                    // Any exception leaves `isFavorite` unchanged and shows its
                                    // message, or an empty string, which hides the button.
                                    message = e.message.orEmpty()
                                } finally {
                                    favoriteSaving = false
                                }
                            }
                        },
                        modifier = Modifier
                            .weight(1f)
                            .heightIn(min = 46.dp),
                        enabled = favoriteLoaded && !favoriteSaving,
                        shape = RoundedCornerShape(13.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = ComposeColor.White,
                            contentColor = background,
                        ),
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp),
                    ) {
                        Text(
                            text = Strings.text(if (isFavorite) "favorite_added" else "favorite_add"),
                            color = background,
                        )
                    }

                    if (api.rewardsEnabled) {
                        val rewardStatus = rewardState.status
                        // Claiming is allowed only with a loaded status marked `eligible`, no
                        // recorded error and no claim already running.
                        val canClaim = rewardState.error == null &&
                            rewardStatus != null &&
                            rewardStatus.optBoolean("eligible") &&
                            !rewardState.claiming
                        // The claim's result text reuses the toast path, bumping `toastKey` so the
                        // 2-second timer restarts.
                        Button(
                            onClick = {
                                rewardState.claim { result ->
                                    toastText = result
                                    toastKey++
                                }
                            },
                            modifier = Modifier
                                .weight(1f)
                                .heightIn(min = 46.dp),
                            enabled = canClaim,
                            shape = RoundedCornerShape(13.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = background,
                                contentColor = ComposeColor.White,
                                disabledContainerColor = ComposeColor.White.copy(alpha = 0.12f),
                                disabledContentColor = ComposeColor.White.copy(alpha = 0.35f),
                            ),
                            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp),
                        ) {
                            Text(text = Strings.text("reward_claim"))
                        }
                    }
                }
            }
        }

        // The sheet stays open until its dismiss callback clears `showUnlockSheet`; the flag is
        // reset when `id` changes.
        if (showUnlockSheet) {
            UnlockSheet(
                unlockState,
                autoDownloadMoving,
                rewardState,
                unlockTarget,
                { showUnlockSheet = false },
            )
        }

        if (rewardState.dialogVisible) {
            // Uses an empty title while the detail has not loaded.
            RewardDialog(title = info?.title ?: "", state = rewardState)
        }

        // Drawn last inside the `Box`, so the toast sits above the page, the unlock sheet and the
        // reward dialog. The `toastKey` effect clears it.
        if (toastText.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .statusBarsPadding()
                    .padding(start = 24.dp, top = 120.dp, end = 24.dp)
                    .background(ComposeColor(0xFF302B2B), RoundedCornerShape(40.dp))
                    .padding(horizontal = 20.dp, vertical = 14.dp),
            ) {
                Text(text = toastText, color = ComposeColor.White, fontSize = 16.sp)
            }
        }
    }
}

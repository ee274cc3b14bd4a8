/*
 * Draws a ranking screen: a themed header with back and share buttons, a title between two laurels
 * and a subtitle, then a rounded panel holding scene tabs, a rank row, a category picker and a
 * board list. Tabs merge the cached catalog scenes with the cached channel tabs, and the selected
 * tab, rank and category ids pick, level by level, a rank, a category and its board_id. Several
 * LaunchedEffect blocks hand shared mutable state holders to loader objects, and these effects
 * restart when api, the board id, the retry count, the language, the lifecycle or visibility
 * change. The content area shows one of four things, in this priority: a restricted error, a
 * spinner, a full error panel, or the board list with an inline error row.
 */
package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.account.AppTexts
import app.account.Strings
import app.media.ApiMappers
import app.media.ContentRepository
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Paints a small flame glyph in the given color on a 9 by 12 dp canvas that has 3 dp of end
 * padding.
 */
@Composable
fun RankingFlame(color: Color) {
    Canvas(modifier = Modifier.padding(end = 3.dp).size(9.dp, 12.dp)) {
        val w = size.width
        val h = size.height
        // Every point is a fraction of the canvas size, so the shape scales with it. The third
        // curve has negative x controls, which pull it slightly past the left edge before the path
        // closes back at (0.55w, 0).
        val path = Path().apply {
            moveTo(w * 0.55f, 0f)
            cubicTo(w * 0.8f, h * 0.4f, w * 0.38f, h * 0.36f, w * 0.8f, h * 0.55f)
            cubicTo(w * 0.98f, h * 0.8f, w * 0.72f, h, w * 0.43f, h)
            cubicTo(-w * 0.2f, h * 0.97f, -w * 0.1f, h * 0.5f, w * 0.31f, h * 0.32f)
            cubicTo(w * 0.26f, h * 0.53f, w * 0.41f, h * 0.58f, w * 0.46f, h * 0.39f)
            close()
        }
        drawPath(path, color)
    }
}

@Composable
fun RankingLaurel(mirrored: Boolean) {
    // The laurel color depends only on the app's dark flag, so both laurels always match.
    val color = Color(if (LocalAppColors.current.isDark) 0xFFBFD8C9 else 0xFF104D34)
    Canvas(modifier = Modifier.size(16.dp, 26.dp)) {
        val w = size.width
        val h = size.height

        // Mirrors an x coordinate for the right-hand laurel.
        fun mirrorX(x: Float): Float = if (mirrored) w - x else x

        // The stem is one quadratic curve from (0.8w, 0.95h) to (0.7w, 0.05h). Its control point
        // at -0.15w bows the middle to the left, and mirrorX turns that control into 1.15w, so the
        // right-hand stem bows the other way.
        val stem = Path().apply {
            moveTo(mirrorX(0.8f * w), 0.95f * h)
            quadraticBezierTo(mirrorX(-w * 0.15f), 0.53f * h, mirrorX(0.7f * w), 0.05f * h)
        }
        drawPath(stem, color, style = Stroke(width = 1.dp.toPx()))
        // Six leaf pairs are spaced 0.13h apart from 0.14h, so i = 0 sits at 0.14h and i = 5 at
        // 0.79h.
        for (i in 0 until 6) {
            val y = h * (0.13f * i + 0.14f)
            // The offset is parabolic around i = 2.5, so the leaves follow the stem's bow. For i =
            // 0 or 5 it adds 6.25 * 0.038w, about 0.24w, while i = 2 or 3 adds only 0.0095w.
            val curve = (i - 2.5f) * (i - 2.5f) * w * 0.038f
            val outer = Offset(mirrorX(0.26f * w + curve), y)
            // Outer and inner leaves tilt in opposite directions around their anchors, and each
            // angle flips sign when mirrored, so the two laurels are mirror images.
            rotate(if (mirrored) -35f else 35f, outer) {
                drawOval(color, outer - Offset(0.16f * w, 0.04f * h), Size(0.32f * w, 0.1f * h))
            }
            // The inner leaf sits 0.29w further along x than its outer partner and 0.045h lower.
            val inner = Offset(mirrorX(0.55f * w + curve), y + 0.045f * h)
            rotate(if (mirrored) 40f else -40f, inner) {
                drawOval(color, inner - Offset(w * 0.14f, 0.035f * h), Size(0.3f * w, 0.08f * h))
            }
        }
    }
}

@Composable
fun RankingRibbon(modifier: Modifier) {
    val isDark = LocalAppColors.current.isDark
    Canvas(modifier = modifier) {
        val w = size.width
        val h = size.height
        // The path starts at (0.57w, 0.83h) and ends at 1.1w, so its tail runs past the right
        // edge. It is only ever stroked, never filled.
        val path = Path().apply {
            moveTo(0.57f * w, 0.83f * h)
            cubicTo(w * 0.91f, h * 0.45f, w * 0.49f, -h * 0.11f, w * 0.7f, h * 0.08f)
            cubicTo(w * 0.87f, h * 0.17f, w * 0.81f, h * 0.59f, w * 1.1f, h * 0.43f)
        }
        // The wide band is 14% of the height thick and carries a diagonal gradient from the top
        // middle to the bottom right. The dark-mode palette is fainter and fades out to
        // transparent.
        drawPath(
            path,
            Brush.linearGradient(
                colors = if (isDark) {
                    listOf(Color(0x08FFFFFF), Color(0x3358836A), Color(0x44749A85), Color.Transparent)
                } else {
                    listOf(Color(0x22FFFFFF), Color(0xAAFFF2BC), Color(0xAAECFFF5), Color(0x2287DFC0))
                },
                start = Offset(0.5f * w, 0f),
                end = Offset(w, h),
            ),
            style = Stroke(width = h * 0.14f),
        )
        // A thin 1.5 dp line is drawn after the band over the same path, so it lies on top of the
        // band as a highlight edge.
        drawPath(
            path,
            Color(if (isDark) 0x18FFFFFF else 0x45FFFFFF),
            style = Stroke(width = 1.5.dp.toPx()),
        )
    }
}

/**
 * Builds the whole ranking screen. onPlay receives the raw JSON of a tapped board item, and onBack
 * is wired to the header's back button. memory is asked for a list state keyed by the board id
 * that is loaded, not the one being requested.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RankingScreen(
    api: ContentRepository,
    isFullPage: Boolean,
    memory: RankingMemory,
    isVisible: Boolean = true,
    onBack: () -> Unit = {},
    onPlay: (JSONObject) -> Unit,
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val colors = LocalAppColors.current
    val textPrimary = colors.textPrimary
    val textSecondary = colors.textSecondary
    // The accent color marks the rank indicator, the rank chips and the selected category in the
    // sheet.
    val accentColor = Color(if (colors.isDark) 0xFFC0B3D1 else 0xFF806B98)
    // Scenes and channel tabs start from the repository's cached catalog and channels, so tabs can
    // appear on the first frame. Both holders are rebuilt only when api changes.
    val scenesState = remember(api) { mutableStateOf(ApiMappers.toJsonObjectList(api.readCachedCatalog()?.optJSONArray("scenes"))) }
    val scenes by scenesState
    val chartListState = remember(api) { mutableStateOf(rankingChannelTabs(api.readCachedChannels())) }
    val chartList by chartListState
    val language = Strings.instance.language
    // Tabs are merged again when scenes, channel tabs or the language change. Language is only a
    // key here, so switching it recomputes the merge even when both lists are equal.
    val tabs = remember(scenes, chartList, language) { mergeRankingTabs(scenes, chartList) }
    // Selections are stored as ids and survive recreation through rememberSaveable. An empty
    // string means no explicit choice, which falls back to the first entry further down.
    var selectedId by rememberSaveable { mutableStateOf("") }
    // The rank and category holders are kept as objects so RankingRowBuilder can receive them as
    // well.
    val selectedRankState = rememberSaveable { mutableStateOf("") }
    var selectedRank by selectedRankState
    val selectedCategoryState = rememberSaveable { mutableStateOf("") }
    var selectedCategory by selectedCategoryState
    val sceneErrorState = remember { mutableStateOf<UiRequestFailure?>(null) }
    val sceneError by sceneErrorState
    val boardErrorState = remember { mutableStateOf<UiRequestFailure?>(null) }
    val boardError by boardErrorState
    val connectivityError by rememberConnectivityError()
    // Two nested pickHigherPriority calls reduce three error sources to one: the scene error
    // against the board error first, then the winner against the connectivity error.
    val error = ErrorHandler2.pickHigherPriority(ErrorHandler2.pickHigherPriority(sceneError, boardError), connectivityError)
    val isRefreshingState = remember { mutableStateOf(false) }
    val isRefreshing by isRefreshingState
    // Initial loading starts true only when no cached scenes exist, so an empty cache shows the
    // spinner until isInitialLoadingState is cleared.
    val isInitialLoadingState = remember { mutableStateOf(scenes.isEmpty()) }
    val isInitialLoading by isInitialLoadingState
    val isLoading = isRefreshing || isInitialLoading
    // The error panels bump retryCount. It keys the lifecycle, scene and board effects, so each
    // bump restarts all three.
    val retryState = remember { mutableIntStateOf(0) }
    var retryCount by retryState
    // The retry count that the shown board was loaded at: a retry reloads it past the cache.
    val boardRetryState = remember(api) { mutableIntStateOf(0) }
    var isMenuOpen by remember { mutableStateOf(false) }
    var shareText by remember { mutableStateOf<String?>(null) }
    val onlineState = rememberNetworkAvailable()
    // One BackoffPolicy is shared by the board loader and the started-refresh loader, and it is
    // recreated when api changes.
    val loadGuard = remember(api) { BackoffPolicy() }
    // rememberUpdatedState lets the started-refresh loader read the current loading flag through
    // isLoadingLatestState after launch, rather than only the value captured when its effect
    // started.
    val isLoadingLatestState = rememberUpdatedState(isLoading)
    val isLoadingLatest by isLoadingLatestState

    // Restarts when visibility or the lifecycle owner changes. The collector receives the retry
    // and channel-tab holders themselves, not their current values.
    LaunchedEffect(api, lifecycle, isVisible, retryCount) {
        RankingLifecycleCollector(isVisible, lifecycle, api, retryState, chartListState).invokeAsync(this)
    }
    val tabIds = tabs.map { it.optString("id") }
    // Keyed on the tab ids. When the saved id is no longer among the tabs, the first tab is
    // selected and rank and category reset; for example, saved id x with new tabs [a, b] selects
    // a. An empty tab list leaves the selection untouched.
    LaunchedEffect(tabIds) {
        if (tabs.isNotEmpty() && tabs.none { it.optString("id") == selectedId }) {
            selectedId = tabs.first().optString("id")
            selectedRank = ""
            selectedCategory = ""
        }
    }
    // Reading the language as a key reloads scenes whenever the app language changes.
    LaunchedEffect(api, retryCount, Strings.instance.language) {
        RankingLoadCoroutine(api, scenesState, retryState, isInitialLoadingState, sceneErrorState, onlineState).invokeAsync(this)
    }

    // Each level falls back to its first entry when its saved id is missing, so empty selections
    // show the first tab, its first rank and that rank's first category. boardId is empty when
    // there is no category.
    val selectedItem = tabs.firstOrNull { it.optString("id") == selectedId } ?: tabs.firstOrNull()
    val tabIndicator = rememberAppSelectionIndicator(selectedItem?.optString("id") ?: "")
    val rankItems = ApiMappers.toJsonObjectList(selectedItem?.optJSONArray("ranks"))
    val rankItem = rankItems.firstOrNull { it.optString("id") == selectedRank } ?: rankItems.firstOrNull()
    val categories = ApiMappers.toJsonObjectList(rankItem?.optJSONArray("categories"))
    val categoryItem = categories.firstOrNull { it.optString("id") == selectedCategory } ?: categories.firstOrNull()
    val boardId = categoryItem?.optString("board_id") ?: ""
    // The board holder is seeded from the cache once and is not recreated when boardId changes.
    // loadedBoardIdState records which board the held value belongs to.
    val boardState = remember(api) { mutableStateOf<JSONObject?>(api.readCachedBoard(boardId)) }
    val board by boardState
    val loadedBoardIdState = remember(api) { mutableStateOf(boardId) }
    val loadedBoardId by loadedBoardIdState
    // The list state is chosen for the board the items actually come from, so items and scroll
    // state stay matched while a new board loads.
    val listState = memory.listState(loadedBoardId)
    // These root-space edges are measured further down and used to place the in-list progress
    // indicator just below the header controls.
    var rankRowBottom by remember { mutableStateOf<Float?>(null) }
    var categoryBottom by remember { mutableStateOf<Float?>(null) }
    var dividerBottom by remember { mutableStateOf<Float?>(null) }
    var listTop by remember { mutableStateOf<Float?>(null) }
    val indicatorGap = with(LocalDensity.current) { 2.dp.toPx() }

    // A new boardId or a retry restarts the loader. It is invoked directly as a function with the
    // effect's coroutine scope and also receives the tab indicator.
    LaunchedEffect(api, boardId, retryCount) {
        RankingChartLoader(loadGuard, boardId, api, tabIndicator, isRefreshingState, boardErrorState, retryState,
            boardRetryState, boardState, loadedBoardIdState, onlineState)(this)
    }
    // The enabled flag is computed once at launch from visibility and the loading flag. The effect
    // is not keyed on retryCount, so retries do not restart it, while isLoadingLatestState still
    // gives it the live loading value.
    LaunchedEffect(api, boardId, lifecycle, isVisible) {
        StartedRefreshLoader(isVisible && !isLoadingLatest, boardId, lifecycle, loadGuard, api, isLoadingLatestState,
            boardState, loadedBoardIdState)(this)
    }

    // Tabs whose id starts with "pd-" have their own title and no category picker.
    val isPdTab = selectedItem?.optString("id")?.startsWith("pd-") == true
    // Tabs other than pd tabs fill a heading template with the rank's display name, or with a
    // fallback text when there is no rank.
    val title = if (isPdTab) {
        selectedItem?.optString("name")
    } else {
        Strings.text(
            "play_chart_heading",
            rankItem?.let { rankDisplayName(it) } ?: Strings.text("play_78a2d8c2a18b"),
        )
    }
    // A theme is looked up by tab id and rank id. A null result means the default gradient header
    // and ribbon are drawn instead of a theme image.
    val theme = rankingTheme(selectedItem?.optString("id") ?: "", rankItem?.optString("id") ?: "", colors.isDark)

    // With a theme, the screen gets the theme's background color plus its image, painted at full
    // width from the top. Without one, it gets a plain color chosen by mode.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                if (theme != null) theme.background
                else if (colors.isDark) Color(0xFF233A30) else Color(0xFFBBF0DB),
            )
            .then(
                if (theme != null) {
                    Modifier.paint(
                        painterResource(theme.imageRes),
                        sizeToIntrinsics = false,
                        alignment = Alignment.TopCenter,
                        contentScale = ContentScale.FillWidth,
                    )
                } else {
                    Modifier
                },
            ),
    ) {
        // The header paints its own gradient only when there is no theme, because the theme image
        // already covers the top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (theme == null) {
                        Modifier.background(
                            Brush.linearGradient(
                                if (colors.isDark) {
                                    listOf(Color(0xFF202D28), Color(0xFF204438), Color(0xFF233A30))
                                } else {
                                    listOf(Color(0xFFFFEED9), Color(0xFF4ABDA4), Color(0xFFBBF0DB))
                                },
                            ),
                        )
                    } else {
                        Modifier
                    },
                ),
        ) {
            if (theme == null) {
                // matchParentSize makes the ribbon take the header's measured size without
                // changing that size.
                RankingRibbon(Modifier.matchParentSize())
            }
            Column(modifier = Modifier.statusBarsPadding().padding(horizontal = 16.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth().height(44.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AppTextButton(
                        onClick = onBack,
                        modifier = Modifier.width(32.dp),
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = textPrimary)
                    }
                    Spacer(Modifier.weight(1f))
                    // Share is enabled only when the held board is the requested one and is
                    // non-null, so a board left over from the previous selection cannot be shared.
                    // Tapping it opens the share dialog with the title as its text.
                    AppIconButton(
                        onClick = { shareText = title },
                        enabled = loadedBoardId == boardId && board != null,
                    ) {
                        Icon(Icons.Filled.Share, contentDescription = null, tint = textPrimary)
                    }
                }
                Row(
                    modifier = Modifier.padding(top = 2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RankingLaurel(false)
                    // A weight with fill = false lets a long title shrink to leave room for the
                    // right laurel, while a short title keeps its natural width.
                    Text(
                        text = title!!,
                        modifier = Modifier.weight(1f, fill = false).padding(horizontal = 5.dp),
                        color = Color(if (colors.isDark) 0xFFEDF5EF else 0xFF103924),
                        fontSize = 23.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 28.sp,
                    )
                    RankingLaurel(true)
                }
                // updated_at is treated as seconds and multiplied by 1000 for Date; for example,
                // 90 becomes 90000 ms.
                val updatedAt = board?.optLong("updated_at") ?: 0L
                var subtitle: String
                if (isPdTab) {
                    subtitle = Strings.text("play_pd_order")
                } else {
                    // For other tabs, the subtitle comes from the rank, with one fixed phrase
                    // replaced by a localized text. A blank result falls back to a month-day
                    // update note when the board's timestamp is positive, and to a generic text
                    // otherwise.
                    subtitle = (rankItem?.optString("subtitle") ?: "")
                        .replace("\u57fa\u4e8e\u7ea2\u679c", Strings.text("play_based_on_brand"))
                    if (subtitle.isBlank()) {
                        subtitle = if (updatedAt > 0L) {
                            Strings.text(
                                "play_chart_updated",
                                SimpleDateFormat("MM-dd", Locale.ROOT).format(Date(updatedAt * 1000)),
                            )
                        } else {
                            Strings.text("play_869c7013d687")
                        }
                    }
                }
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = 7.dp, bottom = 16.dp),
                    color = if (colors.isDark) Color.White else Color(0xFF465551),
                    fontSize = 12.sp,
                    lineHeight = 17.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        // The panel takes all the remaining height, and its rounded top overlaps the header's
        // background.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clip(RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp))
                .background(colors.surface),
        ) {
            // Tabs scroll horizontally when their labels may not fit.
            val scrollTabs = Strings.instance.language == AppTexts.ENGLISH || LocalDensity.current.fontScale >= 1.3f
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (scrollTabs) Modifier.horizontalScroll(rememberScrollState()) else Modifier)
                    .padding(horizontal = 8.dp)
                    .heightIn(min = 47.dp)
                    .tabIndicator(tabIndicator, textPrimary, indicatorHeight = 2.dp, indicatorWidth = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                for (tab in tabs) {
                    val isSelected = tab.optString("id") == selectedItem?.optString("id")
                    // Fixed layout splits the width evenly by weight. Scrolling layout gives each
                    // tab at least 80 dp plus 12 dp of padding on each side.
                    Box(
                        modifier = (if (scrollTabs) {
                            Modifier.widthIn(min = 80.dp).padding(horizontal = 12.dp)
                        } else {
                            Modifier.weight(1f)
                        })
                            .heightIn(min = 47.dp)
                            .semantics { selected = isSelected }
                            .appClickable(role = Role.Tab, onClick = {
                                selectedId = tab.optString("id")
                                selectedRank = ""
                                selectedCategory = ""
                            }),
                        contentAlignment = Alignment.Center,
                    ) {
                        Box {
                            // The label falls back to rankDisplayName when tab_name is blank or
                            // absent, because optString returns an empty string for a missing key.
                            var tabLabel: String? = tab.optString("tab_name")
                            if (tabLabel.isNullOrBlank()) {
                                tabLabel = rankDisplayName(tab)
                            }
                            Text(
                                text = tabLabel!!,
                                color = Color(
                                    if (colors.isDark) {
                                        if (isSelected) 0xFFEEEEEE else 0xFF777777
                                    } else {
                                        if (isSelected) 0xFF111111 else 0xFFA0A0A0
                                    },
                                ),
                                fontSize = 17.sp,
                                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                                lineHeight = 21.sp,
                                maxLines = 1,
                            )
                            // An overlay the size of the label, shifted 6 dp down, registers this
                            // tab's id as a target for the shared tab indicator.
                            Box(
                                Modifier
                                    .matchParentSize()
                                    .offset(y = 6.dp)
                                    .appSelectionTarget(tabIndicator, tab.getString("id")),
                            )
                        }
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The rank row has its own indicator, keyed by the shown rank id and drawn in the
                // accent color.
                val rankIndicator = rememberAppSelectionIndicator(rankItem?.optString("id") ?: "")
                // clipToBounds keeps the scrolled rank chips and their indicator inside the width
                // left of the divider and the picker.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clipToBounds()
                        .tabIndicator(rankIndicator, accentColor, indicatorHeight = 2.dp, indicatorWidth = 16.dp),
                ) {
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .onGloballyPositioned { rankRowBottom = it.boundsInRoot().bottom },
                        contentPadding = PaddingValues(start = 16.dp, end = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(7.dp),
                    ) {
                        // Rank chips come from RankingRowBuilder, which receives the selected rank
                        // and category holders along with the rank indicator.
                        RankingRowBuilder(rankItems, rankItem, accentColor, textSecondary, rankIndicator, selectedRankState, selectedCategoryState)(this)
                    }
                }
                // Pd tabs show no divider and no category picker, which is why headerMeasured
                // skips those two edges for them.
                if (!isPdTab) {
                    Box(
                        Modifier
                            .width(1.dp)
                            .height(20.dp)
                            .background(colors.divider)
                            .onGloballyPositioned { dividerBottom = it.boundsInRoot().bottom },
                    )
                    // Opens the category sheet; the button is disabled when the shown rank has no
                    // categories.
                    AppTextButton(
                        onClick = { isMenuOpen = true },
                        enabled = categories.isNotEmpty(),
                        contentPadding = PaddingValues(horizontal = 12.dp),
                    ) {
                        Row(
                            modifier = Modifier.onGloballyPositioned { categoryBottom = it.boundsInRoot().bottom },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = categoryItem?.let { rankDisplayName(it) } ?: "",
                                color = textPrimary,
                                fontSize = 14.sp,
                                maxLines = 1,
                            )
                            Icon(Icons.Filled.ArrowDropDown, contentDescription = null, tint = textPrimary)
                        }
                    }
                }
            }

            // A restricted error takes precedence even over a cached board and gets a retry action
            // that does nothing.
            if (error?.kind == ErrorKind.RESTRICTED) {
                Box(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    ErrorPanel(error = error!!, onRetry = {})
                }
            } else if (isLoading && error == null && board == null) {
                // The centered spinner appears only while loading with no error and no board to
                // show.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    ProgressIndicator()
                }
            } else if (error != null && board == null) {
                // With an error and no board, the full-size panel's retry bumps retryCount and
                // restarts the loaders.
                Box(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    ErrorPanel(error = error, isLoading = isLoading, onRetry = { retryCount++ })
                }
            } else {
                // In this branch either a board exists, or nothing is loading and there is no
                // error. A missing board gives an empty item list.
                val items = ApiMappers.toJsonObjectList(board?.optJSONArray("items"))
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .onGloballyPositioned { listTop = it.boundsInRoot().top },
                ) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(17.dp),
                    ) {
                        // An error that arrives while a board is shown appears as the first list
                        // item, above the existing rows.
                        if (error != null) {
                            item {
                                ErrorPanel(error = error, isLoading = isLoading, onRetry = { retryCount++ })
                            }
                        }
                        // Position falls back to the 1-based index, so a third item with no
                        // position shows 3.
                        itemsIndexed(items) { index, item ->
                            // A row opens its show; the footnote, hideEmpty, cover modifier and
                            // overlay (mask bits 1024-16384) keep their defaults.
                            RankingListRowKt.RankingListRow(
                                item.optString("cover"), item.optInt("position", index + 1), rankDisplayName(item) ?: "",
                                item.optString("metric"), item.optString("subtitle"), item.optString("description"),
                                rankingStrings(item.optJSONArray("badges")),
                                rankingStrings(item.optJSONArray("tags")).map { RankingTag("", it) },
                                item.optBoolean("available"), { onPlay(item) }, Modifier, "", false, Modifier, null,
                                currentComposer, 0, 0, 0b11111 shl 10,
                            )
                        }
                    }
                    // The indicator's top is the lowest measured header edge minus the list's top
                    // plus the gap. For example, edges of 300, 310 and 305 px, a list top of 320
                    // and a 5 px gap give 310 - 320 + 5 = -5 px.
                    val maxBottom = listOfNotNull(rankRowBottom, categoryBottom, dividerBottom).maxOrNull()
                    // The indicator stays hidden until every edge it needs has been measured,
                    // because until then the offset would fall back to 0 for the missing values.
                    val headerMeasured = listTop != null && rankRowBottom != null &&
                        (isPdTab || (categoryBottom != null && dividerBottom != null))
                    ProgressIndicator(
                        isVisible = isLoading && headerMeasured,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .offset {
                                IntOffset(0, ((maxBottom ?: 0f) - (listTop ?: 0f) + indicatorGap).roundToInt())
                            },
                    )
                }
            }
        }
    }

    // The share dialog stays open while shareText is non-null; dismissing it clears the text.
    shareText?.let { text ->
        ShareTextDialog(text, onDismiss = { shareText = null })
    }
    if (isMenuOpen) {
        // Lists the shown rank's categories with zero window insets. Picking one stores its id and
        // closes the sheet.
        ModalBottomSheet(
            onDismissRequest = { isMenuOpen = false },
            containerColor = colors.surface,
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
        ) {
            Column(modifier = Modifier.padding(bottom = 24.dp)) {
                for (category in categories) {
                    // The current category is compared by id and highlighted in the accent color.
                    val isSelected = category.optString("id") == categoryItem?.optString("id")
                    Text(
                        text = rankDisplayName(category) ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .appClickable(onClick = {
                                selectedCategory = category.optString("id")
                                isMenuOpen = false
                            })
                            .padding(horizontal = 20.dp, vertical = 14.dp),
                        color = if (isSelected) accentColor else textPrimary,
                        fontSize = 15.sp,
                    )
                }
            }
        }
    }
}

/*
 * Adds the rows of a page to a lazy list. Two sections are always added first. The device,
 * empty-state, notice and footer sections follow, each only when its conditions on user info,
 * region, support, autoplay, tag and list state hold. Then comes one keyed row per paged item, and
 * last an optional status item. Many MutableState holders are handed to several sections, so those
 * sections share the same state, and every condition is read while invoke builds the list.
 */
package app.ui

import androidx.compose.foundation.lazy.items
import kotlinx.coroutines.CoroutineScope

/**
 * invoke itself only reads the state holders. It passes the holders themselves, not their current
 * values, to the sections.
 */
class PersonalPageContent(
    private val isMine: Boolean,
    private val listState: app.ui.ListState,
    private val itemsList: List<Any>,
    private val pageSize: Int,
    private val repository: app.media.AnimeRepository,
    private val landingState: app.ui.LandingStateManager,
    private val contentRepository: app.media.ContentRepository,
    private val payload: org.json.JSONObject,
    private val showHeader: Boolean,
    private val onSelect: (app.account.AccountRecord) -> Unit,
    private val onRefresh: () -> Unit,
    private val queryState: androidx.compose.runtime.MutableState<String>,
    private val pageState: androidx.compose.runtime.MutableState<Boolean>,
    private val sortState: androidx.compose.runtime.MutableState<String>,
    private val filterState: androidx.compose.runtime.MutableState<Boolean>,
    private val countState: androidx.compose.runtime.MutableState<Boolean>,
    private val dateState: androidx.compose.runtime.MutableState<Boolean>,
    private val titleState: androidx.compose.runtime.MutableState<Boolean>,
    private val textState: androidx.compose.runtime.MutableState<String>,
    private val iconState: androidx.compose.runtime.MutableState<Boolean>,
    private val removeState: androidx.compose.runtime.MutableState<Boolean>,
    private val itemState: androidx.compose.runtime.MutableState<Boolean>,
    private val autoState: androidx.compose.runtime.MutableState<Boolean>,
    private val bannedState: androidx.compose.runtime.MutableState<Boolean>,
    private val migratedState: androidx.compose.runtime.MutableState<Boolean>,
    private val selectedState: androidx.compose.runtime.MutableState<Boolean>,
    private val dialogState: androidx.compose.runtime.MutableState<Boolean>,
    private val syncing: Boolean,
    private val reviews: List<app.media.AnimeReviewRecord>,
    private val enabled: Boolean,
    private val favoritesRepo: app.media.AnimeRepository,
    private val scope: CoroutineScope,
    private val commentState: app.ui.CommentState,
    private val userInfoState: androidx.compose.runtime.MutableState<app.ui.UiRequestFailure?>,
    private val footerState: androidx.compose.runtime.MutableState<Boolean>,
    private val statusState: androidx.compose.runtime.MutableState<Boolean>,
    private val regionState: androidx.compose.runtime.MutableState<String>,
    private val colors: app.ui.ThemeColors,
    private val indexState: androidx.compose.runtime.MutableIntState,
    private val supportedState: androidx.compose.runtime.State<Boolean>,
    private val autoPlayState: androidx.compose.runtime.MutableState<Boolean>,
    private val tagSetState: androidx.compose.runtime.MutableState<Set<String>>,
    private val extras: Map<String, org.json.JSONObject>,
    private val summary: app.media.AnimeFavoriteSummary,
    private val onItemClick: (android.net.Uri) -> Unit,
    private val countIndex: androidx.compose.runtime.MutableIntState,
    private val historyState: androidx.compose.runtime.MutableState<Boolean>,
    private val playbackHistory: app.media.PlaybackHistory,
    private val loadingState: androidx.compose.runtime.MutableState<Boolean>,
    private val retryState: androidx.compose.runtime.MutableState<Boolean>
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    // Items appear in the order of the item and items calls below, so moving a block moves its
    // section on screen.
    override fun invoke(frame: androidx.compose.foundation.lazy.LazyListScope) {
        // Local copies of some properties are passed to the item lambdas below. The other
        // arguments are read from the properties and refer to the same objects.
        val boundRepository = repository
        val boundLandingState = landingState
        val boundContentRepository = contentRepository
        val boundPayload = payload
        val boundShowHeader = showHeader
        val boundOnSelect = onSelect
        val boundOnRefresh = onRefresh
        val boundReviews = reviews
        val boundSummary = summary
        val boundOnItemClick = onItemClick
        val boundPlaybackHistory = playbackHistory
        // Added unconditionally as the first item.
        frame.item {
            app.ui.ContentItemRenderer(
                boundRepository,
                boundLandingState,
                boundContentRepository,
                boundPayload,
                boundShowHeader,
                boundOnSelect,
                boundOnRefresh,
                queryState,
                pageState,
                sortState,
                filterState,
                countState,
                dateState,
                titleState,
                textState,
                iconState,
                removeState,
                itemState,
                autoState
            )
        }
        // Added unconditionally as the second item.
        frame.item {
            app.ui.BodySection(
                bannedState,
                migratedState,
                selectedState,
                dialogState,
                syncing,
                boundReviews,
                enabled,
                textState,
                favoritesRepo,
                scope,
                commentState,
                userInfoState,
                footerState,
                statusState
            )
        }
        // DeviceSection appears only when the current user info is non-null, and it receives the
        // value read here.
        app.ui.getCurrentUserInfo(userInfoState)?.let { info ->
            frame.item { app.ui.DeviceSection(info) }
        }
        // Shown only when there is no user info, the region is non-empty and isMine is false.
        // Because it needs null user info, it never appears together with DeviceSection.
        if (app.ui.getCurrentUserInfo(userInfoState) == null &&
            !app.util.StringUtils.isEmpty(app.ui.getRegion(regionState)) &&
            !isMine
        ) {
            frame.item {
                app.ui.EmptyStateSection(colors, regionState, indexState)
            }
        }
        // True only when every condition holds, so it is always false when isMine is false. The
        // refresh value is read with an as Boolean cast, so a value of another type throws
        // ClassCastException. Example: isMine true, keyword favorites_updated, supported,
        // refreshing, empty region, autoplay off and no tags gives true, while any non-empty tag
        // set gives false.
        val boundFavoritesFeature = isMine &&
            listState.keyword == "favorites_updated" &&
            app.ui.isSupported(supportedState) &&
            (listState.listState.refreshState.value as Boolean) &&
            app.util.StringUtils.isEmpty(app.ui.getRegion(regionState)) &&
            !app.ui.isAutoPlay(autoPlayState) &&
            app.ui.getTagSet(tagSetState).isEmpty()
        // Example: isMine true, an empty region and an unsupported state add the notice. The
        // favorites flag above needs support, so it is false in that case.
        if (isMine && (app.ui.getRegion(regionState).length > 0 ||
                !app.ui.isSupported(supportedState))
        ) {
            frame.item {
                app.ui.NoticeSection(
                    itemsList,
                    listState,
                    colors,
                    supportedState,
                    indexState
                )
            }
        }
        // Requires isMine to be false, so this flag and the favorites flag are never both true.
        val boundEpisodesFeature = !isMine &&
            app.util.StringUtils.isEmpty(app.ui.getRegion(regionState))
        // The footer needs no user info, an empty itemsList and one of the two flags. Because the
        // flags exclude each other, a false favorites flag passed in means the episodes flag is
        // the true one.
        if (app.ui.getCurrentUserInfo(userInfoState) == null &&
            itemsList.isEmpty() &&
            (boundFavoritesFeature || boundEpisodesFeature)
        ) {
            frame.item {
                app.ui.FooterSection(
                    boundFavoritesFeature,
                    footerState,
                    bannedState,
                    colors
                )
            }
        }
        // Rows are built from CollectionOps.limit applied to itemsList with pageSize, and pageSize
        // is also passed on to each row.
        val pagedItems = app.collections.CollectionOps.limit(itemsList, pageSize)
        // Each row's key comes from ItemKeyProvider. Lazy lists require unique keys, and a
        // repeated key makes Compose throw.
        frame.items(
            items = pagedItems,
            key = { item -> app.ui.ItemKeyProvider(item) }
        ) { item ->
            app.ui.LazyItemsContent(
                item,
                pageSize,
                bannedState,
                textState,
                selectedState,
                favoritesRepo,
                boundPayload,
                extras,
                boundSummary,
                listState,
                boundOnItemClick
            )
        }
        // Added last, and only when there is no user info and autoplay is on. The favorites flag
        // needs autoplay off, so this item never shows next to a favorites footer.
        if (app.ui.getCurrentUserInfo(userInfoState) == null && app.ui.isAutoPlay(autoPlayState)) {
            frame.item {
                app.ui.StatusTextContent(
                    listState,
                    colors,
                    statusState,
                    regionState,
                    migratedState,
                    scope,
                    userInfoState,
                    favoritesRepo,
                    bannedState,
                    dialogState,
                    supportedState,
                    countIndex,
                    boundContentRepository,
                    extras,
                    historyState,
                    boundPlaybackHistory,
                    tagSetState,
                    autoPlayState,
                    loadingState,
                    retryState,
                    textState
                )
            }
        }
    }
}

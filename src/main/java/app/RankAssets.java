package app;

/**
 * The ranking header art, one image per chart and theme (RankStyles picks them). The images are
 * plain placeholders in res/drawable-nodpi: one band of colour each, the chart told by its hue and
 * the theme by its lightness.
 */
public final class RankAssets {
    public static final int hotLight = R.drawable.rank_hot_light;
    public static final int hotDark = R.drawable.rank_hot_dark;
    public static final int hotPlayLight = R.drawable.rank_hot_play_light;
    public static final int hotPlayDark = R.drawable.rank_hot_play_dark;
    public static final int prestigeLight = R.drawable.rank_prestige_light;
    public static final int prestigeDark = R.drawable.rank_prestige_dark;
    public static final int subscribeLight = R.drawable.rank_subscribe_light;
    public static final int subscribeDark = R.drawable.rank_subscribe_dark;
    public static final int newRankLight = R.drawable.rank_new_rank_light;
    public static final int newRankDark = R.drawable.rank_new_rank_dark;
    public static final int hotSearchLight = R.drawable.rank_hot_search_light;
    public static final int hotSearchDark = R.drawable.rank_hot_search_dark;
    public static final int mustWatchLight = R.drawable.rank_must_watch_light;
    public static final int mustWatchDark = R.drawable.rank_must_watch_dark;
    public static final int followedLight = R.drawable.rank_followed_light;
    public static final int followedDark = R.drawable.rank_followed_dark;
    public static final int humanLight = R.drawable.rank_human_light;
    public static final int humanDark = R.drawable.rank_human_dark;
    public static final int comicLight = R.drawable.rank_comic_light;
    public static final int comicDark = R.drawable.rank_comic_dark;
    public static final int aiPlayletLight = R.drawable.rank_ai_playlet_light;
    public static final int aiPlayletDark = R.drawable.rank_ai_playlet_dark;

    private RankAssets() {
    }
}

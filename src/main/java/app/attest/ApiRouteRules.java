/*
 * Sorts an HTTP method and request path into request categories by cutting off the query string
 * and comparing the rest with fixed route sets and anchored regular expressions. Most checks
 * accept only GET. isWatchRequest accepts only POST, isWriteRequest picks a pattern for PUT, POST
 * or DELETE, and isInteractionPath ignores the method. Method names are compared case-sensitively,
 * so "get" matches nothing. The sets and patterns are static fields created once and shared by
 * every check.
 */
package app.attest;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public abstract class ApiRouteRules {

    /**
     * Exact GET paths that isHomeRequest treats as home requests, in addition to the drama related
     * and series paths it tests separately.
     */
    @NotNull
    public static final Set<String> homeRoutes = SetsKt.setOf(new String[]{"/api/v1/channels", "/api/v1/home-start", "/api/v1/home", "/api/v1/browse", "/api/v1/anime/home", "/api/v1/anime/filters", "/api/v1/anime/schedule"});

    /**
     * Ids may use letters, digits, underscore and hyphen; /api/v1/likes/abc_1 matches, while
     * /api/v1/likes/abc/x does not.
     */
    @NotNull
    public static final Regex rankingPattern = new Regex("^/api/v1/(rankings|likes)/[A-Za-z0-9_-]+$");

    /**
     * A drama id, optionally followed by /episodes and nothing else.
     */
    @NotNull
    public static final Regex dramaPattern = new Regex("^/api/v1/dramas/[A-Za-z0-9_-]+(/episodes)?$");

    /**
     * Title and episode ids must be exactly 32 lowercase hex characters, so an uppercase id does
     * not match.
     */
    @NotNull
    public static final Regex animeTitlePattern = new Regex("^/api/v1/anime/titles/[a-f0-9]{32}(/episodes/[a-f0-9]{32}/like)?$");

    @NotNull
    public static final Regex reviewPattern = new Regex("^/api/v1/anime/titles/[a-f0-9]{32}/reviews$");

    @NotNull
    public static final Regex ratingPattern = new Regex("^/api/v1/anime/titles/[a-f0-9]{32}/rating$");

    /**
     * PUT targets: favorites (optionally under anime/), likes, interaction likes (optionally under
     * anime/), drama ratings, and anime title ratings or episode likes, each with 32-hex ids.
     */
    @NotNull
    public static final Regex putRoutePattern = new Regex("^/api/v1/((anime/)?favorites/[a-f0-9]{32}|likes/[a-f0-9]{32}|(anime/)?interactions/[a-f0-9]{32}/like|dramas/[a-f0-9]{32}/rating|anime/titles/[a-f0-9]{32}/(rating|episodes/[a-f0-9]{32}/like))$");

    /**
     * Matches six paths: interactions/comment, interactions/danmaku and interaction-reports, each
     * with or without the anime/ prefix.
     */
    @NotNull
    public static final Regex postRoutePattern = new Regex("^/api/v1/(anime/)?(interactions/(comment|danmaku)|interaction-reports)$");

    /**
     * DELETE is allowed only on a single interaction id, with or without the anime/ prefix.
     */
    @NotNull
    public static final Regex deleteRoutePattern = new Regex("^/api/v1/(anime/)?interactions/[a-f0-9]{32}$");

    /**
     * Overlaps the comment and danmaku sets; these paths are matched whatever the method.
     */
    @NotNull
    public static final Set<String> interactionRoutes = SetsKt.setOf(new String[]{"/api/v1/interactions/comment", "/api/v1/interactions/danmaku", "/api/v1/anime/interactions/comment", "/api/v1/anime/interactions/danmaku"});

    @NotNull
    public static final Set<String> promptRoutes = SetsKt.setOf(new String[]{"/api/v1/playback-prompt", "/api/v1/announcement-inbox", "/api/v1/announcement-status", "/api/v1/announcements", "/api/v1/rankings", "/api/v1/anime/download-quota"});

    @NotNull
    public static final Set<String> libraryRoutes = SetsKt.setOf(new String[]{"/api/v1/library", "/api/v1/anime/library", "/api/v1/anime/messages", "/api/v1/anime/my-interactions"});

    @NotNull
    public static final Set<String> commentRoutes = SetsKt.setOf(new String[]{"/api/v1/interactions/comment", "/api/v1/anime/interactions/comment"});

    /**
     * Also holds interaction-actions, interaction-policy and avatars, so GET requests to those
     * count as danmaku requests too.
     */
    @NotNull
    public static final Set<String> danmakuRoutes = SetsKt.setOf(new String[]{"/api/v1/interactions/danmaku", "/api/v1/anime/interactions/danmaku", "/api/v1/interaction-actions", "/api/v1/interaction-policy", "/api/v1/avatars"});

    @NotNull
    public static final Set<String> browseRoutes = SetsKt.setOf(new String[]{"/api/v1/browse", "/api/v1/anime/browse"});

    @NotNull
    public static final Set<String> watchRoutes = SetsKt.setOf(new String[]{"/api/v1/watch-sessions", "/api/v1/watch-heartbeats", "/api/v1/anime/watch-sessions", "/api/v1/anime/watch-heartbeats"});

    public static final boolean isDanmakuRequest(@NotNull String method, @NotNull String path) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(path, "path");
        // substringBefore falls back to the whole path when there is no '?', so
        // "/api/v1/avatars?size=2" is checked as "/api/v1/avatars".
        return Intrinsics.areEqual(method, "GET") && danmakuRoutes.contains(StringsKt.substringBefore(path, '?', path));
    }

    public static final boolean isBrowseRequest(@NotNull String method, @NotNull String path) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(path, "path");
        return Intrinsics.areEqual(method, "GET") && browseRoutes.contains(StringsKt.substringBefore(path, '?', path));
    }

    public static final boolean isHomeRequest(@NotNull String method, @NotNull String path) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(path, "path");
        if (!Intrinsics.areEqual(method, "GET")) {
            return false;
        }
        String route = StringsKt.substringBefore(path, '?', path);
        // Only a prefix and a suffix are checked, so any segments in between match, for example
        // /api/v1/dramas/x/y/related.
        return homeRoutes.contains(route) || (StringsKt.startsWith(route, "/api/v1/dramas/", false) && (StringsKt.endsWith(route, "/related", false) || StringsKt.endsWith(route, "/series", false)));
    }

    public static final boolean isCommentRequest(@NotNull String method, @NotNull String path) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(path, "path");
        return Intrinsics.areEqual(method, "GET") && commentRoutes.contains(StringsKt.substringBefore(path, '?', path));
    }

    public static final boolean isInteractionPath(@NotNull String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        return interactionRoutes.contains(StringsKt.substringBefore(path, '?', path));
    }

    public static final boolean isWriteRequest(@NotNull String method, @NotNull String path) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(path, "path");
        String route = StringsKt.substringBefore(path, '?', path);
        // Each hash comparison is paired with an equals check, so another method string with the
        // same hash still falls through to false.
        int methodHash = method.hashCode();
        if (methodHash != 79599) {
            if (methodHash != 2461856) {
                if (methodHash == 2012838315 && method.equals("DELETE")) {
                    return deleteRoutePattern.matches(route);
                }
            } else if (method.equals("POST")) {
                return postRoutePattern.matches(route);
            }
        } else if (method.equals("PUT")) {
            return putRoutePattern.matches(route);
        }
        return false;
    }

    public static final boolean isLibraryRequest(@NotNull String method, @NotNull String path) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(path, "path");
        // A GET of a title's rating path counts as a library request, not a home feed request.
        return Intrinsics.areEqual(method, "GET") && (libraryRoutes.contains(StringsKt.substringBefore(path, '?', path)) || ratingPattern.matches(StringsKt.substringBefore(path, '?', path)));
    }

    public static final boolean isHomeFeedRequest(@NotNull String method, @NotNull String path) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(path, "path");
        // Prompt and announcement paths, rankings and likes by id, drama pages, anime title and
        // episode-like paths, and title reviews all count as home feed reads.
        return Intrinsics.areEqual(method, "GET") && (promptRoutes.contains(StringsKt.substringBefore(path, '?', path)) || rankingPattern.matches(StringsKt.substringBefore(path, '?', path)) || dramaPattern.matches(StringsKt.substringBefore(path, '?', path)) || animeTitlePattern.matches(StringsKt.substringBefore(path, '?', path)) || reviewPattern.matches(StringsKt.substringBefore(path, '?', path)));
    }

    public static final boolean isWatchRequest(@NotNull String method, @NotNull String path) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(path, "path");
        // Watch sessions and heartbeats match only on POST; a GET to the same path returns false.
        return Intrinsics.areEqual(method, "POST") && watchRoutes.contains(StringsKt.substringBefore(path, '?', path));
    }
}

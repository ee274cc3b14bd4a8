// Stand-in for the app's API server: the interaction endpoints (comments and replies with likes per
// user, danmaku per episode at their time offsets, and "my interactions", a user's own comments and
// danmaku, and ratings of dramas with their reviews). Everything is kept in memory from what the app posted; dramas and episodes come from
// the catalogue. Not the real server's code.
package server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StandInServer.Call;
import server.StandInServer.Reply;

final class SocialRoutes {
    private static final int PAGE = 20;

    /** One posted comment, reply or danmaku. */
    private static final class Post {
        String id, kind, user, dramaId, episodeId, parentId = "", body, color, requestId;
        long positionMs, createdAt;
        int fontSize;
        final Set<String> likes = new HashSet<>();
    }

    /** One member's rating of a drama: stars (0.5..5), an optional review body, its revision. */
    private static final class Rating {
        String user, body, requestId;
        double stars;
        long revision, updatedAt;
    }

    private final State state;
    private final List<Post> posts = new ArrayList<>();
    /** Drama id -> its ratings, newest last. */
    private final java.util.Map<String, List<Rating>> ratings = new java.util.HashMap<>();

    private SocialRoutes(State state) {
        this.state = state;
    }

    static void register(StandInServer server) {
        SocialRoutes routes = new SocialRoutes(server.state);
        server.route("POST", "/api/v1/interactions/comment", routes::comment);
        server.route("GET", "/api/v1/interactions/comment", routes::comments);
        server.route("PUT", "/api/v1/interactions/{id}/like", routes::like);
        server.route("POST", "/api/v1/interactions/danmaku", routes::sendDanmaku);
        server.route("GET", "/api/v1/interactions/danmaku", routes::danmaku);
        server.route("GET", "/api/v1/interactions/danmaku/settings", routes::danmakuSettings);
        server.route("GET", "/api/v1/my-interactions", routes::mine);
        server.route("DELETE", "/api/v1/interactions/{id}", routes::delete);
        server.route("GET", "/api/v1/dramas/{id}/rating", routes::rating);
        server.route("PUT", "/api/v1/dramas/{id}/rating", routes::rate);
        server.route("GET", "/api/v1/dramas/{id}/reviews", routes::reviews);
        server.route("GET", "/api/v1/messages", routes::messages);
        server.route("GET", "/api/v1/messages/unread", routes::unread);
        server.route("PUT", "/api/v1/messages/read", routes::markRead);
        server.route("GET", "/api/v1/anime/messages", routes::messages);
        server.route("PUT", "/api/v1/anime/messages/read", routes::markRead);
    }

    /** User id -> ids of the messages that user has read. */
    private final java.util.Map<String, Set<String>> readMessages = new java.util.HashMap<>();

    /**
     * The caller's messages, newest first: "comment" for another user's reply to one of the
     * caller's comments, "like" for another user's like on one; kind "all" (or none) gives both.
     */
    private List<JSONObject> messagesOf(String user, String kind) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        Set<String> read = readMessages.getOrDefault(user, Set.of());
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post post = posts.get(i);
            if (!post.kind.equals("comment")) continue;
            Post parent = post.parentId.isEmpty() ? null : find(post.parentId);
            if (parent != null && parent.user.equals(user) && !post.user.equals(user) && (kind.equals("all") || kind.equals("comment"))) {
                list.add(message(post.id, "comment", post.user + ": " + post.body, parent, post.createdAt, read));
            }
            if (post.user.equals(user) && (kind.equals("all") || kind.equals("like"))) {
                for (String liker : post.likes) {
                    if (!liker.equals(user)) list.add(message("like:" + post.id + ":" + liker, "like", liker + " 赞了你的评论", post, post.createdAt, read));
                }
            }
        }
        return list;
    }

    private JSONObject message(String id, String kind, String title, Post about, long at, Set<String> read) throws Exception {
        return new JSONObject().put("id", id).put("kind", kind).put("title", title).put("body", about.body)
                .put("drama_id", about.dramaId).put("episode_id", about.episodeId).put("cover_url", "")
                .put("created_at", at).put("read", read.contains(id));
    }

    /** GET /api/v1/messages?kind=all|comment|like&page=N */
    private synchronized Reply messages(Call call) throws Exception {
        String user = state.user(call);
        if (user == null || user.equals(call.token)) return Reply.error(401, "unauthorized", "请先登录");
        String kind = call.query("kind");
        return Reply.ok(paged(messagesOf(user, kind == null || kind.isEmpty() ? "all" : kind), page(call)));
    }

    /** GET /api/v1/messages/unread: the caller's unread count per kind. */
    private synchronized Reply unread(Call call) throws Exception {
        String user = state.user(call);
        if (user == null || user.equals(call.token)) return Reply.error(401, "unauthorized", "请先登录");
        JSONObject counts = new JSONObject().put("comment", 0).put("like", 0);
        for (JSONObject m : messagesOf(user, "all")) {
            if (!m.getBoolean("read")) counts.put(m.getString("kind"), counts.getInt(m.getString("kind")) + 1);
        }
        return Reply.ok(counts);
    }

    /** PUT /api/v1/messages/read {kind}: every message of that kind is read from now on. */
    private synchronized Reply markRead(Call call) throws Exception {
        String user = state.user(call);
        if (user == null || user.equals(call.token)) return Reply.error(401, "unauthorized", "请先登录");
        String kind = call.body == null ? "all" : call.body.optString("kind", "all");
        Set<String> read = readMessages.computeIfAbsent(user, u -> new HashSet<>());
        for (JSONObject m : messagesOf(user, kind)) read.add(m.getString("id"));
        return unread(call);
    }

    private Rating ratingOf(String dramaId, String user) {
        for (Rating r : ratings.getOrDefault(dramaId, List.of())) if (r.user.equals(user)) return r;
        return null;
    }

    /** The drama's average and count, and the caller's own stars; a member may rate, a guest may read. */
    private JSONObject ratingJson(String dramaId, String user) throws Exception {
        List<Rating> all = ratings.getOrDefault(dramaId, List.of());
        double sum = 0;
        for (Rating r : all) sum += r.stars;
        Rating mine = ratingOf(dramaId, user);
        return new JSONObject()
                .put("average", all.isEmpty() ? 0.0 : sum / all.size())
                .put("count", all.size())
                .put("eligible", true)
                .put("my_stars", mine == null ? 0.0 : mine.stars)
                .put("my_body", mine == null ? "" : mine.body)
                .put("revision", mine == null ? 0L : mine.revision);
    }

    /** GET /api/v1/dramas/{id}/rating: a guest sees the average and count, not eligible, asked to sign in. */
    private synchronized Reply rating(Call call) throws Exception {
        String user = state.user(call);
        String dramaId = call.params.get("id");
        if (drama(dramaId) == null) return Reply.error(404, "not_found", "no such drama");
        boolean guest = user == null || user.equals(call.token);
        JSONObject rating = ratingJson(dramaId, guest ? "" : user);
        return Reply.ok(guest ? rating.put("eligible", false).put("login_required", true) : rating);
    }

    /**
     * PUT /api/v1/dramas/{id}/rating {stars, body, revision, request_id}: the member's rating, set or changed.
     * Stars in halves from 0.5 to 5 (else 400), a body of at most 500 code points (else 400), the revision
     * the client last saw (else 409); a repeated request id answers the saved rating again.
     */
    private synchronized Reply rate(Call call) throws Exception {
        String user = state.user(call);
        if (user == null || user.equals(call.token)) return Reply.error(401, "unauthorized", "请先登录");
        String dramaId = call.params.get("id");
        if (drama(dramaId) == null) return Reply.error(404, "not_found", "no such drama");
        JSONObject body = call.body == null ? new JSONObject() : call.body;
        Rating mine = ratingOf(dramaId, user);
        String requestId = body.optString("request_id");
        if (mine != null && !requestId.isEmpty() && requestId.equals(mine.requestId)) return Reply.ok(ratingJson(dramaId, user));
        double stars = body.optDouble("stars", 0);
        String text = body.optString("body").trim();
        if (!(stars >= 0.5 && stars <= 5.0) || stars * 2 != Math.floor(stars * 2)
                || text.codePointCount(0, text.length()) > 500) return Reply.error(400, "invalid_rating", "invalid rating");
        if (body.optLong("revision") != (mine == null ? 0L : mine.revision)) return Reply.error(409, "conflict", "rating changed");
        if (mine == null) {
            mine = new Rating();
            mine.user = user;
            ratings.computeIfAbsent(dramaId, key -> new ArrayList<>()).add(mine);
        }
        mine.stars = stars;
        mine.body = text;
        mine.requestId = requestId;
        mine.revision++;
        mine.updatedAt = now();
        return Reply.ok(ratingJson(dramaId, user));
    }

    /** GET /api/v1/dramas/{id}/reviews?after=: the ratings, newest first, PAGE at a time; next is the cursor of the page after. */
    private synchronized Reply reviews(Call call) throws Exception {
        String dramaId = call.params.get("id");
        if (drama(dramaId) == null) return Reply.error(404, "not_found", "no such drama");
        List<Rating> all = new ArrayList<>(ratings.getOrDefault(dramaId, List.of()));
        all.sort((a, b) -> Long.compare(b.updatedAt, a.updatedAt));
        int from = 0;
        String after = call.query("after");
        if (after != null && !after.isEmpty()) {
            try {
                from = Math.max(0, Integer.parseInt(after));
            } catch (NumberFormatException e) {
                return Reply.error(400, "invalid_cursor", "cursor");
            }
        }
        JSONArray items = new JSONArray();
        int to = Math.min(all.size(), from + PAGE);
        for (int i = Math.min(from, to); i < to; i++) {
            Rating r = all.get(i);
            items.put(new JSONObject().put("id", dramaId + ":" + r.user).put("nickname", r.user).put("stars", r.stars)
                    .put("body", r.body).put("updated_at", r.updatedAt));
        }
        return Reply.ok(new JSONObject().put("items", items).put("next", to < all.size() ? String.valueOf(to) : ""));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private JSONObject drama(String id) throws Exception {
        JSONArray dramas = state.catalogue.optJSONArray("dramas");
        for (int i = 0; dramas != null && i < dramas.length(); i++) {
            if (dramas.getJSONObject(i).optString("id").equals(id)) return dramas.getJSONObject(i);
        }
        return null;
    }

    private static JSONObject episode(JSONObject drama, String id) throws Exception {
        JSONArray episodes = drama == null ? null : drama.optJSONArray("episodes");
        for (int i = 0; episodes != null && i < episodes.length(); i++) {
            if (episodes.getJSONObject(i).optString("id").equals(id)) return episodes.getJSONObject(i);
        }
        return null;
    }

    private static int page(Call call) {
        try {
            return Math.max(1, Integer.parseInt(call.query("page")));
        } catch (RuntimeException e) {
            return 1;
        }
    }

    /** The page of [list] that [page] names, with has_more. */
    private static JSONObject paged(List<JSONObject> list, int page) throws Exception {
        int from = Math.min(list.size(), (page - 1) * PAGE);
        int to = Math.min(list.size(), from + PAGE);
        return new JSONObject().put("items", new JSONArray(list.subList(from, to))).put("has_more", to < list.size());
    }

    private Post find(String id) {
        for (Post p : posts) if (p.id.equals(id)) return p;
        return null;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private JSONObject commentJson(Post post, String viewer, List<Post> all) throws Exception {
        int replies = 0;
        for (Post p : all) if (post.id.equals(p.parentId)) replies++;
        JSONObject episode = episode(drama(post.dramaId), post.episodeId);
        // The client reads a comment's id under a blank key too (likes, replies): written blank here as well.
        return new JSONObject()
                .put("id", post.id)
                .put("", post.id)
                .put("body", post.body)
                .put("user_id", post.user)
                .put("nickname", post.user)
                .put("drama_id", post.dramaId)
                .put("episode_id", post.episodeId)
                .put("episode_number", episode == null ? 0 : episode.optInt("number"))
                .put("parent_id", post.parentId)
                .put("created_at", post.createdAt)
                .put("like_count", post.likes.size())
                .put("liked", post.likes.contains(viewer))
                .put("reply_count", replies)
                .put("is_own", post.user.equals(viewer));
    }

    /** POST /api/v1/interactions/comment {drama_id, episode_id, parent_id, body}: a comment or a reply. */
    private synchronized Reply comment(Call call) throws Exception {
        String user = state.user(call);
        if (user == null || user.equals(call.token)) return Reply.error(401, "unauthorized", "请先登录");
        JSONObject body = call.body == null ? new JSONObject() : call.body;
        String text = body.optString("body").trim();
        if (text.isEmpty() || text.codePointCount(0, text.length()) > 500) return Reply.error(422, "invalid_body", "invalid body");
        JSONObject drama = drama(body.optString("drama_id"));
        if (drama == null) return Reply.error(404, "not_found", "no such drama");
        String episodeId = body.optString("episode_id");
        if (!episodeId.isEmpty() && episode(drama, episodeId) == null) return Reply.error(404, "not_found", "no such episode");
        String parentId = body.optString("parent_id");
        if (!parentId.isEmpty() && find(parentId) == null) return Reply.error(404, "not_found", "no such comment");
        Post post = new Post();
        post.id = newId();
        post.kind = "comment";
        post.user = user;
        post.dramaId = drama.optString("id");
        post.episodeId = episodeId;
        post.parentId = parentId;
        post.requestId = "";
        post.body = text;
        post.createdAt = now();
        posts.add(post);
        return Reply.ok(commentJson(post, user, posts));
    }

    /** GET /api/v1/interactions/comment?drama_id&episode_id&parent_id&sort=latest|hot&page: top-level comments or one comment's replies. */
    private synchronized Reply comments(Call call) throws Exception {
        String viewer = state.user(call);
        String dramaId = call.query("drama_id"), episodeId = call.query("episode_id"), parentId = call.query("parent_id");
        List<Post> found = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post p = posts.get(i);
            if (p.kind.equals("comment") && p.dramaId.equals(dramaId)
                    && (episodeId == null || episodeId.isEmpty() || p.episodeId.equals(episodeId))
                    && p.parentId.equals(parentId == null ? "" : parentId)) found.add(p);
        }
        if ("hot".equals(call.query("sort"))) found.sort((a, b) -> b.likes.size() - a.likes.size());
        List<JSONObject> list = new ArrayList<>();
        for (Post p : found) list.add(commentJson(p, viewer, posts));
        return Reply.ok(paged(list, page(call)));
    }

    /** PUT /api/v1/interactions/{id}/like {liked}: the caller's like on a comment, set or taken back. */
    private synchronized Reply like(Call call) throws Exception {
        String user = state.user(call);
        if (user == null) return Reply.error(401, "unauthorized", "请先登录");
        Post post = find(call.params.get("id"));
        if (post == null) return Reply.error(404, "not_found", "not found");
        if (call.body != null && call.body.optBoolean("liked")) post.likes.add(user); else post.likes.remove(user);
        return Reply.ok(new JSONObject().put("id", post.id).put("liked", post.likes.contains(user)).put("like_count", post.likes.size()));
    }

    private static JSONObject danmakuJson(Post post) throws Exception {
        return new JSONObject()
                .put("id", post.id)
                .put("episode_id", post.episodeId)
                .put("position_ms", post.positionMs)
                .put("body", post.body)
                .put("color", post.color)
                .put("font_size", post.fontSize)
                .put("nickname", post.user);
    }

    /**
     * POST /api/v1/interactions/danmaku {request_id, drama_id, episode_id, body, position_ms, color, font_size}:
     * one danmaku at its time in the episode; a repeated request_id answers the first receipt again.
     */
    private synchronized Reply sendDanmaku(Call call) throws Exception {
        String user = state.user(call);
        if (user == null || user.equals(call.token)) return Reply.error(401, "unauthorized", "请先登录");
        JSONObject body = call.body == null ? new JSONObject() : call.body;
        String requestId = body.optString("request_id");
        for (Post p : posts) {
            if (p.kind.equals("danmaku") && p.user.equals(user) && p.requestId.equals(requestId)) {
                return Reply.ok(new JSONObject().put("id", p.id).put("status", "visible").put("item", danmakuJson(p)));
            }
        }
        String text = body.optString("body").trim();
        if (text.isEmpty() || text.codePointCount(0, text.length()) > 100) return Reply.error(422, "invalid_body", "invalid body");
        JSONObject drama = drama(body.optString("drama_id"));
        JSONObject episode = episode(drama, body.optString("episode_id"));
        if (episode == null) return Reply.error(404, "not_found", "no such episode");
        long positionMs = body.optLong("position_ms", -1);
        if (positionMs < 0 || positionMs > episode.optLong("duration_ms", 86_400_000L)) return Reply.error(422, "invalid_position", "invalid position");
        Post post = new Post();
        post.id = newId();
        post.kind = "danmaku";
        post.user = user;
        post.requestId = requestId;
        post.dramaId = drama.optString("id");
        post.episodeId = episode.optString("id");
        post.body = text;
        post.positionMs = positionMs;
        post.color = body.optString("color", "#FFFFFF");
        post.fontSize = body.optInt("font_size", 24);
        post.createdAt = now();
        posts.add(post);
        return Reply.ok(new JSONObject().put("id", post.id).put("status", "visible").put("item", danmakuJson(post)));
    }

    /**
     * GET /api/v1/interactions/danmaku/settings?drama_id&episode_id: sending is on for an existing
     * episode, up to 100 characters, one danmaku per 30 seconds, with the member colours and sizes.
     */
    private synchronized Reply danmakuSettings(Call call) throws Exception {
        JSONObject episode = episode(drama(call.query("drama_id")), call.query("episode_id"));
        return Reply.ok(new JSONObject().put("enabled", episode != null).put("max_characters", 100)
                .put("cooldown_seconds", 30)
                .put("colors", new JSONArray().put("#FFFFFF").put("#FE0302").put("#FFFF00"))
                .put("font_sizes", new JSONArray().put(18).put(24).put(30))
                .put("presets", new JSONArray()));
    }

    /** GET /api/v1/interactions/danmaku?drama_id&episode_id&from_ms&to_ms&page: an episode's danmaku in [from_ms, to_ms), by time. */
    private synchronized Reply danmaku(Call call) throws Exception {
        String episodeId = call.query("episode_id");
        long from = Long.parseLong(call.query("from_ms")), to = Long.parseLong(call.query("to_ms"));
        List<Post> found = new ArrayList<>();
        for (Post p : posts) {
            if (p.kind.equals("danmaku") && p.episodeId.equals(episodeId) && p.positionMs >= from && p.positionMs < to) found.add(p);
        }
        found.sort((a, b) -> Long.compare(a.positionMs, b.positionMs));
        List<JSONObject> list = new ArrayList<>();
        for (Post p : found) list.add(danmakuJson(p));
        return Reply.ok(paged(list, page(call)));
    }

    /** GET /api/v1/my-interactions?kind=comment|danmaku&page=N: the caller's own posts, newest first. */
    private synchronized Reply mine(Call call) throws Exception {
        String user = state.user(call);
        if (user == null) return Reply.error(401, "unauthorized", "请先登录");
        String kind = call.query("kind");
        List<JSONObject> list = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post post = posts.get(i);
            if (!post.user.equals(user) || !post.kind.equals(kind)) continue;
            JSONObject drama = drama(post.dramaId);
            JSONObject episode = episode(drama, post.episodeId);
            list.add(new JSONObject()
                    .put("id", post.id)
                    .put("body", post.body)
                    .put("drama_id", post.dramaId)
                    .put("drama_title", drama == null ? "" : drama.optString("title"))
                    .put("cover_url", "")
                    .put("episode_id", post.episodeId)
                    .put("episode_number", episode == null ? 0 : episode.optInt("number"))
                    .put("position_ms", post.positionMs)
                    .put("playable", episode != null)
                    .put("status", "visible")
                    .put("can_delete", post.kind.equals("comment"))
                    .put("created_at", post.createdAt));
        }
        return Reply.ok(paged(list, page(call)).put("server_time", now()));
    }

    /** DELETE /api/v1/interactions/{id}: the author removes a comment (and its replies). */
    private synchronized Reply delete(Call call) throws Exception {
        String user = state.user(call);
        if (user == null) return Reply.error(401, "unauthorized", "请先登录");
        String id = call.params.get("id");
        Post post = find(id);
        if (post == null) return Reply.error(404, "not_found", "not found");
        if (!post.user.equals(user)) return Reply.error(403, "forbidden", "not yours");
        posts.removeIf(p -> p.id.equals(id) || id.equals(p.parentId));
        return Reply.ok(new JSONObject().put("id", id).put("deleted", true));
    }
}

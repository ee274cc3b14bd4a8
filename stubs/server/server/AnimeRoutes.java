// Stand-in for the app's API server: the anime endpoints beyond the content ones (help and
// feedback records with their threads, a title's favourite per account). Answers are computed
// from the catalogue (stubs/server/catalogue.json) and what the app sent. Not the real server's
// code.
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StandInServer.Call;
import server.StandInServer.Reply;

final class AnimeRoutes {
    private static final Set<String> KINDS = new HashSet<>(Arrays.asList("playback", "suggestion", "report", "bug", "other", "request"));
    private static final int PAGE_SIZE = 20;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final State state;
    /** User id -> that user's feedback records, oldest first. */
    private final Map<String, List<JSONObject>> feedback = new ConcurrentHashMap<>();
    /** Feedback id -> its messages, oldest first. */
    private final Map<String, List<JSONObject>> messages = new ConcurrentHashMap<>();
    /** User id + request id -> the feedback id it created, so a resent request creates nothing. */
    private final Map<String, String> requests = new ConcurrentHashMap<>();
    /** Title id -> the users that favourited it. */
    private final Map<String, Set<String>> favorites;

    private AnimeRoutes(State state) {
        this.state = state;
        this.favorites = state.animeFavorites;
    }

    static void register(StandInServer server) {
        AnimeRoutes routes = new AnimeRoutes(server.state);
        server.route("POST", "/api/v1/anime/feedback", routes::createFeedback);
        server.route("GET", "/api/v1/anime/feedback", routes::feedbackPage);
        server.route("POST", "/api/v1/anime/feedback/{id}/replies", routes::reply);
        server.route("POST", "/api/v1/anime/feedback/{id}/read", routes::markRead);
        server.route("GET", "/api/v1/anime/titles/{id}/favorite", routes::favorite);
        server.route("POST", "/api/v1/anime/titles/{id}/favorite", routes::setFavorite);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String newId() {
        byte[] raw = new byte[16];
        RANDOM.nextBytes(raw);
        StringBuilder id = new StringBuilder();
        for (byte b : raw) id.append(String.format("%02x", b));
        return id.toString();
    }

    private JSONObject title(String id) throws Exception {
        JSONObject anime = state.catalogue.optJSONObject("anime");
        JSONArray titles = anime == null ? null : anime.optJSONArray("titles");
        if (titles == null || id == null || id.isEmpty()) return null;
        for (int i = 0; i < titles.length(); i++) if (id.equals(titles.getJSONObject(i).optString("id"))) return titles.getJSONObject(i);
        return null;
    }

    /** The message text as the server accepts it: trimmed, 1 to 1000 characters, no NUL. */
    private static String text(String raw) {
        String text = raw == null ? "" : raw.trim();
        return text.isEmpty() || text.length() > 1000 || text.indexOf('\u0000') >= 0 ? null : text;
    }

    private JSONObject record(String user, String id) {
        for (JSONObject record : feedback.getOrDefault(user, List.of())) if (id.equals(record.optString("id"))) return record;
        return null;
    }

    private Reply createFeedback(Call call) throws Exception {
        if (state.account(call) == null) return Reply.error(401, "unauthorized", "member");
        String user = state.user(call);
        String kind = call.body.optString("kind");
        String message = text(call.body.optString("message"));
        if (!KINDS.contains(kind) || message == null) return Reply.error(400, "invalid", "feedback");
        String known = requests.get(user + ":" + call.body.optString("request_id"));
        if (known != null) return Reply.ok(new JSONObject().put("id", known));
        JSONObject title = title(call.body.optString("title_id"));
        String episodeTitle = "";
        if (title != null) {
            JSONArray episodes = title.optJSONArray("episodes");
            for (int i = 0; episodes != null && i < episodes.length(); i++) {
                if (episodes.getJSONObject(i).optString("id").equals(call.body.optString("episode_id"))) episodeTitle = episodes.getJSONObject(i).optString("title");
            }
        }
        long at = now();
        String id = newId();
        JSONObject record = new JSONObject().put("id", id).put("kind", kind).put("content", message)
                .put("title_id", title == null ? "" : title.getString("id")).put("title_name", title == null ? "" : title.getString("title"))
                .put("episode_id", episodeTitle.isEmpty() ? "" : call.body.optString("episode_id")).put("episode_title", episodeTitle)
                .put("line_id", episodeTitle.isEmpty() ? "" : call.body.optString("line_id"))
                .put("status", "pending").put("created_at", at).put("updated_at", at)
                .put("unread_count", 0).put("message_count", 1).put("can_reply", true);
        feedback.computeIfAbsent(user, u -> new ArrayList<>()).add(record);
        messages.computeIfAbsent(id, f -> new ArrayList<>()).add(message(id, "user", message, at));
        requests.put(user + ":" + call.body.optString("request_id"), id);
        return Reply.ok(new JSONObject().put("id", id));
    }

    private static JSONObject message(String feedbackId, String role, String body, long at) throws Exception {
        return new JSONObject().put("id", newId()).put("feedback_id", feedbackId).put("sender_role", role).put("body", body).put("created_at", at);
    }

    private int unreadTotal(String user) {
        int total = 0;
        for (JSONObject record : feedback.getOrDefault(user, List.of())) total += record.optInt("unread_count");
        return total;
    }

    /** The member's records, newest first, a page at a time. */
    private Reply feedbackPage(Call call) throws Exception {
        if (state.account(call) == null) return Reply.error(401, "unauthorized", "member");
        String user = state.user(call);
        List<JSONObject> all = new ArrayList<>(feedback.getOrDefault(user, List.of()));
        java.util.Collections.reverse(all);
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(call.query("page")));
        } catch (Exception ignored) {
            // No page or an unreadable one: the first.
        }
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) items.put(all.get(i));
        return Reply.ok(new JSONObject().put("items", items).put("total", all.size()).put("page", page)
                .put("has_more", page * PAGE_SIZE < all.size()).put("unread_total", unreadTotal(user)));
    }

    /** A reply of the member in an open thread of theirs. */
    private Reply reply(Call call) throws Exception {
        if (state.account(call) == null) return Reply.error(401, "unauthorized", "member");
        String user = state.user(call);
        JSONObject record = record(user, call.params.get("id"));
        if (record == null) return Reply.error(404, "not_found", "feedback");
        String body = text(call.body.optString("body"));
        if (body == null) return Reply.error(400, "invalid", "reply");
        if (!record.optBoolean("can_reply")) return Reply.error(409, "closed", "feedback");
        long at = now();
        JSONObject message = message(record.getString("id"), "user", body, at);
        messages.computeIfAbsent(record.getString("id"), f -> new ArrayList<>()).add(message);
        record.put("updated_at", at).put("message_count", record.optInt("message_count") + 1);
        return Reply.ok(new JSONObject().put("item", record).put("message", message));
    }

    /** Reading a thread clears its unread replies; the answer is the thread. */
    private Reply markRead(Call call) throws Exception {
        if (state.account(call) == null) return Reply.error(401, "unauthorized", "member");
        String user = state.user(call);
        JSONObject record = record(user, call.params.get("id"));
        if (record == null) return Reply.error(404, "not_found", "feedback");
        if (call.body.optBoolean("read", true)) record.put("unread_count", 0);
        return Reply.ok(new JSONObject().put("item", record).put("messages", new JSONArray(messages.getOrDefault(record.getString("id"), List.of())))
                .put("unread_total", unreadTotal(user)));
    }

    private Reply favoriteOf(String id, String user) throws Exception {
        Set<String> users = favorites.getOrDefault(id, Set.of());
        return Reply.ok(new JSONObject().put("favorite", users.contains(user)).put("favorite_count", users.size()));
    }

    private Reply favorite(Call call) throws Exception {
        if (title(call.params.get("id")) == null) return Reply.error(404, "not_found", "title");
        return favoriteOf(call.params.get("id"), state.user(call));
    }

    /** Marks or clears the title as a favourite of the caller (a guest too, by its token). */
    private Reply setFavorite(Call call) throws Exception {
        String user = state.user(call);
        if (user == null) return Reply.error(401, "unauthorized", "token");
        String id = call.params.get("id");
        if (title(id) == null) return Reply.error(404, "not_found", "title");
        Set<String> users = favorites.computeIfAbsent(id, t -> ConcurrentHashMap.newKeySet());
        if (call.body.optBoolean("favorite")) users.add(user); else users.remove(user);
        return favoriteOf(id, user);
    }
}

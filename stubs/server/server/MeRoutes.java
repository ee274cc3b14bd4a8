// Stand-in for the app's API server: what the edition drawer asks for (part "me"). Not the real
// server's code. GET /api/v1/international/markets lists the markets of the international edition
// from the catalogue's "markets" array ({code, name_hant, name_en, default_content_language,
// content_languages}); the first is the default market. Region checks are off here.
// The 我的 page's records: PUT /api/v1/watch keeps where a user stopped in a drama; GET
// /api/v1/library (kind history, favorite, all) and /api/v1/anime/library (view) list, 20 a page,
// what the user watched (latest first) and favourited, from the catalogue's dramas and titles; the
// anime view favorite_updates lists the watched favourites with episodes after the one watched.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class MeRoutes {
    private MeRoutes() {
    }

    private static final int PAGE = 20;
    static void register(StandInServer server) {
        State state = server.state;
        // User id -> drama id -> {episode_id, episode_number, position_ms, history_at_ms}.
        Map<String, Map<String, JSONObject>> watched = new ConcurrentHashMap<>();
        server.route("PUT", "/api/v1/watch", call -> {
            String user = state.user(call);
            if (user == null) return StandInServer.Reply.error(401, "unauthorized", "token");
            String episode = call.body == null ? "" : call.body.optString("episode_id");
            long position = call.body == null ? -1 : call.body.optLong("position_ms", -1);
            if (position < 0) return StandInServer.Reply.error(400, "invalid", "position_ms");
            for (JSONObject drama : list(state.catalogue.optJSONArray("dramas"))) {
                for (JSONObject item : list(drama.optJSONArray("episodes"))) {
                    if (!item.optString("id").equals(episode)) continue;
                    Map<String, JSONObject> mine = watched.computeIfAbsent(user, k -> new ConcurrentHashMap<>());
                    mine.put(drama.getString("id"), new JSONObject().put("episode_id", episode)
                            .put("episode_number", item.optInt("number")).put("position_ms", position)
                            .put("history_at_ms", System.currentTimeMillis()));
                    return StandInServer.Reply.ok(new JSONObject().put("episode_id", episode).put("position_ms", position));
                }
            }
            return StandInServer.Reply.error(404, "not_found", "episode");
        });
        server.route("GET", "/api/v1/library", call -> {
            String user = state.user(call);
            if (user == null) return StandInServer.Reply.error(401, "unauthorized", "token");
            Map<String, JSONObject> mine = watched.getOrDefault(user, Map.of());
            java.util.Set<String> favorites = state.favorites.getOrDefault(user, java.util.Set.of());
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject drama : list(state.catalogue.optJSONArray("dramas"))) {
                String id = drama.getString("id");
                JSONObject seen = mine.get(id);
                items.add(record(drama, seen, favorites.contains(id)));
            }
            return page(call, "kind", items);
        });
        server.route("GET", "/api/v1/anime/library", call -> {
            String user = state.user(call);
            if (user == null) return StandInServer.Reply.error(401, "unauthorized", "token");
            Map<String, Long> positions = state.animePositions.getOrDefault(user, Map.of());
            JSONObject anime = state.catalogue.optJSONObject("anime");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject title : list(anime == null ? null : anime.optJSONArray("titles"))) {
                JSONObject seen = null;
                for (JSONObject item : list(title.optJSONArray("episodes"))) {
                    Long position = positions.get(item.optString("id"));
                    if (position != null) seen = new JSONObject().put("episode_id", item.getString("id"))
                            .put("episode_number", item.optInt("number")).put("position_ms", position).put("history_at_ms", 1);
                }
                JSONObject item = record(title, seen, state.animeFavorites.getOrDefault(title.getString("id"), java.util.Set.of()).contains(user));
                // A watched favourite's new episodes: those after the one watched last.
                int newer = seen == null ? 0 : item.getInt("episode_count") - seen.getInt("episode_number");
                if (item.getBoolean("favorite") && newer > 0) item.put("favorite_update_count", newer);
                items.add(item);
            }
            if ("favorite_updates".equals(call.query("view"))) {
                List<JSONObject> updated = new ArrayList<>();
                for (JSONObject item : items) if (item.has("favorite_update_count")) updated.add(item);
                return StandInServer.Reply.ok(new JSONObject().put("page", 1).put("items", new JSONArray(updated))
                        .put("has_more", false).put("favorite_updates_ready", true));
            }
            return page(call, "view", items);
        });
        server.route("GET", "/api/v1/international/markets", call -> {
            JSONArray markets = server.state.catalogue.optJSONArray("markets");
            if (markets == null) markets = new JSONArray();
            return StandInServer.Reply.ok(new JSONObject()
                    .put("items", markets)
                    .put("default_market", markets.length() > 0 ? markets.getJSONObject(0).getString("code") : "")
                    .put("editions", server.state.catalogue.opt("editions"))
                    .put("app_closed", false)
                    .put("region_enabled", false));
        });
    }

    /** A library item in the fields the app's favourite pages keep. */
    private static JSONObject record(JSONObject show, JSONObject seen, boolean favorite) throws Exception {
        JSONObject item = new JSONObject().put("id", show.getString("id")).put("title", show.optString("title"))
                .put("summary", show.optString("summary")).put("finished", show.optBoolean("finished"))
                .put("episode_count", show.optJSONArray("episodes") == null ? 0 : show.getJSONArray("episodes").length())
                .put("cover_url", "").put("favorite", favorite).put("favorite_at_ms", favorite ? 1 : 0);
        if (seen != null) for (java.util.Iterator<String> keys = seen.keys(); keys.hasNext(); ) {
            String key = keys.next();
            item.put(key, seen.get(key));
        }
        return item;
    }

    /** Page "page" of the items the kind keeps: history (watched, latest first), favorite, or all of both. */
    private static StandInServer.Reply page(StandInServer.Call call, String kindKey, List<JSONObject> items) throws Exception {
        String kind = call.query(kindKey) == null ? "all" : call.query(kindKey);
        int page;
        try {
            page = Integer.parseInt(call.query("page") == null ? "1" : call.query("page"));
        } catch (NumberFormatException e) {
            return StandInServer.Reply.error(400, "invalid", "page");
        }
        if (page < 1) return StandInServer.Reply.error(400, "invalid", "page");
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject item : items) {
            boolean seen = item.has("history_at_ms");
            boolean favorite = item.optBoolean("favorite");
            if (kind.equals("history") ? seen : kind.equals("favorite") ? favorite : kind.equals("all") && (seen || favorite)) kept.add(item);
        }
        if (kind.equals("history")) kept.sort((a, b) -> Long.compare(b.optLong("history_at_ms"), a.optLong("history_at_ms")));
        int from = Math.min(kept.size(), (page - 1) * PAGE);
        int to = Math.min(kept.size(), from + PAGE);
        return StandInServer.Reply.ok(new JSONObject().put("page", page).put("total", kept.size())
                .put("has_more", to < kept.size()).put("items", new JSONArray(kept.subList(from, to))));
    }

    private static List<JSONObject> list(JSONArray array) throws Exception {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) items.add(array.getJSONObject(i));
        return items;
    }
}

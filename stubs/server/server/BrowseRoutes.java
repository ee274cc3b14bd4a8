// Stand-in for the app's API server: the browsing endpoints of the drama mode (the ranking
// catalog and its boards, search with suggestions and paging, search clicks and the hot-search
// lists built from them, and each account's favourites). Every answer is computed from the
// catalogue (stubs/server/catalogue.json: "dramas", "channels", "genres" and this file's own key
// "charts") and from what the app sent. Not the real server's code.
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StandInServer.Call;
import server.StandInServer.Reply;

final class BrowseRoutes {
    /** Results per search page; a suggestion list is one short page without a continuation. */
    static final int SEARCH_PAGE = 3;
    static final int SUGGESTIONS = 5;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final State state;
    private final long updatedAt = System.currentTimeMillis() / 1000;
    /** Search click tokens handed out with results -> the drama each one names. */
    private final Map<String, String> clickTokens = new ConcurrentHashMap<>();
    /** Drama id -> clicks on it from search results. */
    private final Map<String, Integer> searchClicks = new ConcurrentHashMap<>();
    /** Drama id -> looks at its details counted by the stand-in (added to the catalogue's views). */
    private final Map<String, Integer> detailViews = new ConcurrentHashMap<>();
    /** Account user id -> ids of its favourite dramas. */
    private final Map<String, Set<String>> favorites;

    private BrowseRoutes(State state) {
        this.state = state;
        this.favorites = state.favorites;
    }

    static void register(StandInServer server) {
        BrowseRoutes routes = new BrowseRoutes(server.state);
        server.route("GET", "/api/v1/rankings", call -> Reply.ok(routes.rankingCatalog()));
        server.route("GET", "/api/v1/rankings/{id}", routes::board);
        server.route("GET", "/api/v1/search", routes::search);
        server.route("POST", "/api/v1/search-click", routes::searchClick);
        server.route("GET", "/api/v1/search-popularity", routes::searchPopularity);
        server.route("POST", "/api/v1/dramas/{id}/views", routes::view);
        server.route("GET", "/api/v1/favorites/{id}", routes::favorite);
        server.route("PUT", "/api/v1/favorites/{id}", routes::setFavorite);
    }

    private static List<JSONObject> list(JSONArray array) throws Exception {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) items.add(array.getJSONObject(i));
        return items;
    }

    private List<JSONObject> dramas() throws Exception {
        return list(state.catalogue.optJSONArray("dramas"));
    }

    private JSONObject named(String key, String id) throws Exception {
        for (JSONObject item : list(state.catalogue.optJSONArray(key))) {
            if (item.optString("id").equals(id)) return item;
        }
        return null;
    }

    private static List<String> tags(JSONObject drama) throws Exception {
        List<String> tags = new ArrayList<>();
        JSONArray array = drama.optJSONArray("tags");
        for (int i = 0; array != null && i < array.length(); i++) tags.add(array.getString(i));
        return tags;
    }

    /**
     * The catalog: one scene per entry of charts.scenes, each chart of it with one category for
     * all its shows and one per genre; a category names its board "chart~genre" ("all" for every
     * genre).
     */
    private JSONObject rankingCatalog() throws Exception {
        JSONObject charts = state.catalogue.optJSONObject("charts");
        JSONArray scenes = new JSONArray();
        for (JSONObject scene : list(charts == null ? null : charts.optJSONArray("scenes"))) {
            JSONArray ranks = new JSONArray();
            for (JSONObject rank : list(scene.optJSONArray("ranks"))) {
                JSONArray categories = new JSONArray();
                String all = rank.getString("id") + "~all";
                categories.put(new JSONObject().put("id", all).put("name", "全部").put("board_id", all));
                for (JSONObject genre : list(state.catalogue.optJSONArray("genres"))) {
                    String id = rank.getString("id") + "~" + genre.getString("id");
                    categories.put(new JSONObject().put("id", id).put("name", genre.getString("name")).put("board_id", id));
                }
                ranks.put(new JSONObject().put("id", rank.getString("id")).put("name", rank.getString("name"))
                        .put("subtitle", "").put("categories", categories));
            }
            scenes.put(new JSONObject().put("id", scene.getString("id")).put("name", scene.getString("name"))
                    .put("tab_name", scene.getString("name")).put("ranks", ranks));
        }
        return new JSONObject().put("scenes", scenes);
    }

    /** What a chart orders by: views, score, search clicks or favourites. */
    private double metric(JSONObject drama, String metric) {
        String id = drama.optString("id");
        switch (metric) {
            case "searches":
                return searchClicks.getOrDefault(id, 0);
            case "favorites":
                return favorites.values().stream().filter(ids -> ids.contains(id)).count();
            case "views":
                return drama.optDouble("views", 0) + detailViews.getOrDefault(id, 0);
            default:
                return drama.optDouble(metric, 0);
        }
    }

    /**
     * A board: "chart~genre" of the catalog, or "pd-channel" (a channel's shows by views). Its
     * shows are those of the chart's channel (every channel when it names none) with the genre,
     * in falling order of the chart's metric.
     */
    private Reply board(Call call) throws Exception {
        String id = call.params.get("id");
        String channel;
        String genre = "all";
        String metric = "views";
        String name;
        if (id.startsWith("pd-")) {
            channel = id.substring(3);
            JSONObject found = named("channels", channel);
            if (found == null) return Reply.error(404, "not_found", "ranking");
            name = found.getString("name");
        } else {
            int split = id.indexOf('~');
            JSONObject chart = split < 0 ? null : chart(id.substring(0, split));
            genre = split < 0 ? "" : id.substring(split + 1);
            if (chart == null || (!genre.equals("all") && named("genres", genre) == null)) {
                return Reply.error(404, "not_found", "ranking");
            }
            channel = chart.optString("channel");
            metric = chart.getString("metric");
            name = chart.getString("name");
        }
        List<JSONObject> shows = new ArrayList<>();
        for (JSONObject drama : dramas()) {
            if (!channel.isEmpty() && !drama.optString("channel_id").equals(channel)) continue;
            if (!genre.equals("all") && !tags(drama).contains(genre)) continue;
            shows.add(drama);
        }
        String key = metric;
        shows.sort(Comparator.comparingDouble((JSONObject d) -> -metric(d, key)));
        JSONArray items = new JSONArray();
        for (int i = 0; i < shows.size(); i++) {
            JSONObject drama = shows.get(i);
            JSONArray genres = new JSONArray();
            for (String tag : tags(drama)) {
                JSONObject g = named("genres", tag);
                if (g != null) genres.put(g.getString("name"));
            }
            double value = metric(drama, key);
            items.put(new JSONObject()
                    .put("drama_id", drama.getString("id"))
                    .put("title", drama.getString("title"))
                    .put("description", drama.optString("summary"))
                    .put("cover", "")
                    .put("available", true)
                    .put("position", i + 1)
                    .put("metric", value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value))
                    .put("tags", genres)
                    .put("badges", new JSONArray()));
        }
        return Reply.ok(new JSONObject().put("id", id).put("name", name).put("updated_at", updatedAt).put("items", items));
    }

    /** A chart of charts.scenes by its id, with the channel of its scene. */
    private JSONObject chart(String id) throws Exception {
        JSONObject charts = state.catalogue.optJSONObject("charts");
        for (JSONObject scene : list(charts == null ? null : charts.optJSONArray("scenes"))) {
            for (JSONObject rank : list(scene.optJSONArray("ranks"))) {
                if (rank.getString("id").equals(id)) return new JSONObject(rank.toString()).put("channel", scene.optString("channel"));
            }
        }
        return null;
    }

    /**
     * Search: the shows whose title holds the query (ignoring case), then those whose genre name
     * or channel name holds it. Suggestions are the first few; results come in pages whose
     * next_cursor is the offset of the next page, blank on the last.
     */
    private Reply search(Call call) throws Exception {
        String query = call.query("q") == null ? "" : call.query("q").trim().toLowerCase(Locale.ROOT);
        boolean suggest = "1".equals(call.query("suggest"));
        int offset = 0;
        String after = call.query("after");
        if (after != null && !after.isEmpty()) {
            try {
                offset = Integer.parseInt(after);
            } catch (NumberFormatException e) {
                return Reply.error(400, "invalid_cursor", "after");
            }
        }
        List<JSONObject> byTitle = new ArrayList<>();
        List<JSONObject> byGenre = new ArrayList<>();
        if (!query.isEmpty()) {
            for (JSONObject drama : dramas()) {
                if (drama.getString("title").toLowerCase(Locale.ROOT).contains(query)) {
                    byTitle.add(drama);
                } else if (matchesGenreOrChannel(drama, query)) {
                    byGenre.add(drama);
                }
            }
        }
        byTitle.addAll(byGenre);
        int size = suggest ? SUGGESTIONS : SEARCH_PAGE;
        int end = Math.min(byTitle.size(), offset + size);
        JSONArray items = new JSONArray();
        for (int i = Math.min(offset, end); i < end; i++) {
            JSONObject drama = byTitle.get(i);
            String token = HexFormat.of().formatHex(RANDOM.generateSeed(8));
            clickTokens.put(token, drama.getString("id"));
            JSONObject channel = named("channels", drama.optString("channel_id"));
            items.put(new JSONObject()
                    .put("id", drama.getString("id"))
                    .put("title", drama.getString("title"))
                    .put("summary", drama.optString("summary"))
                    .put("cover_url", "")
                    .put("episode_count", drama.getJSONArray("episodes").length())
                    .put("finished", drama.optBoolean("finished"))
                    .put("click_token", token)
                    .put("metadata", new JSONObject()
                            .put("matched_title", drama.getString("title"))
                            .put("category", channel == null ? "" : channel.getString("name"))));
        }
        String next = !suggest && end < byTitle.size() ? String.valueOf(end) : "";
        return Reply.ok(new JSONObject().put("items", items).put("next_cursor", next));
    }

    private boolean matchesGenreOrChannel(JSONObject drama, String query) throws Exception {
        for (String tag : tags(drama)) {
            JSONObject genre = named("genres", tag);
            if (genre != null && genre.getString("name").toLowerCase(Locale.ROOT).contains(query)) return true;
        }
        JSONObject channel = named("channels", drama.optString("channel_id"));
        return channel != null && channel.getString("name").toLowerCase(Locale.ROOT).contains(query);
    }

    /** A click on a search result: counted once per token that a search handed out for that show. */
    private Reply searchClick(Call call) throws Exception {
        String drama = call.body == null ? "" : call.body.optString("drama_id");
        String token = call.body == null ? "" : call.body.optString("click_token");
        if (!drama.equals(clickTokens.remove(token))) return Reply.error(400, "invalid_click_token", "click_token");
        searchClicks.merge(drama, 1, Integer::sum);
        return Reply.ok(new JSONObject().put("drama_id", drama).put("search_count", searchClicks.get(drama)));
    }

    /** The hot-search list of a scene ("human" live action, "comic" comics): shows by search clicks. */
    private Reply searchPopularity(Call call) throws Exception {
        String scene = call.query("scene") == null ? "" : call.query("scene");
        String channel = scene.equals("human") ? "live-action" : scene.equals("comic") ? "comics" : null;
        if (channel == null) return Reply.error(400, "invalid_scene", "scene");
        List<JSONObject> shows = new ArrayList<>();
        for (JSONObject drama : dramas()) {
            if (drama.optString("channel_id").equals(channel)) shows.add(drama);
        }
        shows.sort(Comparator.comparingDouble((JSONObject d) -> -metric(d, "searches")));
        JSONArray items = new JSONArray();
        for (JSONObject drama : shows) {
            items.put(new JSONObject()
                    .put("id", drama.getString("id"))
                    .put("title", drama.getString("title"))
                    .put("cover_url", "")
                    .put("badges", new JSONArray())
                    .put("search_count", searchClicks.getOrDefault(drama.getString("id"), 0))
                    .put("episode_count", drama.getJSONArray("episodes").length()));
        }
        return Reply.ok(new JSONObject().put("items", items));
    }

    /** One look at a show's details, counted into its views. */
    private Reply view(Call call) throws Exception {
        String id = call.params.get("id");
        if (named("dramas", id) == null) return Reply.error(404, "not_found", "drama");
        int views = detailViews.merge(id, 1, Integer::sum);
        return Reply.ok(new JSONObject().put("drama_id", id).put("views", named("dramas", id).optLong("views") + views));
    }

    /** Whether the caller's account holds the show among its favourites (a guest holds none). */
    private Reply favorite(Call call) throws Exception {
        String id = call.params.get("id");
        if (named("dramas", id) == null) return Reply.error(404, "not_found", "drama");
        JSONObject account = state.account(call);
        boolean favorite = account != null && favorites.getOrDefault(state.user(call), Set.of()).contains(id);
        return Reply.ok(new JSONObject().put("drama_id", id).put("favorite", favorite));
    }

    /** Adds or removes a favourite: only an account keeps favourites, a guest is asked to log in. */
    private Reply setFavorite(Call call) throws Exception {
        String id = call.params.get("id");
        if (named("dramas", id) == null) return Reply.error(404, "not_found", "drama");
        if (state.account(call) == null) return Reply.error(401, "login_required", "login required");
        boolean enabled = call.body != null && call.body.optBoolean("enabled");
        Set<String> ids = favorites.computeIfAbsent(state.user(call), user -> ConcurrentHashMap.newKeySet());
        if (enabled) ids.add(id); else ids.remove(id);
        return Reply.ok(new JSONObject().put("drama_id", id).put("favorite", enabled));
    }
}

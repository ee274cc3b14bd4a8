// Stand-in for the app's API server: the content endpoints (announcements, channels, filters,
// home feeds, browse, drama details and episodes, anime home, titles, browse and weekly
// schedule). Every answer is computed from the catalogue (stubs/server/catalogue.json) and the
// request. Not the real server's code.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StandInServer.Call;
import server.StandInServer.Reply;

final class ContentRoutes {
    private final State state;
    /** User id -> ids of the announcements that user has read or dismissed. */
    private final Map<String, Set<String>> receipts = new ConcurrentHashMap<>();
    /** Watch session id -> {user, episode_id, sequence}. */
    private final Map<String, JSONObject> watchSessions = new ConcurrentHashMap<>();
    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

    private ContentRoutes(State state) {
        this.state = state;
    }

    static void register(StandInServer server) {
        ContentRoutes routes = new ContentRoutes(server.state);
        server.route("GET", "/api/v1/announcement-status", routes::announcementStatus);
        server.route("PUT", "/api/v1/announcements/{id}/receipt", routes::announcementReceipt);
        server.route("GET", "/api/v1/announcements", routes::announcements);
        server.route("GET", "/api/v1/announcement-inbox", routes::announcements);
        server.route("GET", "/api/v1/channels", call -> Reply.ok(new JSONObject().put("items", routes.channels())));
        server.route("GET", "/api/v1/filters", routes::filters);
        server.route("GET", "/api/v1/home", routes::browse);
        server.route("GET", "/api/v1/browse", routes::browse);
        server.route("GET", "/api/v1/home-start", routes::browse);
        server.route("GET", "/api/v1/dramas/{id}", routes::drama);
        server.route("GET", "/api/v1/dramas/{id}/related", routes::related);
        server.route("GET", "/api/v1/dramas/{id}/series", routes::series);
        server.route("GET", "/api/v1/dramas/{id}/episodes", routes::episodes);
        server.route("GET", "/api/v1/anime/home", routes::animeHome);
        server.route("GET", "/api/v1/anime/filters", routes::animeFilters);
        server.route("GET", "/api/v1/anime/titles/{id}", routes::animeTitle);
        server.route("GET", "/api/v1/anime/browse", routes::animeBrowse);
        server.route("GET", "/api/v1/anime/schedule", routes::animeSchedule);
        server.route("POST", "/api/v1/watch-sessions", routes::openWatchSession);
        server.route("POST", "/api/v1/anime/watch-sessions", routes::openWatchSession);
        server.route("POST", "/api/v1/watch-heartbeats", routes::heartbeat);
        server.route("POST", "/api/v1/anime/watch-heartbeats", routes::heartbeat);
    }

    // Announcements: the start-up status pops up the first one this user has not answered yet,
    // among those whose "popup" audience includes the caller (members: a registered account).

    private Set<String> receiptsOf(Call call) throws Exception {
        String user = state.user(call);
        return receipts.computeIfAbsent(user == null ? "" : user, key -> ConcurrentHashMap.newKeySet());
    }

    private Reply announcementStatus(Call call) throws Exception {
        Set<String> seen = receiptsOf(call);
        JSONObject body = new JSONObject().put("session", call.query("session") == null ? "" : call.query("session"));
        for (JSONObject item : list(state.catalogue.optJSONArray("announcements"))) {
            boolean audience = !"members".equals(item.optString("popup")) || state.account(call) != null;
            if (audience && !seen.contains(item.getString("id"))) {
                return Reply.ok(body.put("announcement", item));
            }
        }
        return Reply.ok(body.put("announcement", JSONObject.NULL));
    }

    private Reply announcementReceipt(Call call) throws Exception {
        String id = call.params.get("id");
        String kind = call.body == null ? "" : call.body.optString("kind");
        if (find(state.catalogue.optJSONArray("announcements"), id) == null) {
            return Reply.error(404, "not_found", "announcement");
        }
        if (!kind.equals("read") && !kind.equals("dismissed")) {
            return Reply.error(400, "invalid_kind", "kind");
        }
        receiptsOf(call).add(id);
        return Reply.ok(new JSONObject().put("id", id).put("kind", kind));
    }

    /** The announcements, each marked read or not for this user, with the unread total. */
    private Reply announcements(Call call) throws Exception {
        Set<String> seen = receiptsOf(call);
        List<JSONObject> all = list(state.catalogue.optJSONArray("announcements"));
        int unread = 0;
        for (JSONObject item : all) if (!seen.contains(item.getString("id"))) unread++;
        // 30 a page: the app reads a full page of 30 as "more may follow". Its inbox footer keeps
        // each notice once by the blank key, so the id is written under it too.
        return Reply.ok(page(all, intQuery(call, "page", 1), 30,
                item -> new JSONObject(item.toString()).put("read", seen.contains(item.getString("id"))).put("", item.getString("id")))
                .put("unread_total", unread));
    }

    // Dramas.

    private JSONArray channels() throws Exception {
        JSONArray items = new JSONArray();
        for (JSONObject channel : list(state.catalogue.optJSONArray("channels"))) {
            items.put(new JSONObject(channel.toString()).put("enabled", true));
        }
        return items;
    }

    private Reply filters(Call call) throws Exception {
        String channel = call.query("channel_id");
        Set<String> used = new HashSet<>();
        for (JSONObject drama : dramas()) {
            if (channel == null || channel.isEmpty() || channel.equals(drama.optString("channel_id"))) {
                for (Object tag : values(drama.getJSONArray("tags"))) used.add((String) tag);
            }
        }
        JSONArray tags = new JSONArray();
        for (JSONObject genre : list(state.catalogue.optJSONArray("genres"))) {
            if (used.contains(genre.getString("id"))) tags.put(genre);
        }
        return Reply.ok(new JSONObject()
                .put("dimensions", new JSONArray().put(new JSONObject().put("key", "genre").put("name", "类型")))
                .put("tags", tags));
    }

    private List<JSONObject> dramas() throws Exception {
        return list(state.catalogue.optJSONArray("dramas"));
    }

    /** Home, home-start and browse: channel, tag, keyword and exclusion filters, then sort and paging. */
    private Reply browse(Call call) throws Exception {
        String channel = call.query("channel_id");
        String keyword = call.query("q");
        Set<String> tags = values(call, "tag");
        Set<String> excluded = values(call, "exclude");
        List<JSONObject> matches = new ArrayList<>();
        for (JSONObject drama : dramas()) {
            if (channel != null && !channel.isEmpty() && !channel.equals(drama.optString("channel_id"))) continue;
            if (keyword != null && !keyword.isEmpty() && !drama.getString("title").contains(keyword)) continue;
            if (excluded.contains(drama.getString("id"))) continue;
            List<Object> own = values(drama.getJSONArray("tags"));
            if (!own.containsAll(tags)) continue;
            matches.add(drama);
        }
        String sort = call.query("sort");
        if ("score".equals(sort)) matches.sort(Comparator.comparingDouble((JSONObject d) -> -d.optDouble("score")));
        else if ("hot".equals(sort) || "views".equals(sort)) matches.sort(Comparator.comparingLong((JSONObject d) -> -d.optLong("views")));
        return Reply.ok(page(matches, intQuery(call, "page", 1), intQuery(call, "page_size", 24), this::card));
    }

    /** A drama as a list card (Show). */
    private JSONObject card(JSONObject drama) throws Exception {
        JSONArray tags = new JSONArray();
        for (Object tag : values(drama.getJSONArray("tags"))) {
            JSONObject genre = find(state.catalogue.optJSONArray("genres"), (String) tag);
            if (genre != null) tags.put(new JSONObject().put("id", tag).put("name", genre.getString("name")).put("dimension", genre.optString("dimension")));
        }
        JSONArray episodes = drama.getJSONArray("episodes");
        return new JSONObject()
                .put("id", drama.getString("id"))
                .put("title", drama.getString("title"))
                .put("summary", drama.optString("summary"))
                .put("cover_url", "")
                .put("episode_count", episodes.length())
                .put("finished", drama.optBoolean("finished"))
                .put("play_episode_id", episodes.getJSONObject(0).getString("id"))
                .put("metadata", new JSONObject()
                        .put("channel_id", drama.optString("channel_id"))
                        .put("score", drama.optDouble("score"))
                        .put("views", drama.optLong("views"))
                        .put("series_group", drama.optString("series_group"))
                        .put("tags", tags));
    }

    private JSONObject dramaOr404(Call call) throws Exception {
        return find(state.catalogue.optJSONArray("dramas"), call.params.get("id"));
    }

    private Reply drama(Call call) throws Exception {
        JSONObject drama = dramaOr404(call);
        if (drama == null) return Reply.error(404, "not_found", "drama");
        JSONObject card = card(drama);
        JSONObject body = new JSONObject()
                .put("drama", card)
                .put("metadata", card.getJSONObject("metadata"))
                .put("episodes", episodeRows(drama, 1, Integer.MAX_VALUE));
        if (!"false".equals(call.query("include_related"))) body.put("related", relatedCards(drama));
        return Reply.ok(body);
    }

    /** Other dramas of the same channel, then of shared tags. */
    private JSONArray relatedCards(JSONObject drama) throws Exception {
        JSONArray items = new JSONArray();
        List<Object> tags = values(drama.getJSONArray("tags"));
        for (JSONObject other : dramas()) {
            if (other.getString("id").equals(drama.getString("id"))) continue;
            boolean sameChannel = other.optString("channel_id").equals(drama.optString("channel_id"));
            boolean sharedTag = values(other.getJSONArray("tags")).stream().anyMatch(tags::contains);
            if (sameChannel || sharedTag) items.put(card(other));
        }
        return items;
    }

    private Reply related(Call call) throws Exception {
        JSONObject drama = dramaOr404(call);
        if (drama == null) return Reply.error(404, "not_found", "drama");
        JSONArray items = relatedCards(drama);
        return Reply.ok(new JSONObject().put("items", items).put("has_more", false).put("total", items.length()));
    }

    /** The dramas of the drama's series group (none without one), a page at a time. */
    private Reply series(Call call) throws Exception {
        JSONObject drama = dramaOr404(call);
        if (drama == null) return Reply.error(404, "not_found", "drama");
        List<JSONObject> members = new ArrayList<>();
        String group = drama.optString("series_group");
        for (JSONObject other : dramas()) {
            if (!group.isEmpty() && group.equals(other.optString("series_group"))) members.add(other);
        }
        return Reply.ok(page(members, intQuery(call, "page", 1), intQuery(call, "page_size", 20), this::card));
    }

    private JSONArray episodeRows(JSONObject drama, int from, int to) throws Exception {
        JSONArray rows = new JSONArray();
        for (JSONObject episode : list(drama.getJSONArray("episodes"))) {
            int number = episode.getInt("number");
            if (number < from || number > to) continue;
            rows.put(new JSONObject().put("id", episode.getString("id")).put("number", number)
                    .put("title", episode.optString("title")).put("available", true));
        }
        return rows;
    }

    /** Episodes in ranges of 30: the range that holds `from`, and the list of all ranges. */
    private Reply episodes(Call call) throws Exception {
        JSONObject drama = dramaOr404(call);
        if (drama == null) return Reply.error(404, "not_found", "drama");
        int count = drama.getJSONArray("episodes").length();
        int from = Math.max(1, intQuery(call, "from", 1));
        int start = (from - 1) / 30 * 30 + 1;
        JSONArray ranges = new JSONArray();
        for (int first = 1; first <= count; first += 30) {
            ranges.put(new JSONObject().put("from", first).put("to", Math.min(count, first + 29)));
        }
        return Reply.ok(new JSONObject().put("items", episodeRows(drama, start, start + 29)).put("ranges", ranges));
    }

    // Anime.

    private JSONObject anime() throws Exception {
        return state.catalogue.optJSONObject("anime") == null ? new JSONObject() : state.catalogue.getJSONObject("anime");
    }

    private List<JSONObject> titles() throws Exception {
        return list(anime().optJSONArray("titles"));
    }

    /** A title as a card (AnimeCard). */
    private JSONObject titleCard(JSONObject title) throws Exception {
        return new JSONObject()
                .put("id", title.getString("id"))
                .put("title", title.getString("title"))
                .put("cover", "")
                .put("category_id", title.getInt("category_id"))
                .put("genres", title.getJSONArray("genres"))
                .put("area", title.optString("area"))
                .put("year", title.optInt("year"))
                .put("finished", title.optBoolean("finished"))
                .put("episode_count", title.getJSONArray("episodes").length())
                .put("update_days", title.optJSONArray("update_days"))
                .put("update_time", title.optString("update_time"))
                .put("score", title.optDouble("score"))
                .put("summary", title.optString("summary"));
    }

    private Reply animeHome(Call call) throws Exception {
        String category = call.query("category_id");
        JSONArray sections = new JSONArray();
        for (JSONObject row : list(anime().optJSONArray("categories"))) {
            String key = String.valueOf(row.getInt("id"));
            if (category != null && !category.isEmpty() && !category.equals(key)) continue;
            JSONArray items = new JSONArray();
            for (JSONObject title : titles()) {
                if (title.getInt("category_id") == row.getInt("id")) items.put(titleCard(title));
            }
            sections.put(new JSONObject().put("key", key).put("title", row.getString("name")).put("items", items));
        }
        JSONArray hero = new JSONArray();
        if (category == null || category.isEmpty()) {
            for (JSONObject title : titles()) hero.put(titleCard(title));
        }
        return Reply.ok(new JSONObject().put("hero", hero).put("sections", sections)
                .put("categories", anime().optJSONArray("categories")));
    }

    private Reply animeFilters(Call call) throws Exception {
        Set<String> genres = new java.util.LinkedHashSet<>();
        Set<String> areas = new java.util.LinkedHashSet<>();
        Set<Integer> years = new java.util.TreeSet<>(Comparator.reverseOrder());
        for (JSONObject title : titles()) {
            for (Object genre : values(title.getJSONArray("genres"))) genres.add((String) genre);
            areas.add(title.optString("area"));
            years.add(title.optInt("year"));
        }
        return Reply.ok(new JSONObject().put("genres", new JSONArray(genres)).put("areas", new JSONArray(areas))
                .put("years", new JSONArray(years)).put("categories", anime().optJSONArray("categories")));
    }

    private Reply animeTitle(Call call) throws Exception {
        JSONObject title = find(anime().optJSONArray("titles"), call.params.get("id"));
        if (title == null) return Reply.error(404, "not_found", "title");
        JSONObject detail = titleCard(title);
        JSONArray episodes = new JSONArray();
        for (JSONObject episode : list(title.getJSONArray("episodes"))) episodes.put(episode);
        return Reply.ok(detail.put("episodes", episodes).put("total_episodes", episodes.length()));
    }

    private Reply animeBrowse(Call call) throws Exception {
        String keyword = call.query("q");
        String category = call.query("category");
        String genre = call.query("genre");
        String area = call.query("area");
        String year = call.query("year");
        List<JSONObject> matches = new ArrayList<>();
        for (JSONObject title : titles()) {
            if (keyword != null && !keyword.isEmpty() && !title.getString("title").contains(keyword)) continue;
            if (category != null && !category.isEmpty() && !category.equals(String.valueOf(title.getInt("category_id")))) continue;
            if (genre != null && !genre.isEmpty() && !values(title.getJSONArray("genres")).contains(genre)) continue;
            if (area != null && !area.isEmpty() && !area.equals(title.optString("area"))) continue;
            if (year != null && !year.isEmpty() && !year.equals(String.valueOf(title.optInt("year")))) continue;
            matches.add(title);
        }
        if ("score".equals(call.query("sort"))) matches.sort(Comparator.comparingDouble((JSONObject t) -> -t.optDouble("score")));
        else if ("latest".equals(call.query("sort"))) matches.sort(Comparator.comparingInt((JSONObject t) -> -t.optInt("year")));
        return Reply.ok(page(matches, intQuery(call, "page", 1), 24, this::titleCard));
    }

    /** The titles that update on the given weekday (1 = Monday … 7 = Sunday). */
    private Reply animeSchedule(Call call) throws Exception {
        int day = intQuery(call, "day", 1);
        String category = call.query("category");
        List<JSONObject> matches = new ArrayList<>();
        for (JSONObject title : titles()) {
            if (category != null && !category.isEmpty() && !category.equals(String.valueOf(title.getInt("category_id")))) continue;
            if (title.optJSONArray("update_days") != null && values(title.getJSONArray("update_days")).contains(day)) {
                matches.add(title);
            }
        }
        return Reply.ok(page(matches, intQuery(call, "page", 1), 24, this::titleCard).put("day", day));
    }

    // Watch sessions: one per opened episode, heartbeats in rising sequence.

    private boolean episodeKnown(String id) throws Exception {
        for (JSONObject drama : dramas()) if (find(drama.getJSONArray("episodes"), id) != null) return true;
        for (JSONObject title : titles()) if (find(title.getJSONArray("episodes"), id) != null) return true;
        return false;
    }

    private Reply openWatchSession(Call call) throws Exception {
        String user = state.user(call);
        if (user == null) return Reply.error(401, "unauthorized", "token");
        String episode = call.body.optString("episode_id");
        if (!episodeKnown(episode)) return Reply.error(404, "not_found", "episode");
        byte[] raw = new byte[16];
        RANDOM.nextBytes(raw);
        StringBuilder id = new StringBuilder();
        for (byte b : raw) id.append(String.format("%02x", b));
        watchSessions.put(id.toString(), new JSONObject().put("user", user).put("episode_id", episode).put("sequence", 0L));
        return Reply.ok(new JSONObject().put("session_id", id.toString()).put("heartbeat_interval_ms", 1000L));
    }

    private Reply heartbeat(Call call) throws Exception {
        JSONObject session = watchSessions.get(call.body.optString("session_id"));
        if (session == null || !session.getString("user").equals(state.user(call))) {
            return Reply.error(404, "not_found", "session");
        }
        JSONObject sample = call.body.getJSONObject("sample");
        long sequence = sample.getLong("sequence");
        if (sequence <= session.getLong("sequence")) return Reply.error(409, "stale_sequence", "sequence");
        long played = sample.optLong("position_ms") - session.optLong("position_ms");
        if (played > 0 && sample.optBoolean("playing") && !sample.optBoolean("seeking")) {
            state.watchedMs.merge(session.getString("user") + "/" + java.time.LocalDate.now(java.time.ZoneOffset.UTC), played, Long::sum);
        }
        session.put("sequence", sequence).put("position_ms", sample.optLong("position_ms"));
        return Reply.ok(new JSONObject().put("sequence", sequence).put("heartbeat_interval_ms", 1000L));
    }

    // Helpers.

    private interface Mapper {
        JSONObject map(JSONObject item) throws Exception;
    }

    private static JSONObject page(List<JSONObject> all, int page, int size, Mapper mapper) throws Exception {
        if (page < 1 || size < 1) throw new IllegalArgumentException("page");
        JSONArray items = new JSONArray();
        int start = (page - 1) * size;
        for (int i = start; i < Math.min(all.size(), start + size); i++) items.put(mapper.map(all.get(i)));
        return new JSONObject().put("items", items).put("page", page).put("total", all.size())
                .put("has_more", start + size < all.size());
    }

    private static List<JSONObject> list(JSONArray array) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        if (array != null) for (int i = 0; i < array.length(); i++) out.add(array.getJSONObject(i));
        return out;
    }

    private static List<Object> values(JSONArray array) throws Exception {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) out.add(array.opt(i));
        return out;
    }

    private static JSONObject find(JSONArray array, String id) throws Exception {
        for (JSONObject item : list(array)) if (item.optString("id").equals(id)) return item;
        return null;
    }

    private static int intQuery(Call call, String name, int fallback) throws Exception {
        String value = call.query(name);
        if (value == null || value.isEmpty()) return fallback;
        return Integer.parseInt(value);
    }

    /** Every value of a repeated query parameter. */
    private static Set<String> values(Call call, String name) throws Exception {
        Set<String> out = new HashSet<>();
        if (call.query == null) return out;
        for (String pair : call.query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && java.net.URLDecoder.decode(parts[0], java.nio.charset.StandardCharsets.UTF_8).equals(name)) {
                out.add(java.net.URLDecoder.decode(parts[1], java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        out.removeAll(Arrays.asList(""));
        return out;
    }
}

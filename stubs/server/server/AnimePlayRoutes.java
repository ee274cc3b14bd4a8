// Stand-in for the app's API server: the anime player's endpoints (the watch quota, saved
// positions, an episode's counts). The quota comes from the "anime_play" key of
// stubs/server/catalogue.json, VIP members have none; positions are kept per user in memory.
// Not the real server's code.
package server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StandInServer.Call;
import server.StandInServer.Reply;

final class AnimePlayRoutes {
    private final State state;
    /** User id -> episode id -> the position saved last, in ms. */
    private final Map<String, Map<String, Long>> positions;

    private AnimePlayRoutes(State state) {
        this.state = state;
        this.positions = state.animePositions;
    }

    static void register(StandInServer server) {
        AnimePlayRoutes routes = new AnimePlayRoutes(server.state);
        server.route("GET", "/api/v1/anime/watch-quota", routes::quota);
        server.route("POST", "/api/v1/anime/progress", routes::progress);
        server.route("GET", "/api/v1/anime/titles/{id}/episodes/{episode}", routes::episode);
    }

    /** Plays per episode and line in a window; none ("limit" 0) for a VIP member. */
    private Reply quota(Call call) throws Exception {
        String user = state.user(call);
        if (user == null) return Reply.error(401, "unauthorized", "token");
        JSONObject config = state.catalogue.optJSONObject("anime_play");
        JSONObject quota = config == null ? new JSONObject() : config.optJSONObject("watch_quota");
        Long vip = state.vipUntil.get(user);
        boolean isVip = vip != null && vip > System.currentTimeMillis() / 1000;
        return Reply.ok(new JSONObject()
                .put("limit", isVip || quota == null ? 0 : quota.optInt("limit", 0))
                .put("window_ms", quota == null ? 86_400_000L : quota.optLong("window_ms", 86_400_000L)));
    }

    private Reply progress(Call call) throws Exception {
        String user = state.user(call);
        if (user == null || state.account(call) == null) return Reply.error(401, "unauthorized", "member");
        String episode = call.body.optString("episode_id");
        long position = call.body.optLong("position_ms", -1);
        if (findEpisode(episode) == null) return Reply.error(404, "not_found", "episode");
        if (position < 0) return Reply.error(400, "invalid", "position_ms");
        positions.computeIfAbsent(user, k -> new ConcurrentHashMap<>()).put(episode, position);
        return Reply.ok(new JSONObject().put("episode_id", episode).put("position_ms", position));
    }

    /** An episode of a title: nobody likes or comments on it here, so its counts are 0. */
    private Reply episode(Call call) throws Exception {
        JSONObject title = findTitle(call.params.get("id"));
        JSONObject episode = findEpisode(call.params.get("episode"));
        if (title == null || episode == null || !title.getJSONArray("episodes").toString().contains(episode.getString("id"))) {
            return Reply.error(404, "not_found", "episode");
        }
        return Reply.ok(new JSONObject().put("id", episode.getString("id")).put("like_count", 0).put("liked", false).put("comment_count", 0));
    }

    private JSONArray titles() {
        JSONObject anime = state.catalogue.optJSONObject("anime");
        JSONArray titles = anime == null ? null : anime.optJSONArray("titles");
        return titles == null ? new JSONArray() : titles;
    }

    private JSONObject findTitle(String id) throws Exception {
        JSONArray titles = titles();
        for (int i = 0; i < titles.length(); i++) {
            if (titles.getJSONObject(i).getString("id").equals(id)) return titles.getJSONObject(i);
        }
        return null;
    }

    private JSONObject findEpisode(String id) throws Exception {
        JSONArray titles = titles();
        for (int i = 0; i < titles.length(); i++) {
            JSONArray episodes = titles.getJSONObject(i).optJSONArray("episodes");
            for (int j = 0; episodes != null && j < episodes.length(); j++) {
                if (episodes.getJSONObject(j).getString("id").equals(id)) return episodes.getJSONObject(j);
            }
        }
        return null;
    }
}

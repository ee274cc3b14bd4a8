// Stand-in for the app's API server: a drama's likes (GET reads, PUT {enabled} sets the caller's
// like), kept in memory per user; dramas come from the catalogue; the playback prompt's settings
// (catalogue "playback_prompt"). Not the real server's code.
package server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StandInServer.Call;
import server.StandInServer.Reply;

final class WatchChromeRoutes {
    private final State state;
    /** Drama id -> the users who like it. */
    private final Map<String, Set<String>> likes = new HashMap<>();

    private WatchChromeRoutes(State state) {
        this.state = state;
    }

    static void register(StandInServer server) {
        WatchChromeRoutes routes = new WatchChromeRoutes(server.state);
        server.route("GET", "/api/v1/likes/{id}", routes::like);
        server.route("PUT", "/api/v1/likes/{id}", routes::like);
        server.route("GET", "/api/v1/playback-prompt", routes::prompt);
    }

    private boolean known(String id) {
        JSONArray dramas = state.catalogue.optJSONArray("dramas");
        for (int i = 0; dramas != null && i < dramas.length(); i++) {
            if (id.equals(dramas.optJSONObject(i).optString("id"))) return true;
        }
        return false;
    }

    /** The playback prompt's settings from the catalogue, the same for every signed-in caller. */
    private Reply prompt(Call call) throws Exception {
        if (state.user(call) == null) return Reply.error(401, "unauthorized", "no session");
        return Reply.ok(new JSONObject(state.catalogue.getJSONObject("playback_prompt").toString()));
    }

    /** The caller's like of the drama and its count; a PUT with "enabled" sets the like first. */
    private synchronized Reply like(Call call) throws Exception {
        String user = state.user(call);
        if (user == null) return Reply.error(401, "unauthorized", "no session");
        String id = call.params.get("id");
        if (!known(id)) return Reply.error(404, "not_found", "no such drama");
        Set<String> users = likes.computeIfAbsent(id, k -> new HashSet<>());
        if (call.method.equals("PUT")) {
            if (call.body == null || !call.body.has("enabled")) return Reply.error(422, "invalid_body", "enabled missing");
            if (call.body.getBoolean("enabled")) users.add(user); else users.remove(user);
        }
        return Reply.ok(new JSONObject().put("drama_id", id).put("liked", users.contains(user)).put("count", users.size()));
    }
}

// Stand-in for the app's API server: the state its endpoints share (the catalogue read at start,
// accounts, and which user holds which token). Not the real server's code.
package server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class State {
    /** The catalogue file beside the server (stubs/server/catalogue.json), read at start. */
    public final JSONObject catalogue;
    /** Token -> user id; a guest token is its own user id. */
    public final Map<String, String> tokenUser = new ConcurrentHashMap<>();
    /** User id -> end of that user's VIP membership, in epoch seconds; no entry: not VIP. */
    public final Map<String, Long> vipUntil = new ConcurrentHashMap<>();
    /** User id -> account record, for users that registered. */
    public final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();
    /** The risk engine is not rebuilt: while this is set (by a test or a try), it asks guests for a member login. */
    public volatile boolean riskLoginForGuests;
    /** User id + "/" + UTC day -> milliseconds played that day, from watch heartbeats (the watch tasks' progress). */
    public final Map<String, Long> watchedMs = new ConcurrentHashMap<>();
    /** User id -> ids of its favourite dramas (BrowseRoutes), read by the library (MeRoutes). */
    public final Map<String, Set<String>> favorites = new ConcurrentHashMap<>();
    /** Anime title id -> users that hold it as a favourite (AnimeRoutes), read by the library. */
    public final Map<String, Set<String>> animeFavorites = new ConcurrentHashMap<>();
    /** User id -> anime episode id -> saved position (AnimePlayRoutes), read by the library. */
    public final Map<String, Map<String, Long>> animePositions = new ConcurrentHashMap<>();

    State() {
        JSONObject loaded = new JSONObject();
        try {
            Path file = Paths.get(System.getProperty("eldetor.server.catalogue", "stubs/server/catalogue.json"));
            if (Files.exists(file)) {
                loaded = new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new IllegalStateException("catalogue", e);
        }
        catalogue = loaded;
    }

    /** The user id that holds the call's token, or null when it carries none. */
    public String user(StandInServer.Call call) {
        return call.token == null || call.token.isEmpty() ? null : tokenUser.get(call.token);
    }

    /** The account of the call's user, or null for a guest or a call without a token. */
    public JSONObject account(StandInServer.Call call) {
        String user = user(call);
        return user == null ? null : accounts.get(user);
    }
}

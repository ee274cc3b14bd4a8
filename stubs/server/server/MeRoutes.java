// Stand-in for the app's API server: what the edition drawer asks for (part "me"). Not the real
// server's code. GET /api/v1/international/markets lists the markets of the international edition
// from the catalogue's "markets" array ({code, name_hant, name_en, default_content_language,
// content_languages}); the first is the default market. Region checks are off here.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

final class MeRoutes {
    private MeRoutes() {
    }

    static void register(StandInServer server) {
        server.route("GET", "/api/v1/international/markets", call -> {
            JSONArray markets = server.state.catalogue.optJSONArray("markets");
            if (markets == null) markets = new JSONArray();
            return StandInServer.Reply.ok(new JSONObject()
                    .put("items", markets)
                    .put("default_market", markets.length() > 0 ? markets.getJSONObject(0).getString("code") : "")
                    .put("app_closed", false)
                    .put("region_enabled", false));
        });
    }
}

/*
 * Single-method contract for posting a JSON body with a token to a path on a base URL and getting
 * a JSONObject back.
 */
package app.media;

import org.json.JSONObject;

public interface RequestSender {
	JSONObject post(String baseUrl, String path, JSONObject body, String token);
}

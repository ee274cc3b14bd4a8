package app.media;

import java.util.List;

import kotlin.coroutines.Continuation;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Methods taking a Continuation are suspending. The result arrives through it, and the returned
 * Object is either that result or the suspension marker.
 */
public interface RemoteApi {
   JSONObject createRequest(String first, String second, String third, String fourth) throws JSONException;

   Object getBalance(Continuation<? super JSONObject> continuation);

   Object comments(String id, int page, String sort, String cursor, String filter, Continuation<? super JSONObject> continuation) throws JSONException;

   Object getProfile(Continuation<? super JSONObject> continuation);

   Object getRewardHistory(Continuation<? super JSONObject> continuation);

   JSONObject getSession();

   Object redeemCode(String code, String target, Continuation<? super JSONObject> continuation);

   Object removeItem(String id, Continuation<? super JSONObject> continuation);

   Object sendPayload(JSONObject payload, Continuation<? super JSONObject> continuation);

   Object submitEvents(List<? extends JSONObject> events, Continuation<? super JSONObject> continuation);

   Object updateSetting(String key, boolean enabled, Continuation<? super JSONObject> continuation);

   abstract class DefaultImpls {
      // Fills in the default arguments of comments(...) for the bits set in mask.
      public static Object comments$default(RemoteApi api, String id, int page, String sort, String cursor, String filter, Continuation continuation, int mask, Object handler) throws JSONException {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: comments");
         } else {
            // Bit 2 defaults page to 1, bit 4 sort to "latest", and bits 8 and 16 cursor and
            // filter to the empty string. id has no default. Mask 6 replaces only page and sort.
            return api.comments(id, (mask & 2) != 0 ? 1 : page, (mask & 4) != 0 ? "latest" : sort, (mask & 8) != 0 ? "" : cursor, (mask & 16) != 0 ? "" : filter, continuation);
         }
      }
   }
}

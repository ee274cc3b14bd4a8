/*
 * Builds OkHttp clients that use no proxy, and rewrites a media JSON object into one that points
 * at its backup URL, or returns null when there is no usable backup.
 */
package app.media;

import java.net.Proxy;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public abstract class BackupUrlUtils {
	public static final okhttp3.OkHttpClient.Builder createClientBuilder() {
		return (new okhttp3.OkHttpClient.Builder()).proxy(Proxy.NO_PROXY);
	}

	public static final JSONObject applyBackupUrl(JSONObject data) {
		try {
			Intrinsics.checkNotNullParameter(data, "data");
			// The result is also null when the object is marked offline; classify runs before any
			// of the later checks.
			if (data.has("backup_url") && !data.optBoolean("offline")) {
				MediaClassification.classify(data);
				String backupUrl = data.getString("backup_url");
				// A backup equal to the current url adds nothing, so the result is null, as when
				// there is no backup.
				if (Intrinsics.areEqual(backupUrl, data.getString("url"))) {
					return null;
				} else if (Intrinsics.areEqual(data.optString("encryption"), "cenc") && !(new Regex("[a-fA-F0-9]{32}")).matches(data.optString("key_hex"))) {
					throw new PlaybackVerificationException();
				} else {
					// The string round trip copies data, so the caller's object keeps its url,
					// backup_url and variants.
					JSONObject request = (new JSONObject(data.toString())).put("url", backupUrl);
					request.remove("backup_url");
					request.remove("variants");
					return request;
				}
			} else {
				return null;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

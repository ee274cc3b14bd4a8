/*
 * Describes a cast-ready stream: its URL, a cleaned title, a MIME type and an expiry in epoch
 * milliseconds. Companion.parse accepts a JSON description only when all of these hold: it matches
 * the current URI and carries no extra credentials or secondary URLs. Its expiry parses and is
 * still ahead, its URL is HTTPS on a public host, and its media type is mp4 or hls. Every failed
 * check returns null.
 */
package upnp;

import app.media.DohResolver;

import java.net.InetAddress;
import java.time.OffsetDateTime;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;

import org.json.JSONObject;

public final class StreamInfo {
    public static final Companion Companion = new Companion(null);
    public final String mimeType;
    public final String title;
    public final String url;
    public final long expiryMs;

    public StreamInfo(String url, String title, String mimeType, long expiryMs, DefaultConstructorMarker defaultConstructorMarker) {
        this(url, title, mimeType, expiryMs);
    }

    public StreamInfo(String url, String title, String mimeType, long expiryMs) {
        this.url = url;
        this.title = title;
        this.mimeType = mimeType;
        this.expiryMs = expiryMs;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean isNotExpired() {
        // Strictly later than the current wall clock; an expiry equal to now already counts as
        // expired.
        return this.expiryMs > System.currentTimeMillis();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final StreamInfo parse(JSONObject data, String currentUri, String title) {
            // Rejects unless url equals currentUri, currentUri is at most 32768 chars,
            // media_transport is third_party, offline is not true and encryption is one of the
            // accepted values.
            if (!Intrinsics.areEqual(data.optString("url"), currentUri) || currentUri.length() > 32768 || !Intrinsics.areEqual(data.optString("media_transport"), "third_party") || data.optBoolean("offline") || !SetsKt.setOf("", "clear", "none").contains(data.optString("encryption"))) {
                return null;
            }
            // Any of these keys being present rejects the stream, whatever its value.
            List<String> list = CollectionsKt.listOf("audio_url", "backup_url", "headers", "cookies", "authorization", "key_hex");
            if (list == null || !list.isEmpty()) {
                for (String key : list) {
                    if (data.has(key)) {
                        return null;
                    }
                }
            }

            Long expiryMs;
            try {
                // expires_at must be an ISO-8601 date-time with an offset; any parse failure
                // rejects.
                expiryMs = OffsetDateTime.parse(data.optString("expires_at")).toInstant().toEpochMilli();
            } catch (Throwable throwable) {
                expiryMs = null;
            }
            if (expiryMs == null) {
                return null;
            }
            HttpUrl parsedUrl = HttpUrl.Companion.parse(currentUri);
            // Only plain HTTPS URLs pass: any user info or query string, even a bare question
            // mark, rejects.
            if (parsedUrl == null || !parsedUrl.isHttps() || parsedUrl.encodedUsername().length() > 0 || parsedUrl.encodedPassword().length() > 0 || parsedUrl.query() != null) {
                return null;
            }
            // Only public hosts pass: no private addresses, numeric last labels or local-only suffixes.
            String host = StringsKt.trimEnd(parsedUrl.host(), '.');
            // When the host parses as an IP literal, isPublicAddress alone decides; otherwise the
            // name checks below apply.
            InetAddress address = DohResolver.Companion.parseAddress(host);
            if (address != null && !DohResolver.Companion.isPublicAddress(address)) {
                return null;
            }
            if (address == null) {
                boolean allDigits = true;
                // Single-label names are rejected.
                if (!StringsKt.contains(host, '.', false)) {
                    return null;
                }
                CharSequence lastLabel = StringsKt.substringAfterLast(host, '.', host);
                int i = 0;
                while (true) {
                    if (i >= lastLabel.length()) {
                        break;
                    } else if (!Character.isDigit(lastLabel.charAt(i))) {
                        allDigits = false;
                        break;
                    } else {
                        i++;
                    }
                }
                // Example: media.123 ends in an all-digit label and is rejected, while
                // cdn.example.org passes these checks.
                if (allDigits || StringsKt.endsWith(host, ".local", false) || StringsKt.endsWith(host, ".localhost", false) || StringsKt.endsWith(host, ".home.arpa", false)) {
                    return null;
                }
            }
            String mediaType = data.optString("media_type");
            String mimeType;
            // Only mp4 and hls are accepted, each mapped to its MIME type; any other value
            // rejects.
            if (Intrinsics.areEqual(mediaType, "mp4")) {
                mimeType = "video/mp4";
            } else if (!Intrinsics.areEqual(mediaType, "hls")) {
                return null;
            } else {
                mimeType = "application/vnd.apple.mpegurl";
            }
            StringBuilder sb = new StringBuilder();
            for (int i2 = 0; i2 < title.length(); i2++) {
                char charAt = title.charAt(i2);
                // Control characters such as newlines and tabs are dropped before the title is cut
                // to 240 chars.
                if (!Character.isISOControl(charAt)) {
                    sb.append(charAt);
                }
            }
            // The stored URL is currentUri as given, not the parsed HttpUrl form.
            StreamInfo candidate = new StreamInfo(currentUri, StringsKt.take(sb.toString(), 240), mimeType, expiryMs, null);
            // Checked last, against the clock at parse time.
            if (!candidate.isNotExpired()) {
                return null;
            }
            return candidate;
        }
    }
}

package app.media;

import java.net.URL;
import kotlin.jvm.internal.Intrinsics;

/**
 * Accepts a URL only when its protocol is exactly "https" and it carries no user-info part.
 */
public final class HttpsUrlValidator {
    public static final HttpsUrlValidator INSTANCE = new HttpsUrlValidator();

    public final boolean isAllowedUrl(URL url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return url.getUserInfo() == null && Intrinsics.areEqual(url.getProtocol(), "https");
    }
}

package app.media;

import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Builds the unsigned relay/media requests and their client, and reads Retry-After.
 */
public final class ClientFactory {
    private ClientFactory() {
    }

    /**
     * Seconds to wait from a Retry-After header: a plain number of seconds, clamped to 0..3600.
     * A missing, blank or non-numeric value (an HTTP date included) gives 0.
     */
    public static long parseRetryAfter(String header) {
        if (header == null) {
            return 0L;
        }
        String value = header.trim();
        if (!value.matches("[0-9]{1,10}")) {
            return 0L;
        }
        return Math.min(Long.parseLong(value), 3600L);
    }

    /**
     * A plain GET for a media or relay URL. It carries no signature headers and no body; the
     * external flag only changes the pinning group the caller picks.
     */
    public static Request buildMediaRequest(String address, URL url, boolean externalMedia) {
        return new Request.Builder().url(url).get().build();
    }

    /** The base client with the longer read timeout media transfers need. */
    public static OkHttpClient mediaClient(OkHttpClient base) {
        return base.newBuilder().readTimeout(30L, TimeUnit.SECONDS).build();
    }
}

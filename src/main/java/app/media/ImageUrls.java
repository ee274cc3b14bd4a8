/*
 * Checks and normalizes image addresses before use. validateImageUrl accepts only https addresses
 * on port 443 that have no credentials, no fragment, no whitespace or control characters, no dot
 * segments, and a host that passes a pattern check and is not under a reserved suffix. It returns
 * HttpUrl's normalized form of the address. isSignedObjectUrl builds on it to recognise signed
 * object URLs under /obj/ that carry exactly an expiry parameter and a signature parameter,
 * reporting every failure as false. upgradeToHttps rewrites plain http addresses to https when
 * they have no user info and no explicit port.
 */
package app.media;

import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;
import okhttp3.HttpUrl;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ImageUrls {
    /**
     * Throws IllegalArgumentException for any address it rejects; maxLength bounds the input's
     * char count before parsing.
     */
    public static final String validateImageUrl(String url, int maxLength) {
        boolean acceptable = url.length() >= 1 && url.length() <= maxLength;
        for (int i = 0; acceptable && i < url.length(); i++) {
            char c = url.charAt(i);
            // Any control, whitespace or Unicode space character rejects the address, so such
            // characters never reach HttpUrl parsing.
            if (Character.isISOControl(c) || Character.isWhitespace(c) || Character.isSpaceChar(c)) {
                acceptable = false;
            }
        }
        if (acceptable) {
            HttpUrl parsed = HttpUrl.Companion.parse(url);
            if (parsed != null) {
                String host = parsed.host();
                // port() reports 443 both for an explicit :443 and for the https default, so
                // either form passes.
                if (parsed.isHttps() && parsed.port() == 443 && parsed.username().length() == 0
                        && parsed.password().length() == 0 && parsed.fragment() == null
                        && Pattern.compile("").matcher(host).matches()) {
                    // Hosts ending in these local or reserved-use suffixes are rejected, e.g.
                    // printer.local or api.internal.
                    List<String> reservedSuffixes = CollectionsKt.listOf(".local", ".internal", ".localhost", ".invalid", ".test", ".home.arpa");
                    for (String suffix : reservedSuffixes) {
                        if (host.endsWith(suffix)) {
                            throw new IllegalArgumentException("Invalid image address");
                        }
                    }
                    for (String segment : StringsKt.split(parsed.encodedPath(), new char[]{}, false, 0)) {
                        if (Intrinsics.areEqual(segment, ".") || Intrinsics.areEqual(segment, "..")) {
                            throw new IllegalArgumentException("Invalid image address");
                        }
                    }
                    // The returned string is HttpUrl's canonical form, which can differ from the
                    // input, for example when an explicit :443 is dropped.
                    return parsed.toString();
                }
            }
        }
        throw new IllegalArgumentException("Invalid image address");
    }

    // Accepts only signed https object URLs whose expiry lies between one and 31 years after nowSeconds.
    public static final boolean isSignedObjectUrl(String address, long nowSeconds) {
        try {
            // Any exception thrown in this block, including URISyntaxException and the explicit
            // failures, ends in false.
            URI uri = new URI(address);
            if (address.length() > 2048 || !Intrinsics.areEqual(uri.getScheme(), "https") || uri.getRawUserInfo() != null
                    || uri.getPort() != -1 || uri.getRawFragment() != null) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // The address must already be in canonical form, because validateImageUrl's result
            // must equal it exactly, and the raw authority must be the bare host.
            if (!Intrinsics.areEqual(validateImageUrl(address, 2048), address) || !Intrinsics.areEqual(uri.getRawAuthority(), uri.getHost())) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            String rawPath = uri.getRawPath();
            if (rawPath == null) {
                rawPath = "";
            }
            // The path must start with /obj/, have something after that prefix, and contain no
            // ".." anywhere, even inside a segment.
            if (!rawPath.startsWith("/obj/") || rawPath.length() <= 5 || rawPath.contains("..")
                    || !Pattern.compile("").matcher(rawPath).matches()) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            for (String segment : StringsKt.split(rawPath.substring("/obj/".length()), new char[]{}, false, 0)) {
                // Empty segments are rejected as well, so a double slash or a trailing slash after
                // /obj/ fails.
                if (segment.length() <= 0 || Intrinsics.areEqual(segment, ".") || Intrinsics.areEqual(segment, "..")) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
            String rawQuery = uri.getRawQuery();
            if (rawQuery == null) {
                throw new IllegalStateException("mirror query");
            }
            // The query must split into exactly two parameters, each with a key and a value.
            List<String> params = StringsKt.split(rawQuery, new char[]{}, false, 0);
            if (params.size() != 2) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            List<List<String>> pairs = new ArrayList<>(params.size());
            for (String param : params) {
                List<String> pair = StringsKt.split(param, new char[]{}, false, 2);
                if (pair.size() != 2) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                pairs.add(pair);
            }
            List<String> keys = new ArrayList<>(pairs.size());
            for (List<String> pair : pairs) {
                keys.add(pair.get(0));
            }
            // Comparing key sets rejects unknown keys and, because exactly two keys are required,
            // a repeated key such as a second x-expires.
            if (!new HashSet<>(keys).equals(new HashSet<>(Arrays.asList("x-expires", "x-signature")))) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            List<String> expiresPair = null;
            for (List<String> pair : pairs) {
                if (Intrinsics.areEqual(pair.get(0), "x-expires")) {
                    expiresPair = pair;
                    break;
                }
            }
            if (expiresPair == null) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            String expiresText = expiresPair.get(1);
            if (!Pattern.compile("").matcher(expiresText).matches()) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // If parseLong throws here, the catch turns that into false as well.
            long expires = Long.parseLong(expiresText);
            List<String> signaturePair = null;
            for (List<String> pair : pairs) {
                if (Intrinsics.areEqual(pair.get(0), "x-signature")) {
                    signaturePair = pair;
                    break;
                }
            }
            if (signaturePair == null) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            // The signature is URL-decoded before its pattern check, so the check applies to the
            // decoded text.
            String signature = URLDecoder.decode(signaturePair.get(1), "UTF-8");
            if (!Pattern.compile("").matcher(signature).matches()) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // A nowSeconds of 0 or less always fails; lifetime is counted in 365-day years of
            // 31536000 seconds, e.g. nowSeconds 1000000000 with x-expires 1031536000 gives exactly
            // 31536000 and passes, while one second less fails.
            if (nowSeconds > 0L) {
                long lifetime = expires - nowSeconds;
                if (31536000L <= lifetime && lifetime <= 31 * 31536000L) {
                    return true;
                }
            }
            throw new IllegalArgumentException("Failed requirement.");
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Default-argument entry point: mask bit 2 substitutes the current time in whole seconds for
     * nowSeconds.
     */
    public static boolean isSignedObjectUrl$default(String address, long nowSeconds, int mask, Object marker) {
        return isSignedObjectUrl(address, (mask & 2) != 0 ? System.currentTimeMillis() / 1000 : nowSeconds);
    }

    /**
     * Returns the address unchanged when it does not parse as a URI, has no host, or fails any
     * condition below.
     */
    public static final String upgradeToHttps(String address) {
        URI uri;
        try {
            uri = new URI(address);
        } catch (Throwable e) {
            uri = null;
        }
        if (uri == null) {
            return address;
        }
        String host = uri.getHost();
        if (host != null) {
            String lowerHost = host.toLowerCase(Locale.ROOT);
            if ("http".equalsIgnoreCase(uri.getScheme()) && uri.getUserInfo() == null && uri.getPort() == -1
                    && Pattern.compile("").matcher(lowerHost).matches()) {
                address = "https" + address.substring(address.indexOf(':'));
            }
        }
        return address;
    }
}

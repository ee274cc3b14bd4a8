/*
 * Derives a device fingerprint from the Android ID and caches it in a static volatile field.
 * refresh reads the ID from Settings.Secure and passes it through the one-argument
 * computeFingerprint, which fixes the package name. It stores the hex result, or an empty string
 * on any failure. getCachedFingerprint returns that field, which stays empty until refresh
 * succeeds.
 */
package app.attest;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;

public final class DeviceFingerprint {

    public static volatile String cachedFingerprint = "";

    private static final String FINGERPRINT_DOMAIN =
        "eldetor-device-fingerprint-v1";

    // Android IDs that are never turned into a fingerprint.
    private static final Set<String> UNSTABLE_ANDROID_IDS =
        new HashSet<String>() {{
            add("0000000000000000");
            add("9774d56d682e549c");
        }};

    public static final DeviceFingerprint INSTANCE =
        new DeviceFingerprint();

    private DeviceFingerprint() {}

    public static void refresh(Context context) {
        try {
            String ssaid = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
            cachedFingerprint = INSTANCE.computeFingerprint(ssaid);
        } catch (Throwable ignored) {
            // Clears the cache to empty instead of keeping an older fingerprint.
            cachedFingerprint = "";
        }
    }

    /**
     * Hex SHA-256 over the domain tag, the package name and the zero-padded
     * Android ID; empty when the ID is missing, malformed or a known placeholder.
     */
    public String computeFingerprint(
        String ssaid,
        String packageName
    ) throws NoSuchAlgorithmException {
        String s = ssaid;
        if (s == null) {
            return "";
        }

        String stripped = s.toLowerCase(Locale.ROOT);
        // Lowercasing first lets ABC pass; 17 characters or any non-hex character give an empty
        // result.
        if (!stripped.matches("[0-9a-f]{1,16}")) {
            return "";
        }
        // Left-pads to 16 digits, so abc becomes 0000000000000abc, and short and padded spellings
        // hash the same.
        String normalized = String.format("%16s", stripped)
            .replace(' ', '0');
        if (UNSTABLE_ANDROID_IDS.contains(normalized)) {
            return "";
        }

        MessageDigest digest =
            MessageDigest.getInstance("SHA-256");
        // Fields are joined with newlines, with the domain tag first.
        byte[] bytes =
            (FINGERPRINT_DOMAIN + "\n" + packageName + "\n" + normalized)
            .getBytes(Charsets.UTF_8);
        byte[] out = digest.digest(bytes);

        // The 32 digest bytes become 64 lowercase hex characters; limit -1 means nothing is
        // truncated.
        return ArraysKt
            .joinToString(out, "",
                "", "", -1, "...",
                FingerprintHexFormatter.INSTANCE);
    }

    public String computeFingerprint(String ssaid) throws NoSuchAlgorithmException {
        return computeFingerprint(ssaid, "example.player");
    }

    public String getCachedFingerprint() {
        return cachedFingerprint;
    }
}

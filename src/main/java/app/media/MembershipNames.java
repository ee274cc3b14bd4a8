/*
 * Turns a membership level code and name, optionally with per-language display names, into the
 * label shown to the user. A non-blank display name for the current language wins first. The
 * "ordinary" code gets a fixed-text mapping, and every other code is validated strictly and may
 * throw IllegalArgumentException. resolveOfferName supplies all three inputs from an offer JSON
 * object.
 */
package app.media;

import org.json.JSONObject;

import app.account.Strings;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class MembershipNames {
    public static final String resolveMembershipName(String code, String name, JSONObject displayNames) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(name, "name");
        if (displayNames != null) {
            // optString returns an empty string for a missing language key, so an absent or blank
            // translation falls through to the code and name checks.
            String localized = displayNames.optString(Strings.instance.currentLanguage().code());
            String candidate = (localized == null || StringsKt.isBlank(localized)) ? null : localized;
            if (candidate != null) {
                return candidate;
            }
        }
        if (!Intrinsics.areEqual(code, "ordinary")) {
            return validateName(code, name);
        }
        // Only these two fixed spellings are replaced by localized text. Any other ordinary name
        // is returned as given, without validation.
        if (SetsKt.setOf(new String[]{"普通用户", "普通用戶"}).contains(name)) {
            return Strings.text("account_f6a2faaac200");
        }
        return name;
    }

    public static final String validateName(String code, String name) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(name, "name");
        String effectiveCode;
        // An empty code is treated as "vip", so an offer with no level code resolves like VIP.
        if (code.length() == 0) {
            effectiveCode = "vip";
        } else {
            effectiveCode = code;
        }
        Regex pattern = new Regex("[a-z][a-z0-9_]{0,31}");
        boolean requirement = true;
        // A code must start with a lowercase letter and be 1 to 32 characters of lowercase
        // letters, digits or underscores. "ordinary" is refused here because resolveMembershipName
        // handles it separately.
        if (!pattern.matches(effectiveCode) || Intrinsics.areEqual(effectiveCode, "ordinary")) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // An empty name is allowed only for vip, which gets the localized VIP text. Any custom
        // code must bring its own name.
        if (name.length() == 0) {
            if (Intrinsics.areEqual(effectiveCode, "vip")) {
                String text = Strings.text("account_vip");
                return text;
            }
            throw new IllegalArgumentException("Missing custom membership name");
        }
        // Names must be trimmed, 1..32 code points long and free of control and format characters.
        if (Intrinsics.areEqual(name, StringsKt.trim((CharSequence) name).toString())) {
            int codePointCount = name.codePointCount(0, name.length());
            // Surrogate pairs count once here, so an emoji uses one of the 32 allowed code points,
            // and a 33-code-point name fails.
            if (1 > codePointCount || codePointCount >= 33) {
                requirement = false;
            }
            if (requirement) {
                int index = 0;
                int end = name.length();
                while (index < end) {
                    char charAt = name.charAt(index);
                    index++;
                    // Type 16 is Character.FORMAT. The loop checks each UTF-16 unit on its own.
                    if (Character.isISOControl(charAt) || Character.getType(charAt) == 16) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                }
                if (Intrinsics.areEqual(effectiveCode, "vip") && SetsKt.setOf(new String[]{"VIP会员", "VIP會員", "VIP 会员", "VIP 會員"}).contains(name)) {
                    String text2 = Strings.text("account_vip_member");
                    return text2;
                }
                return name;
            }
        }
        throw new IllegalArgumentException("Failed requirement.");
    }

    public static final String resolveOfferName(JSONObject offer) {
        Intrinsics.checkNotNullParameter(offer, "offer");
        // A missing level_code or level_name becomes an empty string, so such an offer resolves to
        // the VIP text unless level_names supplies a translation.
        String optString = offer.optString("level_code");
        Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
        String optString2 = offer.optString("level_name");
        Intrinsics.checkNotNullExpressionValue(optString2, "optString(...)");
        return resolveMembershipName(optString, optString2, offer.optJSONObject("level_names"));
    }
}

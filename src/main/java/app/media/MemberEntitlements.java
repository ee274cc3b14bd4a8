/*
 * Holds one member's entitlements as read from a JSON object and checks them when built, so any
 * instance that exists has passed every rule. Companion.parse reads the fields through
 * MembershipFieldReader and RewardValues, builds the rights object and hands everything to the
 * constructor, which rejects bad values with IllegalArgumentException. rightsFor and
 * isWithinWindow measure a caller's elapsed milliseconds against the lifetime expiresAt minus
 * serverTime, and the code "ordinary" always gets the fallback rights and no window. Equality and
 * hashing cover all seven fields.
 */
package app.media;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

public final class MemberEntitlements {
    public static final int $stable = 8;
    /**
     * Whole Unix seconds; the lifetime used by rightsFor and isWithinWindow is expiresAt minus
     * serverTime.
     */
    public final long policyVersion, serverTime, expiresAt;
    public final String code, name;
    public final MemberRights rights;
    /**
     * Optional names object, null when parse finds none; passed on to MembershipNames when
     * formatting.
     */
    public final JSONObject names;
    public MemberEntitlements(long policyVersion,
        long serverTime,
        String code,
        String name,
        long expiresAt,
        MemberRights rights,
        JSONObject names
    ) {
        this.policyVersion = policyVersion;
        this.serverTime = serverTime;
        this.code = code;
        this.name = name;
        this.expiresAt = expiresAt;
        this.rights = rights;
        this.names = names;
        if (policyVersion < 0L) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Times are Unix seconds before the year 10000.
        if (0L > serverTime || serverTime >= 253402300800L) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // The code is one lowercase letter followed by up to 31 lowercase letters, digits or
        // underscores, so "gold_2" passes while "Gold" and "2x" fail.
        if (!new Regex("[a-z][a-z0-9_]{0,31}").matches(code)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // The name must not be blank and must carry no leading or trailing whitespace; " Gold" is
        // rejected rather than trimmed.
        if (StringsKt.isBlank(name)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!Intrinsics.areEqual(name, StringsKt.trim(name).toString())) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Counted in code points, so a name of 32 characters outside the Basic Multilingual Plane
        // passes even though its length() is 64.
        if (name.codePointCount(0, name.length()) > 32) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Checks each UTF-16 unit, rejecting control characters and format characters such as the
        // zero-width joiner.
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (Character.isISOControl(ch) || Character.getType(ch) == Character.FORMAT) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        }
        boolean ordinary = Intrinsics.areEqual(this.code, "ordinary");
        // Ordinary members never expire; other tiers expire after the server time.
        if (ordinary ? this.expiresAt != 0L : this.expiresAt <= this.serverTime || this.expiresAt > 253402299799L) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // An ordinary member must carry exactly the fallback rights value that rightsFor returns,
        // so its stored rights never differ from what it is granted.
        if (ordinary && !Intrinsics.areEqual(this.rights, new MemberRights(false, false, false, false, 15, null))) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }
    /**
     * Grants the stored rights only while requestedMillis lies in a window starting at nowMillis
     * and lasting the lifetime in milliseconds, and returns the fallback otherwise. With
     * serverTime 1000 and expiresAt 1060 the window is 60000 ms, so nowMillis 5000 with
     * requestedMillis 64999 gets the rights, while 65000, or any requestedMillis before nowMillis,
     * does not.
     */
    public final MemberRights rightsFor(long nowMillis, long requestedMillis) {
        if (Intrinsics.areEqual(this.code, "ordinary") || (nowMillis < 0L) || (requestedMillis < nowMillis) || (requestedMillis - nowMillis >= ((expiresAt - serverTime) * 1000))) {
            return new MemberRights(false, false, false, false, 15, null);
        }
        return this.rights;
    }
    /**
     * Same window test as rightsFor, starting at bootDurationMillis and tested against
     * realtimeNow; with a 60-second lifetime, bootDurationMillis 2000 and realtimeNow 61999 give
     * true, and ordinary members always give false.
     */
    public final boolean isWithinWindow(long bootDurationMillis, long realtimeNow) {
        return !Intrinsics.areEqual(code, "ordinary") && ((bootDurationMillis >= 0L) && ((realtimeNow >= bootDurationMillis) && ((realtimeNow - bootDurationMillis) < ((expiresAt - serverTime) * 1000))));
    }
    public final String getCode() {
        return code;
    }
    public static final Companion Companion = new Companion(null);
    public final String formatMembership() {
        // Delegates to MembershipNames with the code, the name and the optional names object.
        return MembershipNames.resolveMembershipName(code, name, names);
    }
    public final long getExpiresAt() {
        return expiresAt;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MemberEntitlements)) {
            return false;
        }
        MemberEntitlements that = (MemberEntitlements) other;
        if (policyVersion != that.policyVersion) {
            return false;
        }
        if (serverTime != that.serverTime) {
            return false;
        }
        if (!Intrinsics.areEqual(code, that.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, that.name)) {
            return false;
        }
        if (expiresAt != that.expiresAt) {
            return false;
        }
        if (!Intrinsics.areEqual(rights, that.rights)) {
            return false;
        }
        if (!Intrinsics.areEqual(names, that.names)) {
            return false;
        }
        return true;
    }
    public final long getServerTime() {
        return serverTime;
    }
    @Override
    public int hashCode() {
        int result = Long.hashCode(policyVersion);
        result = (31 * result) + Long.hashCode(serverTime);
        result = (31 * result) + code.hashCode();
        result = (31 * result) + name.hashCode();
        result = (31 * result) + Long.hashCode(expiresAt);
        result = (31 * result) + rights.hashCode();
        // names may be null, which hashes as 0.
        result = (31 * result) + (names == null ? 0 : names.hashCode());
        return result;
    }
    @Override
    public String toString() {
        return ((((((((((((("MemberEntitlements(policyVersion=" + policyVersion) + ", serverTime=") + serverTime) + ", code=") + code) + ", name=") + name) + ", expiresAt=") + expiresAt) + ", rights=") + rights) + ", names=") + names) + ")";
    }
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        public Companion() {
        }
        /**
         * Every field except names is required: a missing key throws from json.get, a non-string
         * code or name or a non-boolean right throws from MembershipFieldReader, and the values
         * that survive still face the constructor checks.
         */
        public final MemberEntitlements parse(JSONObject json) {
            try {
                long policyVersion = RewardValues.toRewardLong(json.get("policy_version"));
                long serverTime = RewardValues.toRewardLong(json.get("server_time"));
                String code = MembershipFieldReader.readString(json.get("code"));
                String name = MembershipFieldReader.readString(json.get("name"));
                long expiresAt = RewardValues.toRewardLong(json.get("expires_at"));
                // rights must be a nested object; getJSONObject throws if it is absent or of
                // another type.
                JSONObject rightsJson = json.getJSONObject("rights");
                boolean coloredDanmaku = MembershipFieldReader.readBoolean(rightsJson.get("colored_danmaku"));
                boolean danmakuFontSize = MembershipFieldReader.readBoolean(rightsJson.get("danmaku_font_size"));
                boolean kaomojiPicker = MembershipFieldReader.readBoolean(rightsJson.get("kaomoji_picker"));
                boolean memberBadge = MembershipFieldReader.readBoolean(rightsJson.get("member_badge"));
                // Built with the four-argument constructor, unlike the fallback value compared
                // against in the constructor and rightsFor.
                MemberRights rights = new MemberRights(coloredDanmaku, danmakuFontSize, kaomojiPicker, memberBadge);
                // optJSONObject yields null when names is absent or not an object, which keeps
                // names optional.
                JSONObject names = json.optJSONObject("names");
                return new MemberEntitlements(policyVersion, serverTime, code, name, expiresAt, rights, names);
            } catch (Throwable thrown) {
                // JSON and validation errors, checked or not, reach the caller unchanged.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}

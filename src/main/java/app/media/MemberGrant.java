/*
 * Immutable membership grant that checks its own fields in the constructor, so every instance that
 * exists has passed those rules. Parser builds one from a JSON object with snake_case keys and
 * leaves rejection of bad values to the constructor. resolveLabel picks a display label and falls
 * back to the raw code.
 */
package app.media;

import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.collections.SetsKt;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MemberGrant {
    /**
     * Shared parser instance; Parser holds no state.
     */
    public static final Parser PARSER = new Parser(null);

    public static final int $stable;

    public final String levelCode;

    public final long seconds;

    public final long expiresBefore;

    public final long expiresAfter;

    public final long createdAt;

    public final String levelName;

    /**
     * Optional and may be null, which hashCode allows for.
     */
    public final JSONObject levelNames;

    static {
        $stable = 8;
    }

    public MemberGrant(String levelCode, long seconds, long expiresBefore, long expiresAfter, long createdAt,
            String levelName, JSONObject levelNames) {
        Intrinsics.checkNotNullParameter(levelCode, "levelCode");
        Intrinsics.checkNotNullParameter(levelName, "levelName");
        this.levelCode = levelCode;
        this.seconds = seconds;
        this.expiresBefore = expiresBefore;
        this.expiresAfter = expiresAfter;
        this.createdAt = createdAt;
        this.levelName = levelName;
        this.levelNames = levelNames;
        // The code must be a lowercase letter followed by up to 31 lowercase letters, digits or
        // underscores (1 to 32 chars in all). It also must not be "ordinary" or "vip", even though
        // both match the pattern. The fields are assigned first, but a failed check throws, so no
        // invalid instance escapes.
        if (!(new Regex("[a-z][a-z0-9_]{0,31}").matches(levelCode)
                && !SetsKt.setOf(new String[]{"ordinary", "vip"}).contains(levelCode))) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Seconds must run from 1 to 31622400 inclusive.
        if (!(1 <= seconds && seconds < 31622401)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // expiresBefore may be 0 while expiresAfter must be at least 1; both must stay below
        // 253402300800.
        if (!(0 <= expiresBefore && expiresBefore < 253402300800L)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!(1 <= expiresAfter && expiresAfter < 253402300800L)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // The window from expiresBefore to expiresAfter must be at least seconds long. For
        // example, with expiresBefore 1000 and expiresAfter 4600, seconds 3600 passes and 3601
        // fails.
        if (!(0 <= createdAt && createdAt < 253402300800L && expiresAfter >= expiresBefore
                && expiresAfter - expiresBefore >= seconds)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final String resolveLabel() {
        // A blank levelName (empty or whitespace only) returns levelCode directly; otherwise the
        // code, the name and the optional names object go to MembershipNames.
        return StringsKt.isBlank(this.levelName) ? this.levelCode
                : MembershipNames.resolveMembershipName(this.levelCode, this.levelName, this.levelNames);
    }

    public final long getExpiresAfter() {
        return this.expiresAfter;
    }

    public final long getSeconds() {
        return this.seconds;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MemberGrant)) {
            return false;
        }
        MemberGrant grant = (MemberGrant) other;
        if (!Intrinsics.areEqual(this.levelCode, grant.levelCode)) {
            return false;
        }
        if (this.seconds != grant.seconds) {
            return false;
        }
        if (this.expiresBefore != grant.expiresBefore) {
            return false;
        }
        if (this.expiresAfter != grant.expiresAfter) {
            return false;
        }
        if (this.createdAt != grant.createdAt) {
            return false;
        }
        if (!Intrinsics.areEqual(this.levelName, grant.levelName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.levelNames, grant.levelNames)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = (((((this.levelCode.hashCode() * 31 + Long.hashCode(this.seconds)) * 31
                + Long.hashCode(this.expiresBefore)) * 31 + Long.hashCode(this.expiresAfter)) * 31
                + Long.hashCode(this.createdAt)) * 31 + this.levelName.hashCode()) * 31;
        JSONObject names = this.levelNames;
        // levelNames is the only nullable field, so a null contributes 0.
        return result + (names == null ? 0 : names.hashCode());
    }

    @Override
    public String toString() {
        return "MemberGrant(levelCode=" + this.levelCode + ", seconds=" + this.seconds + ", expiresBefore="
                + this.expiresBefore + ", expiresAfter=" + this.expiresAfter + ", createdAt=" + this.createdAt
                + ", levelName=" + this.levelName + ", levelNames=" + this.levelNames + ")";
    }

    public static final class Parser {
        public Parser() {
        }

        public final MemberGrant parse(JSONObject v) throws JSONException {
            Intrinsics.checkNotNullParameter(v, "v");
            // getString and getLong throw JSONException when a key is missing or has the wrong
            // type, so level_code, seconds, expires_before, expires_after and created_at are all
            // required.
            String levelCode = v.getString("level_code");
            Intrinsics.checkNotNullExpressionValue(levelCode, "getString(...)");
            long seconds = v.getLong("seconds");
            long expiresBefore = v.getLong("expires_before");
            long expiresAfter = v.getLong("expires_after");
            long createdAt = v.getLong("created_at");
            // level_name defaults to an empty string, which resolveLabel treats as blank.
            // level_names becomes null when it is absent or not an object.
            String levelName = v.optString("level_name", "");
            Intrinsics.checkNotNullExpressionValue(levelName, "optString(...)");
            JSONObject levelNames = v.optJSONObject("level_names");
            return new MemberGrant(levelCode, seconds, expiresBefore, expiresAfter, createdAt, levelName, levelNames);
        }

        /**
         * Lets PARSER be created with a null marker; it only calls the no-argument constructor.
         */
        public /* synthetic */ Parser(DefaultConstructorMarker marker) {
            this();
        }
    }
}

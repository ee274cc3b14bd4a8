/*
 * Strict readers for membership JSON values: each returns the value only when it already has the
 * exact Java type, and throws IllegalArgumentException otherwise, so null, JSONObject.NULL, the
 * string "true" or the number 1 are all rejected instead of converted.
 */
package app.media;

public abstract class MembershipFieldReader {
    public static final String requireString(Object value) {
        String next = (value instanceof String) ? (String) value : null;
        if (next != null) {
            return next;
        }
        throw new IllegalArgumentException("Expected a string membership field");
    }
    public static final boolean requireBoolean(Object value) {
        Boolean next = (value instanceof Boolean) ? (Boolean) value : null;
        if (next != null) {
            return next;
        }
        throw new IllegalArgumentException("Expected a boolean membership field");
    }
    public static final boolean readBoolean(Object value) {
        return requireBoolean(value);
    }
    public static final String readString(Object value) {
        return requireString(value);
    }
}

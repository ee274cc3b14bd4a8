/*
 * Stores a remember-me flag and an account identifier in the remembered-account-v1 shared
 * preferences. setRemembered writes both in one asynchronous apply: it stores a sanitized
 * identifier when enabled and removes it when disabled. getIdentifier returns an empty string
 * while disabled and caps the stored value at 254 chars. The flag reads as true when it has never
 * been set.
 */
package app.attest;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class RememberedAccountStore {

    @NotNull
    public final SharedPreferences prefs;

    public static final class IdentifierSanitizer {
        public IdentifierSanitizer() {
        }

        public IdentifierSanitizer(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final String sanitize(@NotNull String identifier) {
            Intrinsics.checkNotNullParameter(identifier, "identifier");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < identifier.length(); i++) {
                char ch = identifier.charAt(i);
                if (!Character.isISOControl(ch)) {
                    sb.append(ch);
                }
            }
            String string = sb.toString();
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            return StringsKt.take(StringsKt.trim(string).toString(), 254);
        }
    }

    public static final IdentifierSanitizer sanitizer = new IdentifierSanitizer(null);

    public RememberedAccountStore(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.prefs = context.getApplicationContext().getSharedPreferences("remembered-account-v1", 0);
    }

    public final boolean isEnabled() {
        return this.prefs.getBoolean("enabled", true);
    }

    @NotNull
    public final String getIdentifier() {
        boolean enabled = isEnabled();
        String identifier = "";
        if (enabled) {
            String stored = this.prefs.getString("identifier", "");
            if (stored != null) {
                identifier = stored;
            }
            // The cap is applied again on read, in case a longer value was stored.
            identifier = StringsKt.take(identifier, 254);
        }
        return identifier;
    }

    public final void setRemembered(boolean enabled, @NotNull String identifier) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        SharedPreferences.Editor editor = this.prefs.edit().putBoolean("enabled", enabled);
        if (enabled) {
            editor.putString("identifier", sanitizer.sanitize(identifier));
        } else {
            editor.remove("identifier");
        }
        editor.apply();
    }
}

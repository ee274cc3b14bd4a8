/*
 * An immutable value holder pairing a font family, a Material 3 Typography and a font resolver.
 * equals, hashCode and toString are all based on these three fields, so two instances built from
 * equal parts are interchangeable as keys or in comparisons.
 */
package app.ui;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.font.FontFamily;
import kotlin.jvm.internal.Intrinsics;

public final class AppFontCompatibility {
    public final FontFamily fontFamily;
    public final Typography typography;
    public final FontFamily.Resolver resolver;

    /**
     * Each argument is checked for null before it is stored. hashCode and equals can therefore
     * call methods on all three fields without null guards.
     */
    public AppFontCompatibility(FontFamily fontFamily, Typography typography, FontFamily.Resolver resolver) {
        Intrinsics.checkNotNullParameter(fontFamily, "fontFamily");
        Intrinsics.checkNotNullParameter(typography, "typography");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        this.fontFamily = fontFamily;
        this.typography = typography;
        this.resolver = resolver;
    }

    public final FontFamily.Resolver getResolver() {
        return this.resolver;
    }

    public final Typography getTypography() {
        return this.typography;
    }

    /**
     * Fields are compared in the order fontFamily, typography, resolver, and the first mismatch
     * ends the check. An instance is equal only to another AppFontCompatibility whose three fields
     * are all equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppFontCompatibility)) {
            return false;
        }
        AppFontCompatibility that = (AppFontCompatibility) other;
        if (!Intrinsics.areEqual(this.fontFamily, that.fontFamily)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.typography, that.typography)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resolver, that.resolver)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the same three fields as equals with the usual multiplier of 31. Equal
        // instances therefore always produce equal hashes.
        return (((this.fontFamily.hashCode() * 31) + this.typography.hashCode()) * 31) + this.resolver.hashCode();
    }

    public String toString() {
        FontFamily fontFamily = this.fontFamily;
        Typography typography = this.typography;
        FontFamily.Resolver resolver = this.resolver;
        StringBuilder sb = new StringBuilder();
        sb.append("AppFontCompatibility(fontFamily=");
        sb.append(fontFamily);
        sb.append(", typography=");
        sb.append(typography);
        sb.append(", resolver=");
        sb.append(resolver);
        sb.append(")");
        return sb.toString();
    }
}

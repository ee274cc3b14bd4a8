/*
 * Immutable set of five non-null typefaces: normal, medium, bold, italic and bold-italic. Each is
 * looked up by TypefaceSlot, and equality is by value over all five fields. Only normal and bold
 * have direct getters; the other three are reached through getTypeface. Equality and hashing defer
 * to each Typeface's own equals and hashCode.
 */
package app.ui;

import android.graphics.Typeface;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class TypefaceBundle {
    public final Typeface normalTypeface;
    public final Typeface mediumTypeface;
    public final Typeface boldTypeface;
    public final Typeface italicTypeface;
    public final Typeface boldItalicTypeface;

    public TypefaceBundle(Typeface normal, Typeface medium, Typeface bold, Typeface italic, Typeface boldItalic) {
        Intrinsics.checkNotNullParameter(normal, "normal");
        Intrinsics.checkNotNullParameter(medium, "medium");
        Intrinsics.checkNotNullParameter(bold, "bold");
        Intrinsics.checkNotNullParameter(italic, "italic");
        Intrinsics.checkNotNullParameter(boldItalic, "boldItalic");
        this.normalTypeface = normal;
        this.mediumTypeface = medium;
        this.boldTypeface = bold;
        this.italicTypeface = italic;
        this.boldItalicTypeface = boldItalic;
    }

    public final Typeface getTypeface(TypefaceSlot slot) {
        // A null slot is rejected here, before the switch could fail on it.
        Intrinsics.checkNotNullParameter(slot, "slot");
        switch (slot) {
            case NORMAL:
                return this.normalTypeface;
            case MEDIUM:
                return this.mediumTypeface;
            case BOLD:
                return this.boldTypeface;
            case ITALIC:
                return this.italicTypeface;
            case BOLD_ITALIC:
                return this.boldItalicTypeface;
            // Reached for any slot value outside the five cases.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final Typeface getBoldTypeface() {
        return this.boldTypeface;
    }

    public final Typeface getNormalTypeface() {
        return this.normalTypeface;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TypefaceBundle)) {
            return false;
        }
        TypefaceBundle typefaceBundle = (TypefaceBundle) other;
        // Compares the fields in declaration order and returns false at the first mismatch.
        if (!Intrinsics.areEqual(this.normalTypeface, typefaceBundle.normalTypeface) || !Intrinsics.areEqual(this.mediumTypeface, typefaceBundle.mediumTypeface) || !Intrinsics.areEqual(this.boldTypeface, typefaceBundle.boldTypeface) || !Intrinsics.areEqual(this.italicTypeface, typefaceBundle.italicTypeface) || !Intrinsics.areEqual(this.boldItalicTypeface, typefaceBundle.boldItalicTypeface)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds all five hashes with a 31 multiplier in the same field order that equals uses, so
        // equal bundles hash alike.
        return (((((((this.normalTypeface.hashCode() * 31) + this.mediumTypeface.hashCode()) * 31) + this.boldTypeface.hashCode()) * 31) + this.italicTypeface.hashCode()) * 31) + this.boldItalicTypeface.hashCode();
    }

    @Override
    public String toString() {
        Typeface typeface = this.normalTypeface;
        Typeface typeface2 = this.mediumTypeface;
        Typeface typeface3 = this.boldTypeface;
        Typeface typeface4 = this.italicTypeface;
        Typeface typeface5 = this.boldItalicTypeface;
        // The string is labelled CompatTypefaceBundle.
        return "CompatTypefaceBundle(normal=" + typeface + ", medium=" + typeface2 + ", bold=" + typeface3 + ", italic=" + typeface4 + ", boldItalic=" + typeface5 + ")";
    }
}

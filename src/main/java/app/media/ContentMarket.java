/*
 * Describes one selectable content market: a code, two display names, a default content language
 * and the list of content languages it offers. It is an immutable value type whose equals and
 * hashCode cover all five fields.
 */
package app.media;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ContentMarket {

    public final String code;

    public final String nameHant;

    public final String nameEN;

    public final String defaultContentLanguage;

    /**
     * Equals compares this with List.equals, so the same languages in a different order make two
     * markets unequal.
     */
    public final List contentLanguages;

    /**
     * Every argument is checked for null, so no field is ever null and hashCode can call hashCode
     * on each one directly.
     */
    public ContentMarket(String code, String nameHant, String nameEN, String defaultContentLanguage, List contentLanguages) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(nameHant, "nameHant");
        Intrinsics.checkNotNullParameter(nameEN, "nameEN");
        Intrinsics.checkNotNullParameter(defaultContentLanguage, "defaultContentLanguage");
        Intrinsics.checkNotNullParameter(contentLanguages, "contentLanguages");
        this.code = code;
        this.nameHant = nameHant;
        this.nameEN = nameEN;
        this.defaultContentLanguage = defaultContentLanguage;
        this.contentLanguages = contentLanguages;
    }

    public final String getCode() {
        return this.code;
    }

    public final List getContentLanguages() {
        return this.contentLanguages;
    }

    public final String getDefaultContentLanguage() {
        return this.defaultContentLanguage;
    }

    public final String getNameEN() {
        return this.nameEN;
    }

    public final String getNameHant() {
        return this.nameHant;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContentMarket)) {
            return false;
        }
        ContentMarket contentMarket = (ContentMarket) other;
        if (!Intrinsics.areEqual(this.code, contentMarket.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameHant, contentMarket.nameHant)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameEN, contentMarket.nameEN)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultContentLanguage, contentMarket.defaultContentLanguage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentLanguages, contentMarket.contentLanguages)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the five fields in declaration order with multiplier 31; it has to keep using the
        // same fields as equals so that equal markets hash alike.
        return (((((((this.code.hashCode() * 31) + this.nameHant.hashCode()) * 31) + this.nameEN.hashCode()) * 31) + this.defaultContentLanguage.hashCode()) * 31) + this.contentLanguages.hashCode();
    }

    @Override
    public String toString() {
        return "ContentMarket(code=" + this.code + ", nameHant=" + this.nameHant + ", nameEN=" + this.nameEN + ", defaultContentLanguage=" + this.defaultContentLanguage + ", contentLanguages=" + this.contentLanguages + ")";
    }
}

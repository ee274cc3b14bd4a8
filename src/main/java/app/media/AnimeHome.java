/*
 * Immutable holder for an anime home screen: a hero list, a section list, a channel list and a
 * manualHero flag. The constructor rejects null lists. Equality and hashCode cover all four fields
 * in the same order, with the flag compared and hashed last.
 */
package app.media;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AnimeHome {
    private final List hero;
    private final List sections;
    private final List channels;
    private final boolean manualHero;

    public AnimeHome(List hero, List sections, List channels, boolean manualHero) {
        Intrinsics.checkNotNullParameter(hero, "hero");
        Intrinsics.checkNotNullParameter(sections, "sections");
        Intrinsics.checkNotNullParameter(channels, "channels");
        this.hero = hero;
        this.sections = sections;
        this.channels = channels;
        this.manualHero = manualHero;
    }

    public final List hero() {
        return this.hero;
    }

    /**
     * The field is an unparameterized List, so this accessor and channels() return whatever list
     * the constructor received, under the element type declared here.
     */
    public final List<AnimeSection> sections() {
        return this.sections;
    }

    public final List<BrowseChannel> channels() {
        return this.channels;
    }

    public final boolean manualHero() {
        return this.manualHero;
    }

    public String toString() {
        List hero = this.hero;
        List sections = this.sections;
        List channels = this.channels;
        boolean manualHero = this.manualHero;
        return "AnimeHome(hero=" + hero + ", sections=" + sections + ", channels=" + channels + ", manualHero=" + manualHero + ")";
    }

    public int hashCode() {
        int n = this.hero.hashCode();
        n = n * 31 + this.sections.hashCode();
        n = n * 31 + this.channels.hashCode();
        // Last step: the previous n times 31, plus 1231 when manualHero is true or 1237 when it is
        // false.
        return n * 31 + Boolean.hashCode(this.manualHero);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof AnimeHome) {
            AnimeHome animeHome = (AnimeHome)object;
            if (!Intrinsics.areEqual(this.hero, animeHome.hero)) return false;
            if (!Intrinsics.areEqual(this.sections, animeHome.sections)) return false;
            if (!Intrinsics.areEqual(this.channels, animeHome.channels)) return false;
            return this.manualHero == animeHome.manualHero;
        }
        return false;
    }
}

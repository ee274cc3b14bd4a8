/*
 * Holds one anime listing entry as twenty-two read-only public fields, most with a getter. The
 * main constructor and copy reject null for every reference field except slideId and
 * slideImageHash, so those two are the only fields readers must null-check. A second constructor
 * and copy$default take a bit mask that picks a default or the existing value for each parameter.
 * Both end in the main constructor, so its null checks always run. equals, hashCode and toString
 * cover every field, so instances work as map keys as long as the two lists are not changed
 * afterwards.
 */
package app.media;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnimeCard {
    public final String area;
    public final String banner;
    public final String cover;
    public final int episodeCount;
    public final boolean favorite;
    public final boolean finished;
    public final String id;
    public final String remarks;
    /**
     * Filled from categoryId when the mask constructor is called with bit 0x80000 set.
     */
    public final int rootCategoryId;
    /**
     * Compared in equals with Double.compare, so NaN equals NaN while 0.0 and -0.0 differ.
     */
    public final double score;
    public final String slideImageHash;
    /**
     * Nullable, as is slideImageHash; hashCode counts a null one as 0 instead of throwing.
     */
    public final Long slideId;
    public final String title;
    public final boolean updateAfter;
    /**
     * Untyped list stored by reference as passed, the same as genres. getUpdateDays hands back
     * that same instance, so changes made through it also change the results of equals and
     * hashCode.
     */
    public final List updateDays;
    public final String updateTime;
    public final int year;
    public final int categoryId;
    public final String categoryName;
    public final String summary;
    public final long scoreVotes;
    public final List genres;
    /**
     * Eleven reference parameters are checked for null before any field is set, so a null aborts
     * construction and no partly built card exists. The Long slideId, the String slideImageHash
     * and all primitives are taken as given.
     */
    public AnimeCard(String id, String title, String cover, String banner, int categoryId, List genres, String area, int year, String remarks, boolean finished, int episodeCount, List updateDays, String updateTime, boolean updateAfter, double score, long scoreVotes, String categoryName, String summary, boolean favorite, int rootCategoryId, Long slideId, String slideImageHash) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(cover, "cover");
        Intrinsics.checkNotNullParameter(banner, "banner");
        Intrinsics.checkNotNullParameter(genres, "genres");
        Intrinsics.checkNotNullParameter(area, "area");
        Intrinsics.checkNotNullParameter(remarks, "remarks");
        Intrinsics.checkNotNullParameter(updateDays, "updateDays");
        Intrinsics.checkNotNullParameter(updateTime, "updateTime");
        Intrinsics.checkNotNullParameter(categoryName, "categoryName");
        Intrinsics.checkNotNullParameter(summary, "summary");
        this.id = id;
        this.title = title;
        this.cover = cover;
        this.banner = banner;
        this.categoryId = categoryId;
        this.genres = genres;
        this.area = area;
        this.year = year;
        this.remarks = remarks;
        this.finished = finished;
        this.episodeCount = episodeCount;
        this.updateDays = updateDays;
        this.updateTime = updateTime;
        this.updateAfter = updateAfter;
        this.score = score;
        this.scoreVotes = scoreVotes;
        this.categoryName = categoryName;
        this.summary = summary;
        this.favorite = favorite;
        this.rootCategoryId = rootCategoryId;
        this.slideId = slideId;
        this.slideImageHash = slideImageHash;
    }
    public final int getCategoryId() {
        return this.categoryId;
    }
    public final List getGenres() {
        return this.genres;
    }
    public final String getArea() {
        return this.area;
    }
    public final String getBanner() {
        return this.banner;
    }
    public final int getRootCategoryId() {
        return this.rootCategoryId;
    }
    public final Long getSlideId() {
        return this.slideId;
    }
    public final String getCategoryName() {
        return this.categoryName;
    }
    public final String getCover() {
        return this.cover;
    }
    public final String getId() {
        return this.id;
    }
    public final String getRemarks() {
        return this.remarks;
    }
    public final double getScore() {
        return this.score;
    }
    public final String getSlideImageHash() {
        return this.slideImageHash;
    }
    public final String getSummary() {
        return this.summary;
    }
    public final int getYear() {
        return this.year;
    }
    public final int getEpisodeCount() {
        return this.episodeCount;
    }
    public final List getUpdateDays() {
        return this.updateDays;
    }
    public final String getUpdateTime() {
        return this.updateTime;
    }
    public final String getTitle() {
        return this.title;
    }
    public final boolean isFavorite() {
        return this.favorite;
    }
    public final boolean isFinished() {
        return this.finished;
    }
    /**
     * Mask bits 16 to 21 (65536 through 2097152) replace the last six arguments with defaults:
     * empty categoryName and summary, favorite false, rootCategoryId equal to categoryId, and null
     * slideId and slideImageHash. Bits 0 to 15 have no effect here, and marker is not read.
     * Example: mask 0x80000 with categoryId 7 and rootCategoryId 99 builds a card whose
     * rootCategoryId is 7.
     */
    public AnimeCard(String id, String title, String cover, String banner, int categoryId, List genres, String area, int year, String remarks, boolean finished, int episodeCount, List updateDays, String updateTime, boolean updateAfter, double score, long scoreVotes, String categoryName, String summary, boolean favorite, int rootCategoryId, Long slideId, String slideImageHash, int mask, DefaultConstructorMarker marker) {
        this(id, title, cover, banner, categoryId, genres, area, year, remarks, finished, episodeCount, updateDays, updateTime, updateAfter, score, scoreVotes, (mask & 65536) != 0 ? "" : categoryName, (131072 & mask) != 0 ? "" : summary, (262144 & mask) != 0 ? false : favorite, (524288 & mask) != 0 ? categoryId : rootCategoryId, (1048576 & mask) != 0 ? null : slideId, (mask & 2097152) != 0 ? null : slideImageHash);
    }
    /**
     * Bit i of mask, counting from 0 in parameter order with id first, keeps the card's own value
     * for parameter i instead of the passed one. Example: mask 0x3BFFFF sets every bit except
     * 0x40000, so the result differs from card only in favorite. Arguments whose bit is set are
     * ignored, so null placeholders are fine there; arguments whose bit is clear go through copy's
     * null checks.
     */
    public static /* synthetic */ AnimeCard copy$default(AnimeCard card, String id, String title, String cover, String banner, int categoryId, List genres, String area, int year, String remarks, boolean finished, int episodeCount, List updateDays, String updateTime, boolean updateAfter, double score, long scoreVotes, String categoryName, String summary, boolean favorite, int rootCategoryId, Long slideId, String slideImageHash, int mask, Object marker) {
        return card.copy((mask & 1) != 0 ? card.id : id, (mask & 2) != 0 ? card.title : title, (mask & 4) != 0 ? card.cover : cover,
                (mask & 8) != 0 ? card.banner : banner, (mask & 0x10) != 0 ? card.categoryId : categoryId, (mask & 0x20) != 0 ? card.genres : genres,
                (mask & 0x40) != 0 ? card.area : area, (mask & 0x80) != 0 ? card.year : year, (mask & 0x100) != 0 ? card.remarks : remarks,
                (mask & 0x200) != 0 ? card.finished : finished, (mask & 0x400) != 0 ? card.episodeCount : episodeCount, (mask & 0x800) != 0 ? card.updateDays : updateDays,
                (mask & 0x1000) != 0 ? card.updateTime : updateTime, (mask & 0x2000) != 0 ? card.updateAfter : updateAfter, (mask & 0x4000) != 0 ? card.score : score,
                (mask & 0x8000) != 0 ? card.scoreVotes : scoreVotes, (mask & 0x10000) != 0 ? card.categoryName : categoryName, (0x20000 & mask) != 0 ? card.summary : summary,
                (mask & 0x40000) != 0 ? card.favorite : favorite, (mask & 0x80000) != 0 ? card.rootCategoryId : rootCategoryId, (mask & 0x100000) != 0 ? card.slideId : slideId,
                (mask & 0x200000) != 0 ? card.slideImageHash : slideImageHash);
    }
    /**
     * Repeats the constructor's null checks and returns a new card, leaving the receiver as it
     * was.
     */
    public final AnimeCard copy(String id, String title, String cover, String banner, int categoryId, List genres, String area, int year, String remarks, boolean finished, int episodeCount, List updateDays, String updateTime, boolean updateAfter, double score, long scoreVotes, String categoryName, String summary, boolean favorite, int rootCategoryId, Long slideId, String slideImageHash) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(cover, "cover");
        Intrinsics.checkNotNullParameter(banner, "banner");
        Intrinsics.checkNotNullParameter(genres, "genres");
        Intrinsics.checkNotNullParameter(area, "area");
        Intrinsics.checkNotNullParameter(remarks, "remarks");
        Intrinsics.checkNotNullParameter(updateDays, "updateDays");
        Intrinsics.checkNotNullParameter(updateTime, "updateTime");
        Intrinsics.checkNotNullParameter(categoryName, "categoryName");
        Intrinsics.checkNotNullParameter(summary, "summary");
        return new AnimeCard(id, title, cover, banner, categoryId, genres, area, year, remarks, finished, episodeCount, updateDays, updateTime, updateAfter, score, scoreVotes, categoryName, summary, favorite, rootCategoryId, slideId, slideImageHash);
    }
    public boolean equals(Object object) {
        // Identity is checked first as a shortcut before every field is compared.
        if (this == object) {
            return true;
        }
        if (!(object instanceof AnimeCard)) {
            return false;
        }
        AnimeCard card2 = (AnimeCard) object;
        // Strings, lists and the nullable slideId go through Intrinsics.areEqual, which treats two
        // nulls as equal and otherwise calls equals, so lists match element by element. score uses
        // Double.compare so that it agrees with Double.hashCode in hashCode. A single differing
        // field returns false.
        if (!Intrinsics.areEqual(this.id, card2.id) || !Intrinsics.areEqual(this.title, card2.title) || !Intrinsics.areEqual(this.cover, card2.cover) || !Intrinsics.areEqual(this.banner, card2.banner) || this.categoryId != card2.categoryId || !Intrinsics.areEqual(this.genres, card2.genres) || !Intrinsics.areEqual(this.area, card2.area) || this.year != card2.year || !Intrinsics.areEqual(this.remarks, card2.remarks) || this.finished != card2.finished || this.episodeCount != card2.episodeCount || !Intrinsics.areEqual(this.updateDays, card2.updateDays) || !Intrinsics.areEqual(this.updateTime, card2.updateTime) || this.updateAfter != card2.updateAfter || Double.compare(this.score, card2.score) != 0 || this.scoreVotes != card2.scoreVotes || !Intrinsics.areEqual(this.categoryName, card2.categoryName) || !Intrinsics.areEqual(this.summary, card2.summary) || this.favorite != card2.favorite || this.rootCategoryId != card2.rootCategoryId || !Intrinsics.areEqual(this.slideId, card2.slideId) || !Intrinsics.areEqual(this.slideImageHash, card2.slideImageHash)) {
            return false;
        }
        return true;
    }
    public int hashCode() {
        // Folds the fields in constructor order with multiplier 31, covering every field that
        // equals compares. The wrapper hashCode helpers agree with how equals compares each
        // primitive. Integer overflow simply wraps, which does not matter for a hash.
        int hash = (((((((((((((((((((this.id.hashCode() * 31 + this.title.hashCode()) * 31 + this.cover.hashCode()) * 31 + this.banner.hashCode()) * 31 + Integer.hashCode(this.categoryId)) * 31 + this.genres.hashCode()) * 31 + this.area.hashCode()) * 31 + Integer.hashCode(this.year)) * 31 + this.remarks.hashCode()) * 31 + Boolean.hashCode(this.finished)) * 31 + Integer.hashCode(this.episodeCount)) * 31 + this.updateDays.hashCode()) * 31 + this.updateTime.hashCode()) * 31 + Boolean.hashCode(this.updateAfter)) * 31 + Double.hashCode(this.score)) * 31 + Long.hashCode(this.scoreVotes)) * 31 + this.categoryName.hashCode()) * 31 + this.summary.hashCode()) * 31 + Boolean.hashCode(this.favorite)) * 31 + Integer.hashCode(this.rootCategoryId)) * 31;
        Long slide = this.slideId;
        // The nullable slideId adds 0 when null, and slideImageHash below is handled the same way.
        int hashWithSlide = (hash + (slide == null ? 0 : slide.hashCode())) * 31;
        String imageHash = this.slideImageHash;
        return hashWithSlide + (imageHash != null ? imageHash.hashCode() : 0);
    }
    public String toString() {
        // Fields appear in constructor order; a null slideId or slideImageHash prints as null.
        return "AnimeCard(id=" + this.id + ", title=" + this.title + ", cover=" + this.cover + ", banner=" + this.banner + ", categoryId=" + this.categoryId + ", genres=" + this.genres + ", area=" + this.area + ", year=" + this.year + ", remarks=" + this.remarks + ", finished=" + this.finished + ", episodeCount=" + this.episodeCount + ", updateDays=" + this.updateDays + ", updateTime=" + this.updateTime + ", updateAfter=" + this.updateAfter + ", score=" + this.score + ", scoreVotes=" + this.scoreVotes + ", categoryName=" + this.categoryName + ", summary=" + this.summary + ", favorite=" + this.favorite + ", rootCategoryId=" + this.rootCategoryId + ", slideId=" + this.slideId + ", slideImageHash=" + this.slideImageHash + ")";
    }
}

/*
 * Immutable colour set made of three gradient colour lists and twenty-five colour longs. Each long
 * is a public final field with a matching getter, while the lists are reachable only as fields.
 * createCardBrush, createBorderBrush and createEmblemBrush turn the three lists into linear
 * gradients on each call. equals, hashCode and toString handle lists with their own methods and
 * longs with the ComposeBridgesKt colour helpers, walking the fields in constructor order. Nothing
 * is computed at construction, and the lists are kept exactly as passed.
 */
package app.ui;

import java.util.List;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RegistrationBonusPalette {
    /**
     * Untyped List; the constructor checks it only for null, not its element type or count.
     */
    public final List cardGradientColors;
    /**
     * Fields are declared in a different order from the constructor parameters. equals, hashCode
     * and toString follow the constructor order, not this one.
     */
    public final long customTitleText;
    public final long divider;
    public final long emblemIcon;
    /**
     * Read only by createEmblemBrush and the value methods; it has no getter.
     */
    public final List emblemGradientColors;
    public final long eyebrowText;
    public final long badgeBackground;
    public final long badgeBorder;
    public final long badgeText;
    public final long heroNumber;
    public final long heroUnit;
    public final long vipTagBackground;
    public final long vipTagText;
    public final long tileBackground;
    public final long tileBorder;
    public final long plusBackground;
    public final long plusIcon;
    public final long metaText;
    public final long metaSubText;
    /**
     * Read by createBorderBrush; like the other two lists, it has no getter.
     */
    public final List borderGradientColors;
    public final long topHighlight;
    public final long shadowSpot;
    public final long shadowAmbient;
    public final long glowCenter;
    public final long ringOuter;
    public final long ringInner;
    public final long sparklePrimary;
    public final long sparkleSecondary;

    /**
     * Takes 28 positional arguments, 25 of them long, so two swapped colours compile silently;
     * pass them in exactly this order. Only the three lists are null-checked.
     */
    public RegistrationBonusPalette(List cardGradientColors, List borderGradientColors, long topHighlight, long shadowSpot, long shadowAmbient, long glowCenter, long ringOuter, long ringInner, long sparklePrimary, long sparkleSecondary, List emblemGradientColors, long emblemIcon, long eyebrowText, long badgeBackground, long badgeBorder, long badgeText, long heroNumber, long heroUnit, long vipTagBackground, long vipTagText, long tileBackground, long tileBorder, long plusBackground, long plusIcon, long customTitleText, long divider, long metaText, long metaSubText) {
        Intrinsics.checkNotNullParameter(cardGradientColors, "cardGradientColors");
        Intrinsics.checkNotNullParameter(borderGradientColors, "borderGradientColors");
        Intrinsics.checkNotNullParameter(emblemGradientColors, "emblemGradientColors");
        // Lists are stored by reference without a copy, so later changes to a caller's list show
        // up in the brushes, equals and hashCode.
        this.cardGradientColors = cardGradientColors;
        this.borderGradientColors = borderGradientColors;
        this.topHighlight = topHighlight;
        this.shadowSpot = shadowSpot;
        this.shadowAmbient = shadowAmbient;
        this.glowCenter = glowCenter;
        this.ringOuter = ringOuter;
        this.ringInner = ringInner;
        this.sparklePrimary = sparklePrimary;
        this.sparkleSecondary = sparkleSecondary;
        this.emblemGradientColors = emblemGradientColors;
        this.emblemIcon = emblemIcon;
        this.eyebrowText = eyebrowText;
        this.badgeBackground = badgeBackground;
        this.badgeBorder = badgeBorder;
        this.badgeText = badgeText;
        this.heroNumber = heroNumber;
        this.heroUnit = heroUnit;
        this.vipTagBackground = vipTagBackground;
        this.vipTagText = vipTagText;
        this.tileBackground = tileBackground;
        this.tileBorder = tileBorder;
        this.plusBackground = plusBackground;
        this.plusIcon = plusIcon;
        this.customTitleText = customTitleText;
        this.divider = divider;
        this.metaText = metaText;
        this.metaSubText = metaSubText;
    }

    /**
     * The trailing DefaultConstructorMarker argument is ignored, and all other values pass through unchanged.
     */
    public RegistrationBonusPalette(List list, List list2, long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, List list3, long j9, long j10, long j11, long j12, long j13, long j14, long j15, long j16, long j17, long j18, long j19, long j20, long j21, long j22, long j23, long j24, long j25, DefaultConstructorMarker defaultConstructorMarker) {
        // Delegates directly to the main constructor, so the same three null checks apply.
        this(list, list2, j, j2, j3, j4, j5, j6, j7, j8, list3, j9, j10, j11, j12, j13, j14, j15, j16, j17, j18, j19, j20, j21, j22, j23, j24, j25);
    }

    /**
     * Each getter returns its stored long unchanged; there are no getters for the gradient lists.
     */
    public final long getVipTagBackground() {
        return this.vipTagBackground;
    }

    public final long getVipTagText() {
        return this.vipTagText;
    }

    public final long getBadgeBackground() {
        return this.badgeBackground;
    }

    public final long getBadgeBorder() {
        return this.badgeBorder;
    }

    public final long getBadgeText() {
        return this.badgeText;
    }

    /**
     * The getters from here to getSparkleSecondary expose the eight longs the constructor takes
     * right after the two leading lists.
     */
    public final long getTopHighlight() {
        return this.topHighlight;
    }

    public final long getShadowSpot() {
        return this.shadowSpot;
    }

    public final long getShadowAmbient() {
        return this.shadowAmbient;
    }

    public final long getGlowCenter() {
        return this.glowCenter;
    }

    public final long getRingOuter() {
        return this.ringOuter;
    }

    public final long getRingInner() {
        return this.ringInner;
    }

    public final long getSparklePrimary() {
        return this.sparklePrimary;
    }

    public final long getSparkleSecondary() {
        return this.sparkleSecondary;
    }

    /**
     * emblemIcon comes right after emblemGradientColors in the constructor; the brush for that
     * list comes from createEmblemBrush.
     */
    public final long getEmblemIcon() {
        return this.emblemIcon;
    }

    public final long getEyebrowText() {
        return this.eyebrowText;
    }

    public final long getHeroNumber() {
        return this.heroNumber;
    }

    public final long getHeroUnit() {
        return this.heroUnit;
    }

    public final long getTileBackground() {
        return this.tileBackground;
    }

    public final long getTileBorder() {
        return this.tileBorder;
    }

    public final long getPlusBackground() {
        return this.plusBackground;
    }

    public final long getPlusIcon() {
        return this.plusIcon;
    }

    /**
     * customTitleText, divider, metaText and metaSubText are the last four constructor arguments,
     * in that order.
     */
    public final long getCustomTitleText() {
        return this.customTitleText;
    }

    public final long getDivider() {
        return this.divider;
    }

    public final long getMetaText() {
        return this.metaText;
    }

    public final long getMetaSubText() {
        return this.metaSubText;
    }

    /**
     * A new brush is made on every call from ComposeBridgesKt.getZero_F1C5BW0() to ComposeBridgesKt.getInfinite_F1C5BW0(). Nothing
     * is cached in a field.
     */
    public final Brush createCardBrush() {
        Brush.Companion brushCompanion = Brush.Companion;
        List cardColors = this.cardGradientColors;
        Offset.Companion offsetCompanion = Offset.Companion;
        // The two offsets, 0, 8 and null are forwarded unchanged to the helper. All three brush
        // methods pass identical values, so they differ only in the list.
        return ComposeBridgesKt.linearGradient_mHitzGk$default(brushCompanion, cardColors, ComposeBridgesKt.getZero_F1C5BW0(), ComposeBridgesKt.getInfinite_F1C5BW0(), 0, 8, null);
    }

    /**
     * Built like createCardBrush but from borderGradientColors. Each call allocates a new Brush,
     * so a caller drawing every frame creates one per frame unless it keeps the result.
     */
    public final Brush createBorderBrush() {
        Brush.Companion brushCompanion = Brush.Companion;
        List borderColors = this.borderGradientColors;
        Offset.Companion offsetCompanion = Offset.Companion;
        return ComposeBridgesKt.linearGradient_mHitzGk$default(brushCompanion, borderColors, ComposeBridgesKt.getZero_F1C5BW0(), ComposeBridgesKt.getInfinite_F1C5BW0(), 0, 8, null);
    }

    /**
     * Same gradient construction over emblemGradientColors. An empty or one-colour list reaches
     * the helper unchanged, with no check here.
     */
    public final Brush createEmblemBrush() {
        Brush.Companion brushCompanion = Brush.Companion;
        List emblemColors = this.emblemGradientColors;
        Offset.Companion offsetCompanion = Offset.Companion;
        return ComposeBridgesKt.linearGradient_mHitzGk$default(brushCompanion, emblemColors, ComposeBridgesKt.getZero_F1C5BW0(), ComposeBridgesKt.getInfinite_F1C5BW0(), 0, 8, null);
    }

    /**
     * The same reference returns true at once, and any object that is not a
     * RegistrationBonusPalette, including null, gives false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegistrationBonusPalette)) {
            return false;
        }
        RegistrationBonusPalette registrationBonusPalette = (RegistrationBonusPalette) other;
        // Lists are compared first with Intrinsics.areEqual, and the color longs through ComposeBridgesKt.Color_equals_impl0 rather than
        // ==. Keep that split when adding fields.
        if (!Intrinsics.areEqual(this.cardGradientColors, registrationBonusPalette.cardGradientColors) || !Intrinsics.areEqual(this.borderGradientColors, registrationBonusPalette.borderGradientColors)) {
            return false;
        }
        // The other 26 checks are joined with &&, so the first mismatch ends the chain.
        // emblemGradientColors sits in the middle, at its constructor position.
        if (ComposeBridgesKt.Color_equals_impl0(this.topHighlight, registrationBonusPalette.topHighlight) && ComposeBridgesKt.Color_equals_impl0(this.shadowSpot, registrationBonusPalette.shadowSpot) && ComposeBridgesKt.Color_equals_impl0(this.shadowAmbient, registrationBonusPalette.shadowAmbient) && ComposeBridgesKt.Color_equals_impl0(this.glowCenter, registrationBonusPalette.glowCenter) && ComposeBridgesKt.Color_equals_impl0(this.ringOuter, registrationBonusPalette.ringOuter) && ComposeBridgesKt.Color_equals_impl0(this.ringInner, registrationBonusPalette.ringInner) && ComposeBridgesKt.Color_equals_impl0(this.sparklePrimary, registrationBonusPalette.sparklePrimary) && ComposeBridgesKt.Color_equals_impl0(this.sparkleSecondary, registrationBonusPalette.sparkleSecondary) && Intrinsics.areEqual(this.emblemGradientColors, registrationBonusPalette.emblemGradientColors) && ComposeBridgesKt.Color_equals_impl0(this.emblemIcon, registrationBonusPalette.emblemIcon) && ComposeBridgesKt.Color_equals_impl0(this.eyebrowText, registrationBonusPalette.eyebrowText) && ComposeBridgesKt.Color_equals_impl0(this.badgeBackground, registrationBonusPalette.badgeBackground) && ComposeBridgesKt.Color_equals_impl0(this.badgeBorder, registrationBonusPalette.badgeBorder) && ComposeBridgesKt.Color_equals_impl0(this.badgeText, registrationBonusPalette.badgeText) && ComposeBridgesKt.Color_equals_impl0(this.heroNumber, registrationBonusPalette.heroNumber) && ComposeBridgesKt.Color_equals_impl0(this.heroUnit, registrationBonusPalette.heroUnit) && ComposeBridgesKt.Color_equals_impl0(this.vipTagBackground, registrationBonusPalette.vipTagBackground) && ComposeBridgesKt.Color_equals_impl0(this.vipTagText, registrationBonusPalette.vipTagText) && ComposeBridgesKt.Color_equals_impl0(this.tileBackground, registrationBonusPalette.tileBackground) && ComposeBridgesKt.Color_equals_impl0(this.tileBorder, registrationBonusPalette.tileBorder) && ComposeBridgesKt.Color_equals_impl0(this.plusBackground, registrationBonusPalette.plusBackground) && ComposeBridgesKt.Color_equals_impl0(this.plusIcon, registrationBonusPalette.plusIcon) && ComposeBridgesKt.Color_equals_impl0(this.customTitleText, registrationBonusPalette.customTitleText) && ComposeBridgesKt.Color_equals_impl0(this.divider, registrationBonusPalette.divider) && ComposeBridgesKt.Color_equals_impl0(this.metaText, registrationBonusPalette.metaText) && ComposeBridgesKt.Color_equals_impl0(this.metaSubText, registrationBonusPalette.metaSubText)) {
            return true;
        }
        return false;
    }

    /**
     * Equal palettes hash equally because this uses exactly the fields that equals compares. Int
     * overflow over the 27 multiply steps wraps, as Java int arithmetic does.
     */
    public int hashCode() {
        // Lists add their own hashCode, and colors add ComposeBridgesKt.Color_hashCode_impl, in the same order as equals.
        return (((((((((((((((((((((((((((((((((((((((((((((((((((((this.cardGradientColors.hashCode() * 31) + this.borderGradientColors.hashCode()) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.topHighlight)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.shadowSpot)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.shadowAmbient)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.glowCenter)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.ringOuter)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.ringInner)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.sparklePrimary)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.sparkleSecondary)) * 31) + this.emblemGradientColors.hashCode()) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.emblemIcon)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.eyebrowText)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.badgeBackground)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.badgeBorder)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.badgeText)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.heroNumber)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.heroUnit)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.vipTagBackground)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.vipTagText)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.tileBackground)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.tileBorder)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.plusBackground)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.plusIcon)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.customTitleText)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.divider)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.metaText)) * 31) + ComposeBridgesKt.Color_hashCode_impl(this.metaSubText);
    }

    /**
     * Output field order follows the constructor, so a printed palette lines up with the argument
     * list that built it.
     */
    public String toString() {
        List list = this.cardGradientColors;
        List list2 = this.borderGradientColors;
        // Colors are printed through ComposeBridgesKt.Color_toString_impl, not as raw longs, and lists use their own toString.
        return "RegistrationBonusPalette(cardGradientColors=" + list + ", borderGradientColors=" + list2 + ", topHighlight=" + ComposeBridgesKt.Color_toString_impl(this.topHighlight) + ", shadowSpot=" + ComposeBridgesKt.Color_toString_impl(this.shadowSpot) + ", shadowAmbient=" + ComposeBridgesKt.Color_toString_impl(this.shadowAmbient) + ", glowCenter=" + ComposeBridgesKt.Color_toString_impl(this.glowCenter) + ", ringOuter=" + ComposeBridgesKt.Color_toString_impl(this.ringOuter) + ", ringInner=" + ComposeBridgesKt.Color_toString_impl(this.ringInner) + ", sparklePrimary=" + ComposeBridgesKt.Color_toString_impl(this.sparklePrimary) + ", sparkleSecondary=" + ComposeBridgesKt.Color_toString_impl(this.sparkleSecondary) + ", emblemGradientColors=" + this.emblemGradientColors + ", emblemIcon=" + ComposeBridgesKt.Color_toString_impl(this.emblemIcon) + ", eyebrowText=" + ComposeBridgesKt.Color_toString_impl(this.eyebrowText) + ", badgeBackground=" + ComposeBridgesKt.Color_toString_impl(this.badgeBackground) + ", badgeBorder=" + ComposeBridgesKt.Color_toString_impl(this.badgeBorder) + ", badgeText=" + ComposeBridgesKt.Color_toString_impl(this.badgeText) + ", heroNumber=" + ComposeBridgesKt.Color_toString_impl(this.heroNumber) + ", heroUnit=" + ComposeBridgesKt.Color_toString_impl(this.heroUnit) + ", vipTagBackground=" + ComposeBridgesKt.Color_toString_impl(this.vipTagBackground) + ", vipTagText=" + ComposeBridgesKt.Color_toString_impl(this.vipTagText) + ", tileBackground=" + ComposeBridgesKt.Color_toString_impl(this.tileBackground) + ", tileBorder=" + ComposeBridgesKt.Color_toString_impl(this.tileBorder) + ", plusBackground=" + ComposeBridgesKt.Color_toString_impl(this.plusBackground) + ", plusIcon=" + ComposeBridgesKt.Color_toString_impl(this.plusIcon) + ", customTitleText=" + ComposeBridgesKt.Color_toString_impl(this.customTitleText) + ", divider=" + ComposeBridgesKt.Color_toString_impl(this.divider) + ", metaText=" + ComposeBridgesKt.Color_toString_impl(this.metaText) + ", metaSubText=" + ComposeBridgesKt.Color_toString_impl(this.metaSubText) + ")";
    }
}

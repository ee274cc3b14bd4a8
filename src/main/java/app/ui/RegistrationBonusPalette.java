package app.ui;

import java.util.List;

/**
 * This palette holds three gradient color lists and twenty-five single colors stored as longs. The
 * gradients become brushes through the create methods.
 */
public final class RegistrationBonusPalette {
    public final List cardGradientColors;
    public final long customTitleText;
    public final long divider;
    public final long emblemIcon;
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
     * Parameter order differs from field declaration order: customTitleText is the 25th argument,
     * not the 2nd. Positional callers must follow this order. The lists are kept as passed, so
     * changing one afterwards changes equals and hashCode.
     */
    public RegistrationBonusPalette(List cardGradientColors, List borderGradientColors, long topHighlight, long shadowSpot, long shadowAmbient, long glowCenter, long ringOuter, long ringInner, long sparklePrimary, long sparkleSecondary, List emblemGradientColors, long emblemIcon, long eyebrowText, long badgeBackground, long badgeBorder, long badgeText, long heroNumber, long heroUnit, long vipTagBackground, long vipTagText, long tileBackground, long tileBorder, long plusBackground, long plusIcon, long customTitleText, long divider, long metaText, long metaSubText) {
        z3.o_2.e(cardGradientColors, "cardGradientColors");
        z3.o_2.e(borderGradientColors, "borderGradientColors");
        z3.o_2.e(emblemGradientColors, "emblemGradientColors");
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
     * The trailing z3.g_2 argument is ignored, and all other values pass through unchanged.
     */
    public RegistrationBonusPalette(List list, List list2, long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, List list3, long j9, long j10, long j11, long j12, long j13, long j14, long j15, long j16, long j17, long j18, long j19, long j20, long j21, long j22, long j23, long j24, long j25, z3.g_2 defaultConstructorMarker) {
        this(list, list2, j, j2, j3, j4, j5, j6, j7, j8, list3, j9, j10, j11, j12, j13, j14, j15, j16, j17, j18, j19, j20, j21, j22, j23, j24, j25);
    }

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
     * A new brush is made on every call from offsetCompanion.c() to offsetCompanion.a(). Nothing
     * is cached in a field.
     */
    public final Z.h0_2 createCardBrush() {
        Z.h0_2.a_2 brushCompanion = Z.h0_2.b;
        List cardColors = this.cardGradientColors;
        Y.f_2.a_2 offsetCompanion = Y.f_2.b;
        return Z.h0_2.a_2.g(brushCompanion, cardColors, offsetCompanion.c(), offsetCompanion.a(), 0, 8, null);
    }

    /**
     * This follows the same pattern as createCardBrush, using the border gradient list.
     */
    public final Z.h0_2 createBorderBrush() {
        Z.h0_2.a_2 brushCompanion = Z.h0_2.b;
        List borderColors = this.borderGradientColors;
        Y.f_2.a_2 offsetCompanion = Y.f_2.b;
        return Z.h0_2.a_2.g(brushCompanion, borderColors, offsetCompanion.c(), offsetCompanion.a(), 0, 8, null);
    }

    /**
     * This follows the same pattern as createCardBrush, using the emblem gradient list.
     */
    public final Z.h0_2 createEmblemBrush() {
        Z.h0_2.a_2 brushCompanion = Z.h0_2.b;
        List emblemColors = this.emblemGradientColors;
        Y.f_2.a_2 offsetCompanion = Y.f_2.b;
        return Z.h0_2.a_2.g(brushCompanion, emblemColors, offsetCompanion.c(), offsetCompanion.a(), 0, 8, null);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegistrationBonusPalette)) {
            return false;
        }
        RegistrationBonusPalette registrationBonusPalette = (RegistrationBonusPalette) other;
        // Lists are compared first with z3.o_2.a, and the color longs through Z.r0_2.s rather than
        // ==. Keep that split when adding fields.
        if (!z3.o_2.a(this.cardGradientColors, registrationBonusPalette.cardGradientColors) || !z3.o_2.a(this.borderGradientColors, registrationBonusPalette.borderGradientColors)) {
            return false;
        }
        // The order here follows the constructor, with emblemGradientColors checked among the
        // single colors. Each field appears once; a new field must be added here and in hashCode.
        if (Z.r0_2.s(this.topHighlight, registrationBonusPalette.topHighlight) && Z.r0_2.s(this.shadowSpot, registrationBonusPalette.shadowSpot) && Z.r0_2.s(this.shadowAmbient, registrationBonusPalette.shadowAmbient) && Z.r0_2.s(this.glowCenter, registrationBonusPalette.glowCenter) && Z.r0_2.s(this.ringOuter, registrationBonusPalette.ringOuter) && Z.r0_2.s(this.ringInner, registrationBonusPalette.ringInner) && Z.r0_2.s(this.sparklePrimary, registrationBonusPalette.sparklePrimary) && Z.r0_2.s(this.sparkleSecondary, registrationBonusPalette.sparkleSecondary) && z3.o_2.a(this.emblemGradientColors, registrationBonusPalette.emblemGradientColors) && Z.r0_2.s(this.emblemIcon, registrationBonusPalette.emblemIcon) && Z.r0_2.s(this.eyebrowText, registrationBonusPalette.eyebrowText) && Z.r0_2.s(this.badgeBackground, registrationBonusPalette.badgeBackground) && Z.r0_2.s(this.badgeBorder, registrationBonusPalette.badgeBorder) && Z.r0_2.s(this.badgeText, registrationBonusPalette.badgeText) && Z.r0_2.s(this.heroNumber, registrationBonusPalette.heroNumber) && Z.r0_2.s(this.heroUnit, registrationBonusPalette.heroUnit) && Z.r0_2.s(this.vipTagBackground, registrationBonusPalette.vipTagBackground) && Z.r0_2.s(this.vipTagText, registrationBonusPalette.vipTagText) && Z.r0_2.s(this.tileBackground, registrationBonusPalette.tileBackground) && Z.r0_2.s(this.tileBorder, registrationBonusPalette.tileBorder) && Z.r0_2.s(this.plusBackground, registrationBonusPalette.plusBackground) && Z.r0_2.s(this.plusIcon, registrationBonusPalette.plusIcon) && Z.r0_2.s(this.customTitleText, registrationBonusPalette.customTitleText) && Z.r0_2.s(this.divider, registrationBonusPalette.divider) && Z.r0_2.s(this.metaText, registrationBonusPalette.metaText) && Z.r0_2.s(this.metaSubText, registrationBonusPalette.metaSubText)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Lists add their own hashCode, and colors add Z.r0_2.y, in the same order as equals.
        return (((((((((((((((((((((((((((((((((((((((((((((((((((((this.cardGradientColors.hashCode() * 31) + this.borderGradientColors.hashCode()) * 31) + Z.r0_2.y(this.topHighlight)) * 31) + Z.r0_2.y(this.shadowSpot)) * 31) + Z.r0_2.y(this.shadowAmbient)) * 31) + Z.r0_2.y(this.glowCenter)) * 31) + Z.r0_2.y(this.ringOuter)) * 31) + Z.r0_2.y(this.ringInner)) * 31) + Z.r0_2.y(this.sparklePrimary)) * 31) + Z.r0_2.y(this.sparkleSecondary)) * 31) + this.emblemGradientColors.hashCode()) * 31) + Z.r0_2.y(this.emblemIcon)) * 31) + Z.r0_2.y(this.eyebrowText)) * 31) + Z.r0_2.y(this.badgeBackground)) * 31) + Z.r0_2.y(this.badgeBorder)) * 31) + Z.r0_2.y(this.badgeText)) * 31) + Z.r0_2.y(this.heroNumber)) * 31) + Z.r0_2.y(this.heroUnit)) * 31) + Z.r0_2.y(this.vipTagBackground)) * 31) + Z.r0_2.y(this.vipTagText)) * 31) + Z.r0_2.y(this.tileBackground)) * 31) + Z.r0_2.y(this.tileBorder)) * 31) + Z.r0_2.y(this.plusBackground)) * 31) + Z.r0_2.y(this.plusIcon)) * 31) + Z.r0_2.y(this.customTitleText)) * 31) + Z.r0_2.y(this.divider)) * 31) + Z.r0_2.y(this.metaText)) * 31) + Z.r0_2.y(this.metaSubText);
    }

    public String toString() {
        List list = this.cardGradientColors;
        List list2 = this.borderGradientColors;
        // Colors are printed through Z.r0_2.z, not as raw longs, and lists use their own toString.
        return "RegistrationBonusPalette(cardGradientColors=" + list + ", borderGradientColors=" + list2 + ", topHighlight=" + Z.r0_2.z(this.topHighlight) + ", shadowSpot=" + Z.r0_2.z(this.shadowSpot) + ", shadowAmbient=" + Z.r0_2.z(this.shadowAmbient) + ", glowCenter=" + Z.r0_2.z(this.glowCenter) + ", ringOuter=" + Z.r0_2.z(this.ringOuter) + ", ringInner=" + Z.r0_2.z(this.ringInner) + ", sparklePrimary=" + Z.r0_2.z(this.sparklePrimary) + ", sparkleSecondary=" + Z.r0_2.z(this.sparkleSecondary) + ", emblemGradientColors=" + this.emblemGradientColors + ", emblemIcon=" + Z.r0_2.z(this.emblemIcon) + ", eyebrowText=" + Z.r0_2.z(this.eyebrowText) + ", badgeBackground=" + Z.r0_2.z(this.badgeBackground) + ", badgeBorder=" + Z.r0_2.z(this.badgeBorder) + ", badgeText=" + Z.r0_2.z(this.badgeText) + ", heroNumber=" + Z.r0_2.z(this.heroNumber) + ", heroUnit=" + Z.r0_2.z(this.heroUnit) + ", vipTagBackground=" + Z.r0_2.z(this.vipTagBackground) + ", vipTagText=" + Z.r0_2.z(this.vipTagText) + ", tileBackground=" + Z.r0_2.z(this.tileBackground) + ", tileBorder=" + Z.r0_2.z(this.tileBorder) + ", plusBackground=" + Z.r0_2.z(this.plusBackground) + ", plusIcon=" + Z.r0_2.z(this.plusIcon) + ", customTitleText=" + Z.r0_2.z(this.customTitleText) + ", divider=" + Z.r0_2.z(this.divider) + ", metaText=" + Z.r0_2.z(this.metaText) + ", metaSubText=" + Z.r0_2.z(this.metaSubText) + ")";
    }
}

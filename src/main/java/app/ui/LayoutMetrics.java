package app.ui;

/** Every size and flag the error overlay and its capsules read, as PlayerErrorOverlayKt.layoutMetrics picks them. */
public record LayoutMetrics(boolean compact, boolean showSubtitle, float iconBoxSize, float iconSize, float titleTextSize,
        int titleMaxLines, float subtitleTextSize, int subtitleMaxLines, float subtitleSpacing, float actionSpacing,
        float buttonHeight, float buttonMinHeight, float buttonPaddingX, float buttonIconSize, float buttonTextSize,
        float maxContentWidth, boolean showSecondaryAction, boolean narrow) {
}

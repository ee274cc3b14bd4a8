/*
 * A zero-argument Kotlin function that builds a new AnimeAppearance on every invoke, passing false
 * for all three flags and the shared no-op toggle listener. Two calls therefore never return the
 * same instance.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * RowColorsDefaultFactory — 提供默认的 AnimeAppearance
 */
public final class RowColorsDefaultFactory extends Lambda implements Function0 {
    public static final RowColorsDefaultFactory INSTANCE = new RowColorsDefaultFactory();

    public RowColorsDefaultFactory() {
        super(0);
    }

    @Override
    public final AnimeAppearance invoke() {
        return new AnimeAppearance(false, false, false, NoOpToggleListener.INSTANCE);
    }
}

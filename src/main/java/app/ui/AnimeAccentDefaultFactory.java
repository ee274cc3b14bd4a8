/*
 * Supplies the default for the accent composition local: one shared zero-argument function whose
 * invoke returns null when no provider is present.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnimeAccentDefaultFactory extends Lambda implements Function0 {

    public static final AnimeAccentDefaultFactory instance = new AnimeAccentDefaultFactory();

    public AnimeAccentDefaultFactory() {
        super(0);
    }

    @Override
    public final LikeColors invoke() {
        return null;
    }
}

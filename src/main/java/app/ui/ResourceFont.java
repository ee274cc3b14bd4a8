package app.ui;

import androidx.compose.ui.text.font.AndroidFont;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * One font of the family FontCompat builds: a weight and a style, and the slot whose typeface its
 * loader serves.
 */
public final class ResourceFont extends AndroidFont {
    public final TypefaceSlot slot;

    public ResourceFont(FontWeight weight, int style, TypefaceSlot slot, AndroidFont.TypefaceLoader loader, DefaultConstructorMarker marker) {
        super(weight, style, loader);
        Intrinsics.checkNotNullParameter(weight, "weight");
        Intrinsics.checkNotNullParameter(loader, "loader");
        this.slot = slot;
    }

    /** The slot, not the Compose FontStyle; null means the loader serves NORMAL. */
    public final TypefaceSlot getStyle() {
        return this.slot;
    }
}

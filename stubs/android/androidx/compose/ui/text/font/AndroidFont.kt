// Stand-in for androidx.compose.ui.text.font.AndroidFont (Android-only Compose): a Font whose
// typeface the app's TypefaceLoader makes as an android.graphics.Typeface. Compose for Desktop
// can't draw an Android Typeface, so the font is OptionalLocal: the desktop font loader skips it
// (no typeface, no error) and the resolver falls back to its default family. Weight and style are
// taken here because Java subclasses can't implement Font's mangled getStyle.
package androidx.compose.ui.text.font

import android.content.Context
import android.graphics.Typeface

abstract class AndroidFont(
    final override val weight: FontWeight,
    styleValue: Int,
    val typefaceLoader: TypefaceLoader,
) : Font {
    final override val style: FontStyle = FontStyle(styleValue)

    final override val loadingStrategy: FontLoadingStrategy
        get() = FontLoadingStrategy.OptionalLocal

    interface TypefaceLoader {
        fun loadBlocking(context: Context, font: AndroidFont): Typeface?

        suspend fun awaitLoad(context: Context, font: AndroidFont): Typeface?
    }
}

// Stand-in for androidx.compose.ui.text.font.createFontFamilyResolver(Context) (Android-only
// Compose): hands on to Compose for Desktop's resolver, which needs no Context.
@file:JvmName("FontFamilyResolver_androidKt")
package androidx.compose.ui.text.font

import android.content.Context

fun createFontFamilyResolver(context: Context): FontFamily.Resolver = createFontFamilyResolver()

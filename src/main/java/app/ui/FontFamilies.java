/*
 * Creates an Android FontFamily.Builder seeded with the given font.
 */
package app.ui;

import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;

public abstract class FontFamilies {
   public static FontFamily.Builder createBuilder(Font font) {
      return new FontFamily.Builder(font);
   }
}

/*
 * Builds an Android Font.Builder from a font file through one static helper.
 */
package app.ui;

import android.graphics.fonts.Font;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public abstract class FontBuilders {
    @NotNull
    public static Font.Builder builderFor(@NotNull File file) {
        return new Font.Builder(file);
    }
}

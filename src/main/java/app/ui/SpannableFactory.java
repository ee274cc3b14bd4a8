package app.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;

/** The spannable a danmaku's layout is built from; the overlay adds its badge span to it. */
public final class SpannableFactory {
    private SpannableFactory() {
    }

    public static SpannableString create(Context context, CharSequence text, TextPaint paint, int imageSize) {
        return new SpannableString(text);
    }
}

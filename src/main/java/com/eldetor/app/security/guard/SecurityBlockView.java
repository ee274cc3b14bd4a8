/*
 * Draws a full-screen block screen for one SecurityPolicy.BlockReason straight onto the Canvas,
 * with no child views. The constructor fixes the theme from the "appearance" preferences or the
 * system night mode. It also decides whether to animate from the system animator scale, and
 * installs an insets listener that fills the safe* fields read by onDraw. onDraw lays out a fixed
 * design in density-independent units at most 480 wide and 758 tall, scales it down to fit the
 * safe area, and re-posts itself each frame while animating. All shapes share one Paint, which
 * fill resets before each use.
 */
package com.eldetor.app.security.guard;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/** Full-screen view that shows the block reason's title, guidance and code. */
public final class SecurityBlockView extends View {
    /**
     * Shared by every helper. Each drawing step starts with fill, which resets it, so a shader,
     * stroke style or text alignment from the previous shape never carries over.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SecurityPolicy.BlockReason reason;
    private final boolean dark;
    private final boolean animate;
    /**
     * The zero point for the animation clock. The time t in onDraw counts seconds from when this
     * view was constructed.
     */
    private final long started = SystemClock.uptimeMillis();
    /**
     * Written by the insets listener and read in onDraw. They stay zero until insets are first
     * dispatched, and the layout then starts at the view's edges.
     */
    private int safeLeft, safeTop, safeRight, safeBottom;

    public SecurityBlockView(Context context, SecurityPolicy.BlockReason reason) {
        super(context);
        this.reason = reason;
        SharedPreferences preferences = context.getSharedPreferences("appearance", Context.MODE_PRIVATE);
        boolean system = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        // An explicit follow_system value wins. If it is absent, the view follows the system only
        // when no "dark" key is stored. With nothing stored, it follows night mode; with only
        // dark=true stored, follow_system defaults to false and the view is dark.
        dark = preferences.getBoolean("follow_system", !preferences.contains("dark"))
                ? system : preferences.getBoolean("dark", false);
        // A zero animator scale (animations switched off) keeps t at 0 in onDraw and stops the
        // per-frame redraw loop.
        animate = Settings.Global.getFloat(context.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f;
        // Everything is painted rather than held in text views, so this description is how
        // accessibility services read the reason's title, guidance and code.
        setContentDescription(UiText.Catalog.get("copy_10e1e46f00e3") + reason.title() + "。" + reason.guidance()
                + UiText.Catalog.get("copy_a012e7b1763b") + reason.code);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        setOnApplyWindowInsetsListener((current, windowInsets) -> {
            // On R and later, system bars and cutout come merged in one Insets. On older releases,
            // each side takes the larger of the system-window inset and, from P on, the cutout's
            // safe inset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Insets insets = windowInsets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
                safeLeft = insets.left; safeTop = insets.top; safeRight = insets.right; safeBottom = insets.bottom;
            } else {
                safeLeft = windowInsets.getSystemWindowInsetLeft();
                safeTop = windowInsets.getSystemWindowInsetTop();
                safeRight = windowInsets.getSystemWindowInsetRight();
                safeBottom = windowInsets.getSystemWindowInsetBottom();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && windowInsets.getDisplayCutout() != null) {
                    DisplayCutout cutout = windowInsets.getDisplayCutout();
                    safeLeft = Math.max(safeLeft, cutout.getSafeInsetLeft());
                    safeTop = Math.max(safeTop, cutout.getSafeInsetTop());
                    safeRight = Math.max(safeRight, cutout.getSafeInsetRight());
                    safeBottom = Math.max(safeBottom, cutout.getSafeInsetBottom());
                }
            }
            // Redraws so onDraw uses the new safe area. The insets are returned unconsumed.
            invalidate();
            return windowInsets;
        });
    }

    public int backgroundColor() { return dark ? 0xFF0E0918 : 0xFFF7F7F7; }
    private int text() { return dark ? 0xFFFAF5FF : 0xFF111111; }
    private int secondary() { return dark ? 0xFFC4AFD7 : 0xFF6D6577; }
    public boolean isDark() { return dark; }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor());
        float density = getResources().getDisplayMetrics().density;
        // The clamp to 1 keeps the width positive when the insets are as wide as the view.
        float availableWidth = Math.max(1, getWidth() - safeLeft - safeRight);
        // Both values are in dp. Example: 1080 px at density 2.75 with no insets gives 392.7,
        // under the 480 cap. A 2000 px tablet at density 2 is capped to 480.
        float w = Math.min(availableWidth / density, 480f);
        float h = Math.max(1, getHeight() - safeTop - safeBottom) / density;
        fill(0xFFFFFFFF);
        paint.setShader(new RadialGradient(getWidth() / 2f, safeTop + density * 240f, density * 330f,
                dark ? 0x48663394 : 0x187947DB, 0, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        float scale = Math.min(1f, h / 758f);
        canvas.save();
        // Centres the scaled column in the safe width. Example: 2000 px, density 2, w=480 and
        // scale 1 give a drawn width of 960 and an offset of safeLeft+520.
        canvas.translate(safeLeft + (availableWidth - w * density * scale) / 2f, safeTop);
        canvas.scale(density * scale, density * scale);
        h = h / scale;
        float cx = w / 2f;
        // Narrow layouts (370 units or less) use the smaller margin and, below, the smaller orbit,
        // orb and headline sizes.
        float pad = w <= 370 ? 20 : 24;
        // Background grid every 38 units between y 160 and 650. fill sits inside each loop because
        // drawing helpers may have reset the paint.
        for (int x = 0; x < w; x += 38) { fill(0x09A878FF); canvas.drawLine(x, 160, x, 650, paint); }
        for (int y = 160; y < 650; y += 38) { fill(0x09A878FF); canvas.drawLine(0, y, w, y, paint); }
        label(canvas, "✦", pad, 43, 23, 0xFFAD78FB, false, false);
        label(canvas, UiText.Catalog.get("copy_8296a2093068"), pad + 29, 40, 13, secondary(), true, false);
        String banner = reason.unavailable ? UiText.Catalog.get("copy_0bc15cd6eba8") : UiText.Catalog.get("copy_4a1345bd06ea");
        fill(text()); paint.setTextSize(12); paint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        // The pill is at least 174 wide, otherwise the text width plus 42. A 150-wide banner gives
        // 192.
        float tw = paint.measureText(banner); float bannerW = Math.max(174, tw + 42);
        RectF pill = new RectF(cx - bannerW / 2f, 84, cx + bannerW / 2f, 114);
        round(canvas, pill, 99, dark ? 0xFF352047 : 0xFFFFF0F2);
        border(canvas, pill, 99, 0x55A470DB);
        // The text is centred at cx+6, so it starts at cx+6-tw/2. The dot at cx-tw/2-7 therefore
        // sits 13 units left of the text.
        fill(dark ? 0xFFE0C8FF : 0xFFA12C40); canvas.drawCircle(cx - tw / 2f - 7, 99, 3, paint);
        label(canvas, banner, cx + 6, 104, 12, dark ? 0xFFE0C8FF : 0xFFA12C40, true, true);

        // Seconds since construction, or frozen at 0 when animation is off.
        float t = animate ? (SystemClock.uptimeMillis() - started) / 1000f : 0f;
        int centre = 247;
        float outerR = w <= 370 ? 97 : 107;
        fill(0xFFFFFFFF);
        paint.setShader(new RadialGradient(cx, centre, 113, 0x609250EA, 0, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, centre, 113, paint);
        // The outer ring turns 30°/s clockwise. The inner ring turns back one full circle every 17
        // seconds.
        orbit(canvas, cx, centre, outerR, t * 30f, 0xFFC38DFF, 8);
        orbit(canvas, cx, centre, outerR - 13, -t * 360f / 17f, 0x75A76CDF, 5);
        // Bobs the orb upward by 1.5·(1−cos(πt/2)), between 0 and 3 units, with a 4-second period.
        canvas.save(); canvas.translate(cx, centre - (animate ? (1f - (float) Math.cos(t * Math.PI / 2)) * 1.5f : 0f));
        float orb = w <= 370 ? 68.5f : 74.5f;
        // Equals 1+0.0125·(1−cos(πt/2)). The orb swells from 1 to 1.025 in step with the bob.
        float breathingScale = animate ? 1f + ((float) Math.cos(t * Math.PI / 2) - 1f) * -0.0125f : 1f;
        canvas.scale(breathingScale, breathingScale);
        fill(0xFFFFFFFF); paint.setShader(new RadialGradient(-orb * 0.3f, -orb * 0.56f, orb * 1.75f,
                new int[]{0xFF9360B9, 0xFF653791, 0xFF391B56, 0xFF1B112C}, new float[]{0, .3f, .64f, 1}, Shader.TileMode.CLAMP));
        canvas.drawCircle(0, 0, orb, paint); fill(0x7AC387F7); paint.setStyle(Paint.Style.STROKE); paint.setStrokeWidth(1);
        canvas.drawCircle(0, 0, orb, paint); fill(0x32F1D0FF); paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(new RectF(-orb + 7, -orb + 7, orb - 7, orb - 7), 205, 120, false, paint);
        // The glyph path spans roughly 10–54 by 7–59 in a 64-unit box. Translating by −32 centres
        // it on the orb origin, and 1.1875 enlarges it.
        canvas.scale(1.1875f, 1.1875f); canvas.translate(-32, -32);
        Path p = new Path();
        p.moveTo(32, 7); p.cubicTo(40, 13, 46, 15, 54, 17); p.lineTo(54, 34);
        p.cubicTo(54, 46, 44, 53, 32, 59); p.cubicTo(20, 53, 10, 46, 10, 34); p.lineTo(10, 17);
        p.cubicTo(18, 15, 24, 13, 32, 7); p.close(); fill(0xFFE0B7FF); paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.5f); paint.setStrokeJoin(Paint.Join.ROUND); canvas.drawPath(p, paint);
        paint.setStrokeCap(Paint.Cap.ROUND); paint.setStrokeWidth(3); canvas.drawLine(32, 23, 32, 37, paint);
        // This restore pairs with the save at the orb translation, which undoes the bob, breathing
        // and glyph transforms.
        paint.setStyle(Paint.Style.FILL); canvas.drawCircle(32, 45, 2, paint); canvas.restore();
        String message = reason.unavailable ? UiText.Catalog.get("copy_c6c28f37a479")
                : UiText.Catalog.get("copy_405f4adc384f");
        paragraph(canvas, message, pad, 385, w - pad * 2, 60, w <= 370 ? 27 : 29, text(), true, true);
        label(canvas, UiText.Catalog.get("copy_751d4a9b266c"), cx, 464, 14, secondary(), false, true);

        // The card from 481 to 699 holds the label, title, guidance and code box. Their tops (514,
        // 525, 571, 622) assume this fixed height.
        RectF trace = new RectF(pad, 481, w - pad, 699);
        fill(0xFFFFFFFF); paint.setShader(new LinearGradient(pad, 481, w - pad, 699,
                dark ? new int[]{0xFF432855, 0xFF22162E, 0xFF160E20} : new int[]{0xFFF5EFFC, 0xFFFFFFFF},
                null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(trace, 25, 25, paint); border(canvas, trace, 25, dark ? 0xFF624180 : 0xFFEBE2F7);
        label(canvas, UiText.Catalog.get("copy_6ba0cdccc82d"), pad + 22, 514, 11, secondary(), false, false);
        paragraph(canvas, reason.title(), pad + 22, 525, w - (pad + 22) * 2, 42, 18, text(), true, false);
        paragraph(canvas, reason.guidance(), pad + 22, 571, w - (pad + 22) * 2, 44, 12, secondary(), false, false);
        RectF code = new RectF(pad + 22, 622, w - (pad + 22), 687); round(canvas, code, 16, dark ? 0xFF130C20 : 0xFFF8F4FF);
        border(canvas, code, 16, 0x35A16BCC); label(canvas, UiText.Catalog.get("copy_10f3d842dd5b"), cx, 642, 11, secondary(), false, true);
        label(canvas, reason.code, cx, 677, 32, text(), true, true);
        label(canvas, UiText.Catalog.get("copy_c97668254022"), cx, Math.max(730, h - 28), 10, secondary(), false, true);
        // Pairs with the save before the density scale, returning the canvas to pixel coordinates.
        canvas.restore();

        // The redraw loop runs only while attached and visible, so a hidden window stops it.
        if (animate && isAttachedToWindow() && getWindowVisibility() == VISIBLE) postInvalidateOnAnimation();
    }

    /**
     * Rotating the canvas about the centre moves the faint ring, the 90° arc over the top quarter
     * and the dot at the top together. A size of 8 selects the thicker arc and lighter dot of the
     * outer ring.
     */
    private void orbit(Canvas canvas, float cx, float cy, float r, float degrees, int dot, float size) {
        canvas.save(); canvas.rotate(degrees, cx, cy); fill(0x20B57AFF); paint.setStyle(Paint.Style.STROKE); paint.setStrokeWidth(1);
        canvas.drawCircle(cx, cy, r, paint); fill(dot); paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size == 8 ? 2 : 1); canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), -135, 90, false, paint);
        fill(size == 8 ? 0xFFE1C4FF : 0xFFAA6CDF); canvas.drawCircle(cx, cy - r, size / 2f, paint); canvas.restore();
    }

    private void paragraph(Canvas canvas, String value, float left, float top, float width, float maxHeight, float size, int color, boolean bold, boolean center) {
        TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG); tp.setColor(color); tp.setTypeface(Typeface.create("sans-serif", bold ? Typeface.BOLD : Typeface.NORMAL));
        float actual = size; StaticLayout layout;
        // Shrinks the text in half-point steps until it fits the box or reaches 9.
        do {
            tp.setTextSize(actual);
            // The width is clamped to at least 1. The size drops after each build, so the drawn
            // layout uses the last size tried. From 27 that ends at 27 or at 9, and text that
            // still doesn't fit at 9 is drawn taller than maxHeight.
            layout = StaticLayout.Builder.obtain(value, 0, value.length(), tp, Math.max(1, (int) width))
                    .setAlignment(center ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_NORMAL)
                    .setIncludePad(false).setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE).build();
            actual -= .5f;
        } while (layout.getHeight() > maxHeight && actual >= 9);
        canvas.save(); canvas.translate(left, top); layout.draw(canvas); canvas.restore();
    }

    /**
     * y is the text baseline. x is the left edge, or the centre when center is true.
     */
    private void label(Canvas canvas, String value, float x, float y, float size, int color, boolean bold, boolean center) {
        fill(color); paint.setTextSize(size); paint.setTypeface(Typeface.create("sans-serif", bold ? Typeface.BOLD : Typeface.NORMAL));
        paint.setTextAlign(center ? Paint.Align.CENTER : Paint.Align.LEFT); canvas.drawText(value, x, y, paint);
    }
    private void round(Canvas canvas, RectF area, float radius, int color) { fill(color); canvas.drawRoundRect(area, radius, radius, paint); }
    private void border(Canvas canvas, RectF area, float radius, int color) { fill(color); paint.setStyle(Paint.Style.STROKE); paint.setStrokeWidth(1); canvas.drawRoundRect(area, radius, radius, paint); }
    /**
     * reset also clears the shader, style, stroke width and text alignment that earlier shapes may
     * have set.
     */
    private void fill(int color) { paint.reset(); paint.setAntiAlias(true); paint.setColor(color); }
}

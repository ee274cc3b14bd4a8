package app.ui;

/**
 * Value holder compared field by field: the five floats through I0.h_2.i and fit with ==. equals,
 * hashCode and toString each list all six fields, so a new field must go into all three.
 */
public final class WatchVideoFrame {
    public final float width;
    public final float height;
    public final float viewportWidth;
    public final float footer;
    public final float centerOffsetY;
    public final boolean fit;

    /**
     * The z3.g_2 parameter is ignored; this constructor only delegates.
     */
    public WatchVideoFrame(float width, float height, float viewportWidth, float footer, float centerOffsetY, boolean fit, z3.g_2 marker) {
        this(width, height, viewportWidth, footer, centerOffsetY, fit);
    }

    public WatchVideoFrame(float width, float height, float viewportWidth, float footer, float centerOffsetY, boolean fit) {
        this.width = width;
        this.height = height;
        this.viewportWidth = viewportWidth;
        this.footer = footer;
        this.centerOffsetY = centerOffsetY;
        this.fit = fit;
    }

    public final float getCenterOffsetY() {
        return centerOffsetY;
    }

    public final boolean getFit() {
        return fit;
    }

    public final float getFooter() {
        return footer;
    }

    public final float getHeight() {
        return height;
    }

    public final float getViewportWidth() {
        return viewportWidth;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WatchVideoFrame)) {
            return false;
        }
        WatchVideoFrame other = (WatchVideoFrame) o;
        if (!I0.h_2.i(width, other.width)) {
            return false;
        }
        if (!I0.h_2.i(height, other.height)) {
            return false;
        }
        if (!I0.h_2.i(viewportWidth, other.viewportWidth)) {
            return false;
        }
        if (!I0.h_2.i(footer, other.footer)) {
            return false;
        }
        if (!I0.h_2.i(centerOffsetY, other.centerOffsetY)) {
            return false;
        }
        return fit == other.fit;
    }

    public final float getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the same six fields that equals compares, so equal frames hash
        // equally; int overflow simply wraps.
        return ((((I0.h_2.j(width) * 31 + I0.h_2.j(height)) * 31 + I0.h_2.j(viewportWidth)) * 31 + I0.h_2.j(footer)) * 31 + I0.h_2.j(centerOffsetY)) * 31
                + Boolean.hashCode(fit);
    }

    @Override
    public String toString() {
        return "WatchVideoFrame(width=" + I0.h_2.k(width) + ", height=" + I0.h_2.k(height) + ", viewportWidth=" + I0.h_2.k(viewportWidth)
                + ", footer=" + I0.h_2.k(footer) + ", centerOffsetY=" + I0.h_2.k(centerOffsetY) + ", fit=" + fit + ")";
    }
}

/*
 * Immutable holder of five dimension floats and a fit flag. Two constructors fill six final fields
 * and the getters return them. equals, hashCode and toString treat the five floats as Dp values
 * through ComposeBridgesKt helpers.
 */
package app.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Value holder compared field by field: the five floats through Dp_equals_impl0 and fit with ==. equals,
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
     * The DefaultConstructorMarker parameter is ignored; this constructor only delegates.
     */
    public WatchVideoFrame(float width, float height, float viewportWidth, float footer, float centerOffsetY, boolean fit, DefaultConstructorMarker marker) {
        this(width, height, viewportWidth, footer, centerOffsetY, fit);
    }

    /**
     * Stores each argument unchanged; nothing is validated, rounded or clamped, so zero or
     * negative values are kept.
     */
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
        // The identity check returns true before any field comparison, so an instance always
        // equals itself.
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof WatchVideoFrame)) {
            return false;
        }
        WatchVideoFrame other = (WatchVideoFrame) o;
        // Fields are compared in declaration order and the first mismatch returns false; fit, the
        // only Boolean, is compared last with ==.
        if (!ComposeBridgesKt.Dp_equals_impl0(width, other.width)) {
            return false;
        }
        if (!ComposeBridgesKt.Dp_equals_impl0(height, other.height)) {
            return false;
        }
        if (!ComposeBridgesKt.Dp_equals_impl0(viewportWidth, other.viewportWidth)) {
            return false;
        }
        if (!ComposeBridgesKt.Dp_equals_impl0(footer, other.footer)) {
            return false;
        }
        if (!ComposeBridgesKt.Dp_equals_impl0(centerOffsetY, other.centerOffsetY)) {
            return false;
        }
        return fit == other.fit;
    }

    public final float getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        // A 31-based polynomial over the fields in declaration order, so it agrees with equals
        // only while Dp_hashCode_impl agrees with Dp_equals_impl0. Example: two frames differing
        // only in fit differ only in the last term, 1231 for true against 1237 for false.
        return ((((ComposeBridgesKt.Dp_hashCode_impl(width) * 31 + ComposeBridgesKt.Dp_hashCode_impl(height)) * 31 + ComposeBridgesKt.Dp_hashCode_impl(viewportWidth)) * 31 + ComposeBridgesKt.Dp_hashCode_impl(footer)) * 31 + ComposeBridgesKt.Dp_hashCode_impl(centerOffsetY)) * 31
                + Boolean.hashCode(fit);
    }

    @Override
    public String toString() {
        // Output looks like WatchVideoFrame(width=…, height=…, viewportWidth=…, footer=…,
        // centerOffsetY=…, fit=true), with each float formatted by Dp_toString_impl.
        return "WatchVideoFrame(width=" + ComposeBridgesKt.Dp_toString_impl(width) + ", height=" + ComposeBridgesKt.Dp_toString_impl(height) + ", viewportWidth=" + ComposeBridgesKt.Dp_toString_impl(viewportWidth)
                + ", footer=" + ComposeBridgesKt.Dp_toString_impl(footer) + ", centerOffsetY=" + ComposeBridgesKt.Dp_toString_impl(centerOffsetY) + ", fit=" + fit + ")";
    }
}

package app.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The error overlay's icon and its colours (tint, circle background, circle border), per error kind. */
public record ErrorStyle(String icon, long tint, long background, long border) {
    public ErrorStyle(String icon, long tint, long background, long border, DefaultConstructorMarker marker) {
        this(icon, tint, background, border);
    }
}

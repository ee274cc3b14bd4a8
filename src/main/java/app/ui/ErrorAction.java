package app.ui;

import kotlin.jvm.functions.Function0;

/** The error overlay's secondary action: its label, its icon and what a tap does. */
public record ErrorAction(String label, String icon, Function0 onClick) {
}

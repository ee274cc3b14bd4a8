/*
 * Opens the progress store: it calls open with false when no fallback cache exists, and openOrNull
 * otherwise.
 */
package app.ui

fun DramaPlayer.setupCache() = if (fallbackCache == null) ProgressStore.INSTANCE.open(appContext, false) else ProgressStore.INSTANCE.openOrNull(appContext)

package app.ui

/**
 * Uses open when fallbackCache is null, otherwise the nullable openOrNull.
 */
fun DramaPlayer.setupCache() = if (fallbackCache == null) ProgressStore.open(appContext) else ProgressStore.openOrNull(appContext)

/*
 * Restyles the activity window's system bars, picking the bar style only from the appearance's
 * enabled flag; the coroutine scope receiver goes unused.
 */
package com.eldetor.app

import kotlinx.coroutines.CoroutineScope
import app.ui.AnimeAppearance
import app.ui.PlayerFullscreenSystemBars

internal suspend fun CoroutineScope.applyWindowStyle(activity: MainActivity, appearance: AnimeAppearance) {
    val window = activity.getWindow();
    PlayerFullscreenSystemBars.applyBarStyle(
        window,
        PlayerFullscreenSystemBars.barStyleFor(appearance.enabled)
    );
}

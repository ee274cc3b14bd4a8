/*
 * Starts the offline download service for the given activity; the coroutine scope receiver goes
 * unused.
 */
package com.eldetor.app

import kotlinx.coroutines.CoroutineScope
import com.eldetor.app.offline.OfflineDownloadService

internal suspend fun CoroutineScope.offlineDownloadCoroutine(activity: MainActivity) {
    OfflineDownloadService.Companion
        .start(activity)
}

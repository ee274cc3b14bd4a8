/*
 * Runs the version source's update check on the IO dispatcher, passing the check callback through,
 * and returns its result.
 */
package com.eldetor.app

import app.update.VersionSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runUpdateCheck(source: VersionSource, check: () -> Boolean): Any? {
    return withContext(Dispatchers.IO) { source.checkForUpdates(check) };
}

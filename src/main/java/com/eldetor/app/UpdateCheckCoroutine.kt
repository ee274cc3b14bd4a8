package com.eldetor.app

import app.update.VersionSource
import I3.Dispatchers
import I3.withContext

internal suspend fun runUpdateCheck(source: VersionSource, check: () -> Boolean): Any? {
    // Switches context for the update check and returns its result untyped.
    return withContext(Dispatchers.b()) { source.checkForUpdates(check) };
}

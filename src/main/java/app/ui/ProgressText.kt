package app.ui

import app.account.Strings

/** The progress line of a task: watch time in minutes, other kinds as plain counts ("3/5"). */
object ProgressText {
    @JvmStatic
    fun format(kind: String, progress: Long, target: Long): String =
        if (kind == "watch_seconds") Strings.text("task_progress_minutes", progress / 60, target / 60)
        else "$progress/$target"
}

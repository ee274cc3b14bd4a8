package app.media

/** Counts of forEachOptional: items handled, and items the server no longer has (404). */
data class ForEachResult(val found: Int, val missing: Int)

package app.media

/** Outcome of the region-access check: allowed, hard-denied, or undecided (ask again later). */
enum class ResultCode { Allowed, Denied, Retry }

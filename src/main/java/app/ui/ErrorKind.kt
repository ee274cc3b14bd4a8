package app.ui

/**
 * What a failed request asks of the user (UiRequestFailure.kind): nothing beyond a retry, a
 * login, or nothing at all because access is restricted. ErrorHandler2.pickHigherPriority ranks
 * RESTRICTED above LOGIN above GENERAL.
 */
enum class ErrorKind {
    GENERAL,
    LOGIN,
    RESTRICTED,
}

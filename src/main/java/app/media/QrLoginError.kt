package app.media

/** Why a scanned PC-login QR code was rejected before any request was sent. */
enum class QrLoginError {
    EMPTY,
    INVALID_FORMAT,
    FOREIGN_URL,
    UNSUPPORTED_VERSION,
    INVALID_QR_ID,
    INVALID_EXPIRY,
    INVALID_SIGNATURE,
    EXPIRED
}

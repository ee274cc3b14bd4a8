package app.media

/** Reply of /api/v1/auth/qr/confirm: status is "confirmed" or "canceled". */
data class QrConfirmResult(val qrId: String, val status: String)

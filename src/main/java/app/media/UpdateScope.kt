package app.media

/** The PC-login decision sent to /api/v1/auth/qr/confirm. */
enum class UpdateScope(val apiValue: String) {
    CONFIRM("confirm"),
    CANCEL("cancel")
}

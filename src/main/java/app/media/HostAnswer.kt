package app.media

/**
 * A persisted DNS answer for one API host: the configuration digest it was resolved under, the
 * seconds it was fetched at and stays valid until (exclusive), and the address literals.
 */
data class HostAnswer(
    val digest: String,
    val fetched: Long,
    val until: Long,
    val values: List<String>
) {
    /**
     * Usable only under the same digest, when resolved no earlier than that configuration was
     * issued, and while now lies in [fetched, until).
     */
    fun isValid(digest: String, issuedAt: Long, now: Long): Boolean =
        this.digest == digest && values.isNotEmpty() && fetched >= issuedAt && fetched <= now && now < until
}

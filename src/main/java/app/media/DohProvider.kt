package app.media

/**
 * One DoH service: its query URL, the fixed addresses its host resolves to, its tier (lower tiers
 * are asked first) and whether it speaks the DNS wire format instead of DNS-JSON.
 */
data class DohProvider(
    val url: String,
    val addresses: List<String>,
    val tier: Int = 0,
    val wireFormat: Boolean = false
)

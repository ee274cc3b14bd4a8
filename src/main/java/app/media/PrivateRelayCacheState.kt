/*
 * Immutable snapshot pairing a relay envelope with its cache metadata.
 */
package app.media

data class PrivateRelayCacheState(
    val envelope: PrivateRelayEnvelope,
    val highest: Long,
    val digest: String,
    val checked: Long,
)

package app.media

import java.net.InetAddress

/** A resolved address set with the wall-clock seconds it was fetched at and stays valid until (exclusive). */
data class DohAddressAnswer(
    val addresses: List<InetAddress>,
    val fetched: Long,
    val until: Long
)

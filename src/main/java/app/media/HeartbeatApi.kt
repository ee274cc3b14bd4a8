package app.media

/**
 * The watch-heartbeat calls: open a watch session, then send samples to it. fetchConfig hands out
 * the sending call as a function reference.
 */
interface HeartbeatApi {
    suspend fun watchHeartbeat(token: String, heartbeat: WatchHeartbeat): Long

    suspend fun sendSignal(id: String, body: String, idempotencyKey: String): WatchSession

    /** The function that sends one heartbeat; watchHeartbeat unless an implementation says otherwise. */
    fun fetchConfig(): suspend (String, WatchHeartbeat) -> Long = ::watchHeartbeat
}

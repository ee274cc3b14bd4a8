/*
 * Finds UPnP media renderers on the active Wi-Fi network and drives the one chosen for casting. A
 * full scan (discoverDevices) or a single-address probe (discoverTvsAt) fills discoveredDevices,
 * which maps each device to the Wi-Fi link and IPv4 address it answered from. connectToDevice
 * looks the device up there and builds an AvTransportClient whose HTTP calls go through
 * httpRequest on that same link. Scans are serialized by discoveryMutex and connection and
 * playback calls by connectMutex. Each socket opened here runs through withSocket, which registers
 * it so closeAllSockets can abort it; once closed is set it stays set, and any later socket use
 * fails.
 */
package upnp

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import java.io.Closeable
import java.io.IOException
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MulticastSocket
import java.net.NetworkInterface
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class CastDeviceManager(context: Context) {
    private val appContext = context.applicationContext
    /**
     * Construction fails with IllegalArgumentException when the platform offers no
     * ConnectivityManager.
     */
    private val connectivityManager =
        appContext.getSystemService(ConnectivityManager::class.java)
            ?: throw IllegalArgumentException("Required value was null.")
    /**
     * connectMutex serializes connecting and playback commands, while discoveryMutex serializes
     * scans, so a scan and a playback command can run at the same time.
     */
    private val connectMutex = Mutex()
    private val discoveryMutex = Mutex()
    /**
     * Sockets currently inside withSocket; guarded by synchronizing on the set itself, and that
     * lock also orders registration against the closed flag.
     */
    private val openSockets = mutableSetOf<Closeable>()
    /**
     * Devices of the latest result, each keyed to the Wi-Fi link and peer address it answered
     * from; sortDevices replaces the whole content, and discoverTvsAt adds to it.
     */
    private val discoveredDevices =
        ConcurrentHashMap<RendererDevice, Pair<WifiLink, Inet4Address>>()
    /**
     * Adverts remembered per peer address and description location across scans on one link;
     * emptied when discoverDevices finds a different link.
     */
    internal val devicesByAddress = ConcurrentHashMap<Pair<Inet4Address, URI>, RendererAdvert>()
    private val selection = PlaylistController()

    /**
     * Link of the last discoverDevices call, compared by equality to decide whether the cached
     * adverts still apply.
     */
    @Volatile
    private var activeWifi: WifiLink? = null

    @Volatile
    private var closed = false

    /**
     * False when closed, and also when getActiveWifi throws for any reason.
     */
    fun canDiscover(): Boolean = !closed && runCatching { getActiveWifi() }.isSuccess

    /**
     * Reads selection.player without taking connectMutex, so the answer can change before a
     * following command runs.
     */
    fun hasSelectedTv(): Boolean = selection.player != null && !closed

    suspend fun discoverDevices(onUpdate: (List<RendererDevice>) -> Unit): List<RendererDevice> =
        discoveryMutex.withLock {
            val wifi = getActiveWifi()
            // A network switch drops devicesByAddress, so adverts from the old link are never
            // offered on the new one.
            if (activeWifi != wifi) {
                devicesByAddress.clear()
                activeWifi = wifi
            }
            // Null when no WifiManager exists or acquire is refused; the scan still runs without
            // the lock.
            val multicastLock = acquireMulticastLock()
            // Results of this scan only; sortDevices turns them into the current list once the
            // scan ends.
            val newDevices = ConcurrentHashMap<String, Pair<RendererDevice, Pair<WifiLink, Inet4Address>>>()
            // Case-insensitive by name, e.g. "bedroom" sorts before "Living Room".
            val byName = compareBy<RendererDevice, String>(String.CASE_INSENSITIVE_ORDER) { it.name }
            try {
                // Cached adverts first, then the passive listen beside the search; at most six
                // description fetches run at once.
                coroutineScope {
                    CacheRefreshCoroutine(this@CastDeviceManager, wifi, ConcurrentHashMap.newKeySet(), Semaphore(6), newDevices, onUpdate, byName)(this)
                }
            } finally {
                // Released even when the scan fails or is cancelled; release errors are swallowed
                // so they cannot replace the scan's own exception.
                multicastLock?.let { lock -> runCatching { if (lock.isHeld) lock.release() } }
            }
            sortDevices(byName, newDevices)
        }

    /** Sorts everything found so far and makes it the current device list. */
    internal fun sortDevices(
        sortBy: Comparator<RendererDevice>?,
        devices: ConcurrentHashMap<String, Pair<RendererDevice, Pair<WifiLink, Inet4Address>>>,
    ): List<RendererDevice> =
        synchronized(discoveredDevices) {
            // With a null comparator every pair compares equal, so the stable sort keeps the map's
            // iteration order.
            val sorted = devices.values.sortedWith { a, b -> sortBy?.compare(a.first, b.first) ?: 0 }
            // Emptied and refilled under one monitor, so concurrent calls cannot mix their
            // results; devices from earlier scans are dropped here.
            discoveredDevices.clear()
            for ((device, link) in sorted) {
                discoveredDevices[device] = link
            }
            sorted.map { it.first }
        }

    suspend fun discoverTvsAt(addressText: String): List<RendererDevice> =
        discoveryMutex.withLock {
            val address = SsdpDiscovery.parseIpv4(addressText)
            val wifi =
                try {
                    // A missing Wi-Fi is reported as NotOnWifi instead of the raw IOException.
                    getActiveWifi()
                } catch (_: IOException) {
                    throw ReasonedIoException(DiscoveryReason.NotOnWifi)
                }
            if (!wifi.matchesPeer(address)) throw ReasonedIoException(DiscoveryReason.OutsideSubnet)
            try {
                // Adverts already known for this address: those of devices last listed for exactly
                // this link and address, plus cached ones; discover tries them after the fresh
                // replies and keeps only the first advert per location.
                val knownDescriptions =
                    buildList {
                        discoveredDevices.entries
                            .filter { it.value == (wifi to address) }
                            .forEach { add(it.key.advert) }
                        devicesByAddress.entries
                            .filter { it.key.first == address }
                            .forEach { add(it.value) }
                    }
                // A unicast M-SEARCH to the address; its replies are the adverts discover tries
                // first.
                val response = searchAt(wifi, address)
                val devices =
                    SsdpDiscovery.discover(address, response, knownDescriptions, SsdpDiscovery.DEVICE_PORTS) { location ->
                        requestDescriptionWithRetry(wifi, address, location)
                    }
                // Added to the current list rather than replacing it, and cached so the next scan
                // on this link can reuse the adverts.
                for (device in devices) {
                    discoveredDevices[device] = wifi to address
                    devicesByAddress[address to device.advert.location] = device.advert
                }
                devices
            } catch (e: CancellationException) {
                throw e
            } catch (e: ReasonedIoException) {
                throw e
            } catch (_: Exception) {
                throw ReasonedIoException(DiscoveryReason.NetworkError)
            }
        }

    suspend fun connectToDevice(
        device: RendererDevice,
        request: StreamInfo,
        connectTimeoutMs: Long,
    ) {
        connectMutex.withLock {
            // Falls back to a device with the same identity when the instance came from an older scan.
            val (wifi, source) =
                discoveredDevices[device]
                    ?: discoveredDevices.entries
                        .firstOrNull { it.key.advertId == device.advertId && it.key.service == device.service }
                        ?.value
                    ?: throw IOException("Select a discovered TV")
            // Every request of the client goes through httpRequest, which rechecks the link and
            // the host before sending.
            val client =
                AvTransportClient(device.service) { location, soapAction, body ->
                    httpRequest(wifi, source, location, soapAction, body)
                }
            selection.releasePlayer()
            selection.loadWithRetry(client, request, connectTimeoutMs)
        }
    }

    suspend fun disconnectSelected() {
        connectMutex.withLock {
            requireSelectedTv().pause()
        }
    }

    suspend fun fetchTvInfo(): CastStatus =
        connectMutex.withLock {
            requireSelectedTv().getPositionInfo()
        }

    suspend fun stopCast() {
        connectMutex.withLock {
            requireSelectedTv().play()
        }
    }

    suspend fun setVolume(volume: Long) {
        connectMutex.withLock {
            requireSelectedTv().seek(volume)
        }
    }

    suspend fun clearSelection() {
        connectMutex.withLock {
            selection.releasePlayer()
        }
    }

    /**
     * Reuses the selected client, so it throws IOException until connectToDevice has selected a
     * TV.
     */
    suspend fun startCastSession(request: StreamInfo, connectTimeoutMs: Long = 0L) {
        connectMutex.withLock {
            selection.loadWithRetry(requireSelectedTv(), request, connectTimeoutMs)
        }
    }

    /**
     * Sets closed and closes the tracked sockets under the set's lock, so a racing withSocket call
     * either sees closed and fails or is registered first and gets closed here.
     */
    fun closeAllSockets() {
        synchronized(openSockets) {
            closed = true
            openSockets.forEach { runCatching { it.close() } }
            openSockets.clear()
        }
    }

    private fun getActiveWifi(): WifiLink {
        val network = connectivityManager.activeNetwork ?: throw IOException("Wi-Fi unavailable")
        val capabilities =
            connectivityManager.getNetworkCapabilities(network)
                ?: throw IOException("Wi-Fi unavailable")
        if (
            !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        ) {
            throw IOException("Wi-Fi unavailable")
        }
        val address =
            connectivityManager.getLinkProperties(network)
                ?.linkAddresses
                ?.firstOrNull { it.address is Inet4Address && it.prefixLength in 8..32 }
                ?: throw IOException("Wi-Fi IPv4 unavailable")
        return WifiLink(
            network,
            address.address as Inet4Address,
            address.prefixLength.toInt(),
        )
    }

    /**
     * Not reference-counted, so one release undoes any number of acquires; the return inside apply
     * makes the whole function return null on SecurityException.
     */
    private fun acquireMulticastLock(): WifiManager.MulticastLock? =
        appContext.getSystemService(WifiManager::class.java)
            ?.createMulticastLock("eldetor-cast-ssdp")
            ?.apply {
                setReferenceCounted(false)
                try {
                    acquire()
                } catch (_: SecurityException) {
                    return null
                }
            }

    /**
     * A fresh unbound MulticastSocket for every search; a null target means the sweep without an
     * address.
     */
    private suspend fun searchAt(
        wifi: WifiLink,
        target: Inet4Address? = null,
        onResponse: (Inet4Address, RendererAdvert) -> Unit = { _, _ -> },
    ) =
        MulticastSocket(null).let { socket ->
            withSocket(socket) { unicastSsdpSearch(wifi, socket, target, onResponse) }
        }

    // The M-SEARCH sweep without a target address; as in the passive listen, its failures are
    // ignored and only cancellation is passed on.
    internal suspend fun searchSsdp(wifi: WifiLink, onAdvert: (Inet4Address, RendererAdvert) -> Unit) {
        try {
            searchAt(wifi, null, onAdvert)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
        }
    }

    // Failures of the multicast search are ignored; only cancellation is passed on.
    internal suspend fun sendSsdpSearch(
        wifi: WifiLink,
        timeoutMs: Long,
        onResponse: (Inet4Address, RendererAdvert) -> Unit,
    ) {
        val group = InetSocketAddress(InetAddress.getByAddress(byteArrayOf(239.toByte(), 255.toByte(), 255.toByte(), 250.toByte())), 1900)
        // Returns without listening when no interface carries the Wi-Fi address.
        val networkInterface = NetworkInterface.getByInetAddress(wifi.local) ?: return
        val socket = MulticastSocket(null)
        try {
            withSocket(socket) {
                receiveSsdpResponses(socket, group, networkInterface, timeoutMs, wifi, onResponse)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
        }
    }

    // Runs the blocking block on the IO dispatcher; the socket is tracked so closeAllSockets
    // can abort it, it is closed on cancellation and always closed afterwards.
    private suspend fun <T> withSocket(socket: Closeable, block: () -> T): T =
        socket.use {
            withContext(Dispatchers.IO) {
                synchronized(openSockets) {
                    // Checked under the same lock closeAllSockets takes, so no socket is
                    // registered after shutdown.
                    if (closed) throw IOException("Cast session closed")
                    openSockets.add(socket)
                }
                try {
                    // block runs synchronously on an IO thread; cancellation closes the socket,
                    // which makes a blocked read or connect throw so the thread can return.
                    suspendCancellableCoroutine { continuation ->
                        continuation.invokeOnCancellation { runCatching { socket.close() } }
                        try {
                            continuation.resume(block())
                        } catch (e: Exception) {
                            continuation.resumeWithException(e)
                        }
                    }
                } finally {
                    // Unregistered on every exit; socket.use then closes the socket.
                    synchronized(openSockets) { openSockets.remove(socket) }
                }
            }
        }

    // Retries once after a short pause when the first attempt fails with an I/O error.
    internal suspend fun requestDescriptionWithRetry(
        wifi: WifiLink,
        address: Inet4Address,
        location: URI,
    ): ByteArray =
        try {
            // Description fetches (ResolveUriCoroutine) use shorter timeouts than the defaults of
            // 2400 and 3500 ms.
            ResolveUriCoroutine(this, wifi, address)(location)
        } catch (e: CancellationException) {
            throw e
        } catch (_: IOException) {
            // One 250 ms pause, then a single second attempt whose failure propagates to the
            // caller.
            delay(250)
            ResolveUriCoroutine(this, wifi, address)(location)
        }

    suspend fun httpRequest(
        wifi: WifiLink,
        address: Inet4Address,
        location: URI,
        soapAction: String? = null,
        body: ByteArray = ByteArray(0),
        connectTimeoutMs: Int = 2400,
        readTimeoutMs: Int = 3500,
    ): ByteArray {
        // Rechecked on every request: the link must still be the active Wi-Fi, the address a peer
        // on it and the location on that same host, or IOException is thrown.
        if (wifi != getActiveWifi() || !wifi.matchesPeer(address) || !UpnpParser.isSameHostUri(address, location)) {
            throw IOException("TV left active Wi-Fi")
        }
        // Comes from the Wi-Fi network's socket factory, so the connection is bound to that
        // network even when another is the default.
        val socket = wifi.network.socketFactory.createSocket()!!
        return withSocket(socket) {
            exchangeHttp(socket, readTimeoutMs, address, location, connectTimeoutMs, soapAction, body)
        }
    }

    // Listens on the SSDP group for the window; each new advert is handed on.
    private fun receiveSsdpResponses(
        socket: MulticastSocket,
        group: InetSocketAddress,
        networkInterface: NetworkInterface,
        timeoutMs: Long,
        wifi: WifiLink,
        onResponse: (Inet4Address, RendererAdvert) -> Unit,
    ) = PassiveListenTask(socket, group, networkInterface, timeoutMs * 1_000_000L, wifi, onResponse)()

    // M-SEARCH to [target] (or the group without one) and the adverts that answer.
    private fun unicastSsdpSearch(
        wifi: WifiLink,
        socket: MulticastSocket,
        target: Inet4Address?,
        onResponse: (Inet4Address, RendererAdvert) -> Unit,
    ): SsdpDiscovery2 = MSearchTask(wifi, socket, target, onResponse, this)()

    /**
     * Blocking; it runs only inside withSocket, so cancellation or closeAllSockets aborts it by
     * closing the socket.
     */
    private fun exchangeHttp(
        socket: java.net.Socket,
        readTimeoutMs: Int,
        address: Inet4Address,
        location: URI,
        connectTimeoutMs: Int,
        soapAction: String?,
        body: ByteArray,
    ): ByteArray = HttpFetchTask(socket, readTimeoutMs, address, location, connectTimeoutMs, soapAction, body)()

    internal companion object {
        // The passive listening window of a scan, as long as the sweep without a target address.
        const val DISCOVERY_WINDOW_MS = 4_000L
    }

    /**
     * The IOException every playback command throws while no player is selected.
     */
    private fun requireSelectedTv(): AvTransportClient =
        selection.player ?: throw IOException("No selected TV")
}

/*
 * Runs one discovery pass for a single Wi-Fi link and feeds every advert it finds into
 * processAdvert. It first replays adverts cached in the manager for peers that match this link,
 * then starts a windowed sendSsdpSearch in a launched coroutine and runs searchSsdp alongside it.
 * processAdvert shares the fetched set, the semaphore and the devices map with other users of
 * these objects, so each peer and location pair is fetched at most once and concurrent fetches
 * stay capped. A parsed device is cached by address, and onDevices gets the sorted list only when
 * a new key enters the map.
 */
package upnp

import java.net.Inet4Address
import java.net.URI
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class CacheRefreshCoroutine(
    private val ctx: CastDeviceManager,
    private val wifi: WifiLink,
    private val fetched: ConcurrentHashMap.KeySetView<Pair<Inet4Address, URI>, Boolean>,
    private val fetchSemaphore: Semaphore,
    private val devices: ConcurrentHashMap<String, Pair<RendererDevice, Pair<WifiLink, Inet4Address>>>,
    private val onDevices: (List<RendererDevice>) -> Unit,
    private val sortBy: Comparator<RendererDevice>?,
) {
    companion object {
        private fun processAdvert(
            fetched: ConcurrentHashMap.KeySetView<Pair<Inet4Address, URI>, Boolean>,
            scope: CoroutineScope,
            fetchSemaphore: Semaphore,
            ctx: CastDeviceManager,
            wifi: WifiLink,
            devices: ConcurrentHashMap<String, Pair<RendererDevice, Pair<WifiLink, Inet4Address>>>,
            onDevices: (List<RendererDevice>) -> Unit,
            sortBy: Comparator<RendererDevice>?,
            peer: Inet4Address,
            advert: RendererAdvert,
        ) {
            // The pair is claimed before the fetch starts and is never removed, so a failed fetch
            // is not retried while this set lives, and concurrent callers with the same pair
            // launch only one fetch.
            if (!fetched.add(peer to advert.location)) return // one fetch per peer and location
            scope.launch {
                // The semaphore is shared, so the number of permits bounds how many description
                // fetches run at once across every invocation using it.
                fetchSemaphore.withPermit {
                    try {
                        val bytes =
                            ctx.requestDescriptionWithRetry(wifi, peer, advert.location)
                        val device =
                            UpnpParser.parseDeviceDescription(advert, peer, bytes)
                        if (device != null) {
                            // Records the parsed advert under its peer and location, so the first
                            // loop of a later invocation replays it.
                            ctx.devicesByAddress[peer to advert.location] =
                                device.advert
                            // A blank advertId falls back to the control URL, so devices without
                            // an id are still keyed by their control endpoint.
                            val key = device.advertId.ifBlank { device.service.control.toString() }
                            // The first entry per key wins; the list is re-sorted only for a new key.
                            if (devices.putIfAbsent(key, device to (wifi to peer)) == null) {
                                onDevices(ctx.sortDevices(sortBy, devices))
                            }
                        }
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so cancelling the scope stops the fetch instead
                        // of being swallowed by the catch below.
                        throw e
                    } catch (e: Exception) {
                        // a failed fetch or parse skips this device
                    }
                }
            }
        }
    }

    /**
     * Returns once searchSsdp returns; fetch coroutines launched in scope may still be running
     * then.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Cached adverts of peers on this link are fetched first.
        ctx.devicesByAddress.entries.forEach { (key, advert) ->
            if (wifi.matchesPeer(key.first)) processAdvert(fetched, scope, fetchSemaphore, ctx, wifi, devices, onDevices, sortBy, key.first, advert)
        }
        // Passive listening runs alongside the active search and is cancelled when it ends.
        val passiveListen = scope.launch {
            ctx.sendSsdpSearch(wifi, CastDeviceManager.DISCOVERY_WINDOW_MS) { peer, advert ->
                processAdvert(fetched, scope, fetchSemaphore, ctx, wifi, devices, onDevices, sortBy, peer, advert)
            }
        }
        ctx.searchSsdp(wifi) { peer, advert -> processAdvert(fetched, scope, fetchSemaphore, ctx, wifi, devices, onDevices, sortBy, peer, advert) }
        // Cancelling here stops only the launched search; fetches it already started were launched
        // in scope and keep running.
        passiveListen.cancel()
    }
}

/*
 * Provides an advert callback that ignores every peer and advert.
 */
package upnp

import java.net.Inet4Address

val NoopAdvertListener: (Inet4Address, RendererAdvert) -> Unit = { _, _ -> }

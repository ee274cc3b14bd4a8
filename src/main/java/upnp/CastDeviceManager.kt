package upnp

import kotlinx.coroutines.CoroutineScope

class CastDeviceManager(scope: CoroutineScope)

package upnp

/** Why a discovery failed; the cast page shows a text for each. */
enum class DiscoveryReason { InvalidIp, NotOnWifi, OutsideSubnet, NoResponse, NotRenderer, NetworkError }

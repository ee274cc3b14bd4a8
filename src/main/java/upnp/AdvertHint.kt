package upnp

/** What an SSDP advert says about its device: a media renderer, or anything else. */
enum class AdvertHint { Renderer, Unknown }

package com.eldetor.app.cast

/**
 * The anime player's names for the cast pieces castNextEpisode is handed: the session is the UPnP
 * device manager holding the selected TV, the track the stream variant it plays.
 */
typealias AnimeCastSession = upnp.CastDeviceManager

typealias CastTrack = upnp.CastMediaInfo

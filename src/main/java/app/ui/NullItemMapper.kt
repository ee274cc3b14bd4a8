/*
 * Maps every episode to null, whatever its fields hold.
 */
package app.ui

import app.media2.RemoteEpisode

private object NullItemMapper {
    val map: (RemoteEpisode) -> Any? = { null }
}

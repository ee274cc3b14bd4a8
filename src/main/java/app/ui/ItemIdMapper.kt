/*
 * Maps each episode to its id string, typed as Any.
 */
package app.ui

import app.media2.RemoteEpisode

private object ItemIdMapper {
    val mapToId: (RemoteEpisode) -> Any = { it.id }
}

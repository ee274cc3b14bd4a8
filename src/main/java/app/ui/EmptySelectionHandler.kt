/*
 * A stateless BrowseTag callback: one shared instance ignores every tag it receives.
 */
package app.ui

import app.media.BrowseTag

internal object EmptySelectionHandler : Function1<BrowseTag, Unit> {
    override fun invoke(tag: BrowseTag) = Unit
}

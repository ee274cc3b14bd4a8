package app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer

/** A chip under a ranking row: its [kind] ("score", "new" or another) picks how it is drawn. */
class RankingTag(val kind: String, val text: String)

object RankingListRowDefaults {
    /** The cover overlay of a row that names none: nothing over the cover. */
    fun defaultCoverOverlay(): Function3<BoxScope, Composer, Int, Unit> = NoCoverOverlay
}

private object NoCoverOverlay : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = Unit
}

package app.ui

import app.R

/** Drawable ids of the player's icons that are drawn from images. */
object IconResources {
    val skipNext: Int get() = R.drawable.skip_next
}

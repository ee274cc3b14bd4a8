package app.res

import app.R

/** Drawables that screens name by role. */
object IconCatalog {
    /** The coin over the corner of the daily sign-in dialog. */
    @JvmField
    val signInHeader: Int = R.drawable.sign_in_coin
}

package app.ui

/** The coin history's tabs: each tab's key is its label, as with the root tabs. */
object RewardTypes {
    fun label(type: String): String = type
}

package app.ui

/**
 * What the edition drawer and the mode rows call to switch the content mode, or to leave the
 * current one; the host that shows the modes implements it.
 */
interface ContentModeExitHandler {
    /** Switches to [mode] and stores it. */
    fun setMode(mode: ContentMode)

    /** Leaves the current mode. */
    fun exit()
}

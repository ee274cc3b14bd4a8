package app.ui

// Default callback that ignores the entry it receives
object EmptySemanticsAction : Function1<PlaybackSettingsEntry, Unit> {
    /**
     * Does nothing with the entry, so invoking this callback has no effect.
     */
    fun onSemanticsApplied(entry: PlaybackSettingsEntry) {}

    override fun invoke(p1: PlaybackSettingsEntry) = onSemanticsApplied(p1)
}

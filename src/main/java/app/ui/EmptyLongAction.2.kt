package app.ui

// Callback that ignores the value it receives.
internal val EmptyLongAction: (Long) -> Unit = {}

package app.ui

/**
 * Visibility of a fading overlay: shown at full opacity, pending (about to hide) or idle. FadeLambda
 * snaps to full opacity for Shown and fades out for the other two; StateFilterFlow narrows
 * untyped flows to these values.
 */
sealed interface VisibilityState {
    data object Shown : VisibilityState

    data object Pending : VisibilityState

    data object Idle : VisibilityState
}

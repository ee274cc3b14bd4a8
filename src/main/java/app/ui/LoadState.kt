/*
 * Lists the three rendering states a cover image can be in.
 */
package app.ui

enum class LoadState {
    Loaded,
    Fallback,
    Loading,
}

package app.ui

/** The tab shown under the danmaku input: the system keyboard, the emoji grid or the style options. */
enum class PickerTab {
    Keyboard,
    Emoji,
    Style,
}

package app.ui

/** The style slots of a TypefaceBundle, one typeface each. */
enum class TypefaceSlot {
    NORMAL,
    MEDIUM,
    BOLD,
    ITALIC,
    BOLD_ITALIC,
}

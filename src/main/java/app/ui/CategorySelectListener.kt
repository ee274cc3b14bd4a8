/*
 * Turns a two-argument select callback into one that takes a category and always passes true.
 */
package app.ui

private class CategorySelectListener(
    private val onSelect: (String, Boolean) -> Unit
) : (String) -> Unit {
    override fun invoke(category: String) {
        onSelect(category, true)
    }
}

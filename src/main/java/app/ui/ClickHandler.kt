/*
 * Click callback that calls onSelect with the item's id only when the item is not already
 * selected.
 */
package app.ui

import app.media.AnimeLine

class ClickHandler(
    private val selected: Boolean,
    private val onSelect: (String) -> Unit,
    private val item: AnimeLine
) : () -> Unit {

    override fun invoke() {
        if (!selected) {
            onSelect(item.id)
        }
    }
}

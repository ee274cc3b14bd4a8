/*
 * Callback that ignores its argument and always returns null.
 */
package app.ui

private object EmptyItemBuilder : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}

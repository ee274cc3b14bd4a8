/*
 * Returns null for every item, whatever is passed in.
 */
package app.ui

@Suppress("UNCHECKED_CAST")
internal object ItemBuilderIdentity : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}

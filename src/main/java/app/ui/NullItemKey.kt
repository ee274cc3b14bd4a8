/*
 * Item-to-key function that ignores its argument and always returns null.
 */
package app.ui

object NullItemKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}

/*
 * Content mapper that returns null for any input.
 */
package app.ui

object NullContentMapper : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}

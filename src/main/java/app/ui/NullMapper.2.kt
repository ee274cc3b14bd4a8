/*
 * Maps every input, including null, to null.
 */
package app.ui

object NullMapper : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? {
        return null
    }
}

/*
 * Returns null for any argument, so every item gets the same content type.
 */
package app.ui

internal object NullContentType : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? = null
}

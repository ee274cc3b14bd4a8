/*
 * Function object that ignores its argument and always returns null as Void?.
 */
package app.ui

object NullMapper : (Any?) -> Void? {
    override fun invoke(value: Any?): Void? = null
}

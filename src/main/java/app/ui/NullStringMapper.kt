/*
 * A shared string mapper that returns null for every input.
 */
package app.ui

object NullStringMapper : (String) -> String? {
    override fun invoke(value: String): String? = null
}

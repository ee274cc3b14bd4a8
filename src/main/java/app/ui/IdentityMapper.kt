/*
 * Returns each String it is given unchanged, as the same reference.
 */
package app.ui

object IdentityMapper : (String) -> String {
    override fun invoke(value: String): String {
        return identity(value)
    }

    fun identity(value: String): String = value
}

/*
 * Returns the given Int unchanged; toInteger does no conversion of its own.
 */
package app.ui

object IntIdentityMapper {
    fun toInteger(i: Int): Int {
        return i
    }
}

/*
 * Function object that returns the Int it is given unchanged.
 */
package app.ui

internal object IntBoxer : (Int) -> Int {
        fun boxInt(i: Int): Int = i
        override fun invoke(p1: Int): Int {
            return boxInt(p1)
        }
    }

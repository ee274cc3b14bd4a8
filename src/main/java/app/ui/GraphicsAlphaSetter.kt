package app.ui

import androidx.compose.ui.graphics.c_2

/**
 * Calls d with 0F when hidden and 1F otherwise, never a value between.
 */
class GraphicsAlphaSetter(private val hidden: Boolean) : (c_2) -> Unit {
    override fun invoke(p1: c_2) {
        p1.d(if (hidden) 0F else 1F)
    }
}

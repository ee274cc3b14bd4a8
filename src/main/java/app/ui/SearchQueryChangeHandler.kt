package app.ui

import androidx.compose.runtime.MutableState
import m0.q_2
import m0.r_2

class SearchQueryChangeHandler(private val session: MutableState<Any?>) : (q_2) -> Unit {
    override fun invoke(p1: q_2) {
        // Each change overwrites session; no earlier value is kept.
        session.value = r_2.b(p1)
    }
}

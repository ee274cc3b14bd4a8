package app.ui

import H.j1_2
import H.o0_2

/**
 * Singleton for any () -> o0_2 slot; each call re-runs j1_2.a(0), keeping nothing.
 */
object DefaultStateProvider : () -> o0_2 {
    override fun invoke(): o0_2 = j1_2.a(0)
}

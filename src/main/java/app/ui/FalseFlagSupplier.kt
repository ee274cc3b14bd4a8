package app.ui

import H.r0_2
import H.t1_2

/**
 * Same as FalseFlowSupplier: t1_2.j(false) is evaluated anew per call.
 */
object FalseFlagSupplier : () -> r0_2<Boolean> {
    override fun invoke(): r0_2<Boolean> = t1_2.j(false)
}

package app.ui

import H.r0_2
import H.t1_2

/**
 * Calls t1_2.j(false) again on every invocation instead of caching one result.
 */
object FalseFlowSupplier : () -> r0_2<Boolean> {
    override fun invoke(): r0_2<Boolean> = t1_2.j(false)
}

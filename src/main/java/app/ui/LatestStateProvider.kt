package app.ui

import H.r0_2
import H.t1_2

/**
 * Each call passes the fixed string "latest" to t1_2.j afresh; nothing cached.
 */
object LatestStateProvider : () -> r0_2 {
    override fun invoke(): r0_2 = t1_2.j("latest", null, 2, null)
}

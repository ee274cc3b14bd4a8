/*
 * Records each ThreadContextElement with the value its update returned, in fold order, so restore
 * can undo them last-installed-first.
 */
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal class ThreadState(
    @JvmField val context: CoroutineContext,
    size: Int
) {
    private var index = 0
    private val values = arrayOfNulls<Any?>(size)
    private val elements = arrayOfNulls<ThreadContextElement<Any?>?>(size)

    fun append(element: ThreadContextElement<Any?>, value: Any?) {
        values[index] = value
        elements[index] = element
        index++
    }

    fun restore(context: CoroutineContext) {
        // Walk elements in reversed order
        for (index in elements.indices.reversed()) {
            // The !! needs append to have filled every slot, so size must equal the element count.
            elements[index]!!.restoreThreadContext(context, values[index])
        }
    }
}

/*
 * Installs a coroutine context's ThreadContextElement values on the current thread and undoes
 * them. The count gives 0, the single element itself, or a number. updateThreadContext turns that
 * into a marker, one element's saved value, or a ThreadState holding all of them, and
 * restoreThreadContext reverses whichever one it receives.
 */
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

private val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

private val countAll: (Any?, CoroutineContext.Element) -> Any? = { countOrElement, element ->
    if (element !is ThreadContextElement<*>) countOrElement else {
        val count = countOrElement as? Int ?: 1
        // The fold starts at 0. With three elements it goes from 0 to the first element, then 2
        // (the element is not an Int, so 1 + 1), then 3.
        if (count == 0) element else count + 1
    }
}

internal fun CoroutineContext.countThreadContextElements(): Any =
    fold(0, countAll)!!

private val findOne: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? =
    { last, element ->
        last ?: element as? ThreadContextElement<*>
    }

private val updateState: (ThreadState, CoroutineContext.Element) -> ThreadState = { state, element ->
    if (element is ThreadContextElement<*>) {
        @Suppress("UNCHECKED_CAST")
        val elem = element as ThreadContextElement<Any?>
        state.append(elem, elem.updateThreadContext(state.context))
    }
    state
}

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    val countOrElement = oldState ?: context.countThreadContextElements()
    return when {
        // With no elements, the marker makes restoreThreadContext do nothing.
        countOrElement === 0 -> NO_THREAD_ELEMENTS
        countOrElement is Int -> context.fold(ThreadState(context, countOrElement), updateState)
        else -> {
            @Suppress("UNCHECKED_CAST")
            (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }
}

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        oldState.restore(context)
        return
    }

    // With a single element, oldState is that element's saved value, so the element is found again
    // as the first ThreadContextElement in the context.
    val element = context.fold(null, findOne)

    @Suppress("UNCHECKED_CAST")
    (element as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
}

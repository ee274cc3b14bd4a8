/*
 * Wraps a downstream collector so that each value goes through collectWithContext with the given
 * context. The thread-context element count is computed once and reused for every emit.
 */
package flow

import coroutines.countThreadContextElements
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

// Forwards every value to the downstream collector inside the given context.
internal class PlaybackSession(
    collector: FlowCollector<Any?>,
    private val context: CoroutineContext
) : FlowCollector<Any?> {
    private val contextCount = context.countThreadContextElements()
    private val block: suspend (Any?) -> Unit = { value ->
        collector.emit(value)
    }

    override suspend fun emit(value: Any?) {
        collectWithContext(context, value, contextCount, block)
    }
}

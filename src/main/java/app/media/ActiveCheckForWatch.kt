package app.media

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive

// Reports whether the job of the captured coroutine context is still active.
internal class ActiveCheckForWatch(private val context: CoroutineContext) : () -> Boolean {
    /**
     * Checked per call; a context without a Job always reports true.
     */
    override fun invoke(): Boolean = context.isActive
}

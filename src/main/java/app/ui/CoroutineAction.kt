package app.ui

import kotlinx.coroutines.CoroutineScope

/** A step that a screen launches in its coroutine scope. */
interface CoroutineAction {
    suspend fun invokeOn(scope: CoroutineScope)
}

/** A step that reports its failure as a result instead of throwing. */
interface SuspendAction {
    suspend fun invokeOn(scope: CoroutineScope): Result<Unit>
}

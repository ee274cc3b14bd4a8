package app.ui

import kotlinx.coroutines.CoroutineScope

/** A step that a screen launches in its coroutine scope. */
interface CoroutineAction {
    suspend fun invokeOn(scope: CoroutineScope)
}

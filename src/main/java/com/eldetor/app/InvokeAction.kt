/*
 * Runs the given action inside the caller's coroutine and returns its result unchanged.
 */
package com.eldetor.app

import kotlinx.coroutines.CoroutineScope

internal suspend fun <T> CoroutineScope.invokeAction(action: () -> T): T {
    return action();
}

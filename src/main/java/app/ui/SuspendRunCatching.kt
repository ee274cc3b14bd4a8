package app.ui

// Runs [cleanup] first (its failures propagate), then [block]; a non-cancellation failure of [block] yields null.
suspend fun <T> runCatchingSuspend(
    cleanup: suspend () -> Unit,
    block: suspend () -> T,
): T? {
    cleanup()
    return try {
        block()
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}

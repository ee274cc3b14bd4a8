package app.ui

import app.media.ContentRepository
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

internal class RetryLoopCoroutine(
    private val repository: ContentRepository,
) {
    suspend fun invokeWith() {
        try {
            repository.fetchAccount()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // failures are ignored; the next attempt follows after the delay
        }
        while (true) {
            delay(30_000L)
            try {
                repository.fetchAccount()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // failures are ignored; the next attempt follows after the delay
            }
        }
    }
}

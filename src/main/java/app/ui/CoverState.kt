package app.ui

import android.graphics.Bitmap
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CancellationException

/** What a cover holds for [url]: its bitmap, once loaded, and whether a load failed. */
data class CoverState(val url: String, val bitmap: Bitmap?, val failed: Boolean) {
    fun asFailed(): CoverState = copy(failed = true)

    fun withBitmap(loaded: Bitmap?): CoverState = if (loaded == null) this else copy(bitmap = loaded)

    fun loadState(hasFallback: Boolean): LoadState = coverLoadState(url, bitmap != null, failed, hasFallback)
}

/**
 * A bitmap already held is kept; otherwise [load] runs, and a load that fails or gives nothing
 * calls [onFailure].
 */
suspend fun loadCoverBitmap(current: Bitmap?, load: suspend () -> Bitmap?, onFailure: () -> Unit): Bitmap? {
    if (current != null) return current
    val loaded = try {
        load()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
    if (loaded == null) onFailure()
    return loaded
}

/** The accent of a title's detail page; covers inside it fall back to the cover drawable. */
val DetailAccent = staticCompositionLocalOf<Color?> { null }

/*
 * Shows a cropped avatar bitmap, trying the given URL and then the fallback through the shared
 * image cache, and shows the bundled default drawable while no bitmap is available. A hit in the
 * memory cache sets the state during composition. A launched effect then loads the candidates in
 * order and replaces the bitmap only when a load succeeds.
 */
package app.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.R
import kotlinx.coroutines.CancellationException
import app.media.ImageCache
import app.account.Strings.text

@Composable
fun AvatarImage(
    url: String,
    fallback: String,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val cache = ImageCache.obtain(context)

    // A new generation value recomposes this and rekeys both the remembered state and the effect,
    // so memory is checked again and loading restarts.
    val generation by cache.generationFlow.collectAsState()

    // Blank entries are dropped and duplicates are merged: url "a" with fallback "a" gives ["a"],
    // and two blank inputs give an empty list, which leaves the default drawable.
    val candidates = remember(url, fallback) {
        candidateUrls(url, fallback)
    }

    // Start with the first candidate already held in memory, if any.
    var loadedBitmap by remember(cache, url, fallback, generation) {
        mutableStateOf(
            candidates
                .asSequence()
                .mapNotNull { cache.peekAvatarMemory(it) }
                .firstOrNull()
        )
    }

    LaunchedEffect(cache, url, fallback, generation) {
        // Only the first candidate is checked in memory here, and the result is handed to
        // retryWithDelay together with the loading lambda.
        val fallbackBitmap = candidates.firstOrNull()?.let { cache.peekAvatarMemory(it) }
        val loaded = retryWithDelay(fallbackBitmap, {
            // Try each candidate in turn; failures other than cancellation move on to the next one.
            var result: Bitmap? = null
            for (candidate in candidates) {
                result = try {
                    cache.loadAvatar(candidate)
                } catch (error: CancellationException) {
                    throw error
                } catch (_: Exception) {
                    null
                }
                if (result != null) break
            }
            result
        })
        // A null result keeps whatever bitmap the memory check found rather than clearing it.
        if (loaded != null) {
            loadedBitmap = loaded
        }
    }

    if (loadedBitmap != null) {
        Image(
            bitmap = loadedBitmap!!.asImageBitmap(),
            contentDescription = text(""),
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    } else {
        Image(
            painter = painterResource(R.drawable.default_avatar),
            contentDescription = text(""),
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    }
}

/** The avatar's own URL first, then the catalogue's default, each once. */
private fun candidateUrls(url: String, fallback: String): List<String> = listOf(url, fallback).filter { it.isNotBlank() }.distinct()

/*
 * Shows cropped cover art from a URL or a slide hash, with a placeholder, a fallback drawable and
 * an optional tint callback. The public overloads pass their arguments to `CoverImageContent`.
 * That function seeds its state from the image cache's memory entry for the URL. An effect keyed
 * by the URL then loads the bitmap and records the result or a failure. A second effect, keyed by
 * the bitmap, samples its pixels to report a muted tint. The state then picks the Loaded, Fallback
 * or Loading rendering.
 */
package app.ui

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.foundation.Image
import app.R
import app.media.AnimeRepository
import app.media.slideBytes
import app.media.ImageCache
import kotlin.math.max

/** Backdrop behind the default fallback drawable. */
private val placeholderBrush: Brush =
    Brush.verticalGradient(
       listOf(ComposeColor(0xFFE8EBFD), ComposeColor(0xFFDDE4FC)),
    )

/** Cover-style image whose bytes come from [AnimeRepository.slideBytes] for the slide hash [sha]. */
@Composable
fun AnimeOwnedSlideImage(
    sha: String,
    api: AnimeRepository,
    modifier: Modifier,
    fallbackRes: Int? = defaultCoverFallbackRes(),
) {
    // The prefixed hash serves as the URL and cache key, and the byte loader passes the cache's
    // `() -> Boolean` argument straight to `slideBytes`.
    CoverImageContent(
        url = "anime-slide-v1:$sha",
        loadBytes = { active -> api.slideBytes(sha, active) },
        modifier = modifier,
        contentScale = ContentScale.Crop,
        placeholderColor = ComposeColor(0xFFEDEDED),
        onTint = null,
        onRetry = null,
        fallbackRes = fallbackRes,
    )
}

/** Cropped cover art. Shows [fallbackRes] if the URL is blank or the load fails. */
@Composable
fun CoverImage(
    url: String,
    modifier: Modifier = Modifier,
    onTint: ((ComposeColor) -> Unit)? = null,
    fallbackRes: Int? = defaultCoverFallbackRes(),
) {
    // Goes to the full overload with Crop scaling, the default placeholder colour and no retry
    // callback.
    CoverImage(
        url = url,
        modifier = modifier,
        contentScale = ContentScale.Crop,
        onTint = onTint,
        fallbackRes = fallbackRes,
    )
}

/**
 * Full image load path with explicit scaling and placeholder tint.
 *
 * [onRetry] is invoked after a failed load.
 */
@Composable
fun CoverImage(
    url: String,
    modifier: Modifier,
    contentScale: ContentScale,
    placeholderColor: ComposeColor = ComposeColor(0xFFEDEDED),
    onTint: ((ComposeColor) -> Unit)? = null,
    onRetry: (() -> Unit)? = null,
    fallbackRes: Int? = defaultCoverFallbackRes(),
) {
    CoverImageContent(
        url = url,
        modifier = modifier,
        contentScale = contentScale,
        placeholderColor = placeholderColor,
        onTint = onTint,
        onRetry = onRetry,
        fallbackRes = fallbackRes,
    )
}

/**
 * When `loadBytes` is null, the bitmap is fetched by URL through `cache.loadBitmap`; otherwise the
 * cache is given the byte loader.
 */
@Composable
private fun CoverImageContent(
    url: String,
    modifier: Modifier,
    contentScale: ContentScale,
    placeholderColor: ComposeColor,
    onTint: ((ComposeColor) -> Unit)?,
    onRetry: (() -> Unit)?,
    fallbackRes: Int? = defaultCoverFallbackRes(),
    loadBytes: ((() -> Boolean) -> ByteArray)? = null,
) {
    val ctx = LocalContext.current
    // The cache handle is looked up again only when the application context changes.
    val cache = remember(ctx.applicationContext) { ImageCache.obtain(ctx) }
    // Start from the cached bitmap, if there is one.
    var loaded by remember(url) {
        // The state is keyed by `url`, so a new URL resets it. A blank URL skips the cache peek
        // and starts with no bitmap and no failure.
        mutableStateOf(CoverState(url, if (url.isBlank()) null else cache.peekCoverMemory(url), false))
    }
    // Lets the running effect call the newest `onRetry` without restarting the load.
    val currentOnRetry by rememberUpdatedState(onRetry)

    // Changing `url` cancels the running load and starts one for the new URL.
    LaunchedEffect(url) {
        // A blank URL never loads, so the state keeps a null bitmap and is not marked failed.
        if (url.isBlank()) return@LaunchedEffect
        val result = loadCoverBitmap(
            loaded.bitmap,
            {
                if (loadBytes != null) {
                    cache.loadCoverWithCallback(url, loadBytes)
                } else {
                    cache.loadBitmap(url)
                }
            },
            {
                // On failure, the state is marked failed before the retry callback runs.
                loaded = loaded.asFailed()
                currentOnRetry?.invoke()
            },
        )
        loaded = loaded.withBitmap(result)
    }

    val bitmap = loaded.bitmap

    // Average a coarse grid of pixels and report a muted tint of that colour through `onTint`.
    LaunchedEffect(bitmap) {
        val bmp = bitmap ?: return@LaunchedEffect
        if (onTint == null) return@LaunchedEffect
        var rSum = 0L; var gSum = 0L; var bSum = 0L; var count = 0
        // Stepping by a 24th of each side gives about 24 samples per axis. For a 1000x600 bitmap,
        // stepX is 41 and stepY is 25, which gives 25 columns and 24 rows, or 600 samples. A side
        // under 24 px samples every pixel.
        val stepY = max(1, bmp.height / 24)
        val stepX = max(1, bmp.width / 24)
        var i = 0
        while (i < bmp.height) {
            var j = 0
            while (j < bmp.width) {
                val px = bmp.getPixel(j, i)
                rSum += Color.red(px)
                gSum += Color.green(px)
                bSum += Color.blue(px)
                count++
                j += stepX
            }
            i += stepY
        }
        val hsv = FloatArray(3)
        // Integer division truncates each channel average.
        val rAvg = (rSum / count).toInt(); val gAvg = (gSum / count).toInt(); val bAvg = (bSum / count).toInt()
        Color.RGBToHSV(rAvg, gAvg, bAvg, hsv)
        // Saturation is clamped to 0.30–0.65 and value is fixed at 0.4. A fully saturated red
        // therefore becomes saturation 0.65 at value 0.4.
        hsv[1] = hsv[1].coerceIn(0.30f, 0.65f)
        hsv[2] = 0.4f
        onTint(ComposeColor(Color.HSVToColor(hsv)))
    }

    // A fallback counts as available only when `fallbackRes` is non-null.
    val state = loaded.loadState(fallbackRes != null)

    when (state) {
        LoadState.Loaded -> Box(
            modifier = modifier.background(placeholderColor),
        ) {
            if (bitmap != null) {
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = contentScale,
                )
            }
        }
        LoadState.Fallback -> Box(
            modifier = if (fallbackRes != R.drawable.cover_fallback) {
                modifier.background(placeholderColor)
            } else {
                modifier.background(placeholderBrush)
            },
            contentAlignment = Alignment.Center,
        ) {
            if (fallbackRes != null) {
                Image(
                    painter = painterResource(fallbackRes),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                )
            }
        }
        // While loading, only the placeholder colour is drawn.
        LoadState.Loading -> Box(modifier = modifier.background(placeholderColor))
    }
}

/** Default fallback drawable, only provided inside a [DetailAccent] scope. */
@Composable
private fun defaultCoverFallbackRes(): Int? =
    if (DetailAccent.current != null) R.drawable.cover_fallback else null

/**
 * `loaded` takes precedence over `failed`. Fallback needs a fallback resource and either a blank
 * URL or a failure. For example, a failed load with no fallback stays Loading.
 */
fun coverLoadState(url: String, loaded: Boolean, failed: Boolean, hasFallback: Boolean): LoadState =
    when {
        loaded -> LoadState.Loaded
        hasFallback && (url.isBlank() || failed) -> LoadState.Fallback
        else -> LoadState.Loading
    }

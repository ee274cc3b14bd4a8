/*
 * Clears the image, video-span and preview caches on the IO dispatcher. It then stores the
 * remaining image disk and video-span byte count in longState and sets tabTitle to a result
 * message.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.account.Strings
import app.media.ImageCache
import app.media.PreviewCacheCleaner
import app.media.VideoSpanCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SyncCacheAction(private val imageCache: ImageCache, private val context: Context, private val longState: MutableLongState, private val tabTitle: MutableState<String?>, private val syncFlag: MutableState<Boolean>) {
                    suspend operator fun invoke(scope: CoroutineScope) {
                        try {
                            // Clearing and measuring run in separate IO blocks, so the size is
                            // read only after all three clears have returned.
                            withContext(Dispatchers.IO) {
                                imageCache.clearAll()
                                VideoSpanCache.instance.clearCache(context)
                                PreviewCacheCleaner.INSTANCE.clearPreviewCache(context)
                            }
                            val size = withContext(Dispatchers.IO) {
                                imageCache.diskSize + VideoSpanCache.instance.getCacheBytes(context)
                            }
                            longState.longValue = size
                            tabTitle.value = Strings.text("copy_0f0d83a17d0b")
                        } catch (e: kotlinx.coroutines.CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            tabTitle.value = Strings.text("copy_0c320e067738")
                        } finally {
                            // Runs on success, failure and cancellation, so syncFlag never stays
                            // true after the call ends.
                            syncFlag.value = false
                        }
                    }
                }

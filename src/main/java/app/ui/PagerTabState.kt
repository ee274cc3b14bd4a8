/*
 * Tracks where each tab lies inside a container and animates a selection indicator between tabs.
 * Tab and container layout coordinates are registered, updateRects turns them into
 * container-relative rectangles, and indicatorRect blends from the previous tab's rectangle to the
 * selected one by progress. selectKey sets up a transition and animateToTarget runs it, then
 * clears it. Rectangles, the selected key, the transition key and progress are snapshot state, so
 * readers recompose when they change; the coordinate map is a plain map that is not observed.
 */
package app.ui

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.flow.first

class PagerTabState(
    initialKey: String,
) {
    /**
     * Container coordinates; every rectangle is measured relative to these, and nothing is
     * measured while they are missing or detached.
     */
    var layoutCoordinates: LayoutCoordinates? = null

    var selectedKey: String
        by mutableStateOf(initialKey)

    /**
     * During a transition this holds the key being animated away from, not the destination; null
     * means no transition is running.
     */
    var targetKey:
            String? by mutableStateOf<String?>(null)

    /**
     * Gap between the visible indicator and the previous tab's rectangle at the moment of
     * selection, letting a new transition begin where the indicator was drawn.
     */
    var indicatorOffset: Rect by mutableStateOf(Rect.Zero)

    var progress: Float
        get() = progressAnim.floatValue
        set(value) {
            progressAnim.floatValue = value
        }

    val progressAnim:
            MutableFloatState =
        mutableFloatStateOf(1f)
    val coordinatesByKey:
            MutableMap<String, LayoutCoordinates> = LinkedHashMap<String, LayoutCoordinates>()
    /**
     * Snapshot map, so rectangle changes invalidate anything that reads indicatorRect or allRects.
     */
    val rectsByKey = mutableStateMapOf<String, Rect>()

    // Rect of the selected tab, blended from the previous tab's rect while the animation runs.
    val indicatorRect: Rect?
        get() {
            val selected = rectsByKey[selectedKey] ?: return null
            val fromKey = targetKey
            if (fromKey != null) {
                val fromRect = rectsByKey[fromKey]
                if (fromRect != null) {
                    // Starts from the previous rect shifted by the stored offset; at progress 0
                    // this equals the indicator position shown when the selection changed.
                    return lerp(
                        Rect(
                            fromRect.left + indicatorOffset.left,
                            fromRect.top + indicatorOffset.top,
                            fromRect.right + indicatorOffset.right,
                            fromRect.bottom + indicatorOffset.bottom
                        ),
                        selected,
                        progress
                    )
                }
            }
            return selected
        }

    fun updateProgress(value: Float) {
        progressAnim.floatValue = value
    }

    fun allRects(): List<Rect> = rectsByKey.values.toList()

    fun updateLayoutCoordinates(coordinates: LayoutCoordinates) {
        layoutCoordinates = coordinates
        updateRects()
    }

    fun putCoordinates(
        key: String,
        coordinates: LayoutCoordinates,
    ) {
        coordinatesByKey[key] = coordinates
        updateRects()
    }

    fun removeKey(key: String) {
        coordinatesByKey.remove(key)
        rectsByKey.remove(key)
    }

    fun selectKey(key: String, animate: Boolean) {
        if (key == selectedKey) {
            return
        }
        // Captured before selectedKey changes, because the offset below needs the indicator
        // rectangle as it is currently drawn.
        val currentIndicatorRect = indicatorRect
        val previousRect = rectsByKey[selectedKey]
        val previousKey = selectedKey
        // Only animates when asked and when both tabs already have rectangles; otherwise the
        // indicator jumps.
        targetKey = if (!animate || !rectsByKey.containsKey(previousKey) || !rectsByKey.containsKey(
                key
            )
        ) null else previousKey
        // Example: indicator drawn at left 30 mid-transition, previous tab at left 0, gives offset
        // left 30, so the next transition also starts at 30.
        indicatorOffset = if (currentIndicatorRect != null && previousRect != null) Rect(
            currentIndicatorRect.left - previousRect.left,
            currentIndicatorRect.top - previousRect.top,
            currentIndicatorRect.right - previousRect.right,
            currentIndicatorRect.bottom - previousRect.bottom
        ) else Rect.Zero
        selectedKey = key
        // 0 starts the transition at the old position; 1 shows the new tab at once.
        progress = if (targetKey == null) 1f else 0f
    }

    fun putRect(key: String, rect: Rect) {
        rectsByKey[key] = rect
    }

    /**
     * Reads progress as a fractional index into keys: with three keys, 1.25 blends the second and
     * third rectangles by 0.25.
     */
    fun interpolateRect(keys: List<String>, progress: Float): Rect? {
        if (keys.isEmpty()) {
            return null
        }
        // Clamping keeps startIndex inside the list, so out-of-range progress lands on the first
        // or last key.
        val clamped = progress.coerceIn(0f, keys.lastIndex.toFloat())
        val startIndex = clamped.toInt()
        val fraction = clamped - startIndex
        val startRect = rectsByKey[keys[startIndex]]
        // An exact index, or the last key, has no following rectangle to blend with.
        if (fraction == 0f || startIndex == keys.lastIndex) {
            return startRect
        }
        val endRect = rectsByKey[keys[startIndex + 1]]
        // If one rectangle is missing, the other is returned unblended; null only when both are
        // missing.
        return if (startRect != null && endRect != null) lerp(
            startRect,
            endRect,
            fraction
        ) else startRect ?: endRect
    }

    /**
     * Suspends until no transition is pending, including one that is already clear when called.
     */
    suspend fun awaitTargetCleared() {
        snapshotFlow { targetKey == null }.first { it }
    }

    /**
     * Runs progress from 0 to 1 over 180 ms when a transition is set; either way it ends with no
     * transition and progress 1.
     */
    suspend fun animateToTarget() {
        if (targetKey != null) {
            animate(
                initialValue = 0f,
                targetValue = 1f,
                animationSpec = tween(durationMillis = 180),
            ) { value, _ ->
                updateProgress(value)
            }
        }
        targetKey = null
        progress = 1f
    }

    /**
     * Recomputes every rectangle; called after new container or tab coordinates arrive.
     */
    fun updateRects() {
        val currentCoordinates =
            layoutCoordinates?.takeIf { it.isAttached } ?: return
        coordinatesByKey.forEach { (tabKey, tabCoordinates) ->
            if (tabCoordinates.isAttached) {
                putRect(
                    tabKey,
                    currentCoordinates.localBoundingBoxOf(
                        sourceCoordinates = tabCoordinates,
                        clipBounds = false
                    )
                )
            } else {
                // Detached tabs lose their rectangle, so indicatorRect returns null if the
                // selected tab is detached.
                rectsByKey.remove(tabKey)
            }
        }
    }
}

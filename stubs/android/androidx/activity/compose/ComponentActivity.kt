// Stand-in for androidx.activity.compose.setContent (Android-only): the composition is hosted in an
// ImageComposeScene sized like the activity's screen, with the Android-only composition locals
// provided (LocalContext = the activity, LocalConfiguration, LocalView, LocalLifecycleOwner), and a
// saveable-state registry whose values (rememberSaveable) the activity saves and the activity that
// recreates it gets back. The recreated activity gets the same Bundle in memory, so the registry takes
// any value (the desktop Compose types that Android makes Parcelable, such as a state or a lazy key,
// are not here).
// Effects and recomposition run on the main looper; ActivityScene draws frames by the looper's clock
// and takes pointer and key input.
package androidx.activity.compose

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.SemanticsOwner
import androidx.compose.ui.unit.Density
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.Dispatchers
import org.jetbrains.skia.Image
import kotlin.math.roundToInt

fun ComponentActivity.setContent(parent: CompositionContext? = null, content: @Composable () -> Unit) {
    val existing = ActivityScene.of(this)
    if (existing != null) existing.setContent(content) else ActivityScene(this, content)
}

@OptIn(ExperimentalComposeUiApi::class, InternalComposeUiApi::class)
class ActivityScene internal constructor(val activity: ComponentActivity, content: @Composable () -> Unit) {
    private val density = activity.resources.displayMetrics.density
    private val configuration = activity.resources.configuration
    val width = (configuration.screenWidthDp * density).roundToInt()
    val height = (configuration.screenHeightDp * density).roundToInt()
    private val scene = ImageComposeScene(width, height, Density(density), Dispatchers.Main)
    @Suppress("UNCHECKED_CAST")
    private val saveable = SaveableStateRegistry(activity.savedState?.getSerializable(SAVED) as Map<String, List<Any?>>?) { true }

    init {
        activity.setContentView(FrameLayout(activity))
        // The window's views take the screen's size, as the scene does (LocalView's root size).
        activity.window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(0, 0, width, height)
        }
        setContent(content)
        scenes[activity] = this
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                scenes.remove(activity)
                scene.close()
            }
        })
    }

    fun setContent(content: @Composable () -> Unit) {
        scene.setContent {
            CompositionLocalProvider(
                LocalContext provides activity,
                LocalConfiguration provides configuration,
                LocalView provides activity.window.decorView,
                LocalLifecycleOwner provides activity,
                LocalSaveableStateRegistry provides saveable,
            ) {
                content()
            }
        }
    }

    /** Puts the composition's saveable values into the activity's [outState]. */
    fun saveState(outState: Bundle) = outState.putSerializable(SAVED, HashMap(saveable.performSave()))

    /** The scene's semantics trees, to find what is shown (text, bounds) in tests. */
    val semanticsOwners: Collection<SemanticsOwner> get() = scene.semanticsOwners

    /** Draws a frame at the main looper's clock, running the recompositions and layouts due. */
    fun render(): Image = redrawnOnRectListMiss { scene.render(SystemClock.uptimeMillis() * 1_000_000L) }

    fun press(x: Float, y: Float) = pointer(PointerEventType.Press, x, y)

    fun move(x: Float, y: Float) = pointer(PointerEventType.Move, x, y)

    fun release(x: Float, y: Float) = pointer(PointerEventType.Release, x, y)

    private fun pointer(type: PointerEventType, x: Float, y: Float) {
        scene.sendPointerEvent(type, Offset(x, y), timeMillis = SystemClock.uptimeMillis(), type = PointerType.Touch)
    }

    /**
     * Compose 1.12's rect tracking (androidx.compose.ui.spatial) can lose a node's parent in its rect
     * list when the parent leaves placement in the frame that positions the child ("LayoutNode N not
     * found in RectList", "Inserted child N without valid parent index or parent M not found", thrown
     * while the layout places nodes): the frame is drawn again, the layout resuming where it stopped.
     */
    private fun <T> redrawnOnRectListMiss(step: () -> T): T {
        repeat(3) {
            try {
                return step()
            } catch (e: RuntimeException) {
                if (e.stackTrace.take(3).none { it.className.startsWith("androidx.compose.ui.spatial.") }) throw e
            }
        }
        return step()
    }

    /** Sends a key press and release. */
    fun key(key: Key): Boolean {
        val handled = scene.sendKeyEvent(KeyEvent(key, KeyEventType.KeyDown))
        scene.sendKeyEvent(KeyEvent(key, KeyEventType.KeyUp))
        return handled
    }

    /** Types [text] into the focused field, a typed-key event a character. */
    fun type(text: String) {
        text.forEach { char ->
            val event = java.awt.event.KeyEvent(keySource, java.awt.event.KeyEvent.KEY_TYPED, SystemClock.uptimeMillis(), 0, java.awt.event.KeyEvent.VK_UNDEFINED, char)
            scene.sendKeyEvent(KeyEvent(Key.Unknown, KeyEventType.Unknown, char.code, nativeEvent = event))
        }
    }

    companion object {
        private const val SAVED = "androidx.compose.runtime.saveable"

        private val scenes = LinkedHashMap<ComponentActivity, ActivityScene>()
        private val keySource by lazy { java.awt.Canvas() }

        @JvmStatic
        fun of(activity: ComponentActivity): ActivityScene? = scenes[activity]

        /** The scene of the newest activity that still has one. */
        @JvmStatic
        fun current(): ActivityScene? = scenes.values.lastOrNull()
    }
}

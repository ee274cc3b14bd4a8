// The start's screen driver (a host for the app, not part of it): boots the manifest's launcher
// Activity in Robolectric and runs text commands against it, one a line:
// tap X Y, swipe X1 Y1 X2 Y2 MS, text STRING, key NAME, back, wait MS, shot FILE.png, quit, and
// pick [FILE]: the device's answer to the open picker (the album's), through the activity result:
// the file named, or a cancel without one.
// Coordinates are the screen's pixels. `wait` runs the main looper and the scene clock forward frame
// by frame (and lets as much real time pass, for the app's background work).
package host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.ActivityScene
import androidx.compose.ui.input.key.Key
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.PrintStream
import java.time.Duration

class Screen private constructor(private val out: PrintStream) {
    private val controllers = ArrayList<ActivityController<out Activity>>()

    val activity: Activity get() = controllers.last().get()

    /** Runs commands until `quit` or the end of the input. */
    fun run(input: BufferedReader) {
        while (true) {
            val line = input.readLine() ?: return
            if (!execute(line)) return
        }
    }

    /** Runs one command; false after `quit`. */
    fun execute(line: String): Boolean {
        val words = line.trim().split(Regex("\\s+"))
        val args = words.drop(1)
        when (words[0].lowercase()) {
            "" -> {}
            "quit" -> return false
            "wait" -> frames(args[0].toLong())
            "tap" -> {
                val (x, y) = args.map { it.toFloat() }
                scene()?.press(x, y)
                frames(FRAME_MS)
                scene()?.release(x, y)
                frames(FRAME_MS)
            }
            "swipe" -> {
                val (x1, y1, x2, y2) = args.take(4).map { it.toFloat() }
                val steps = (args[4].toLong() / FRAME_MS).coerceAtLeast(1)
                scene()?.press(x1, y1)
                for (step in 1..steps) {
                    frames(FRAME_MS)
                    scene()?.move(x1 + (x2 - x1) * step / steps, y1 + (y2 - y1) * step / steps)
                }
                scene()?.release(x2, y2)
                frames(FRAME_MS)
            }
            "text" -> {
                scene()?.type(line.trim().substringAfter(' ', ""))
                frames(FRAME_MS)
            }
            "key" -> {
                if (args[0].equals("back", ignoreCase = true)) back() else scene()?.key(KEYS.getValue(args[0].lowercase()))
                frames(FRAME_MS)
            }
            "back" -> {
                back()
                frames(FRAME_MS)
            }
            "shot" -> shot(File(args[0]))
            "pick" -> {
                val request = shadowOf(activity).nextStartedActivityForResult
                if (request == null) out.println("no picker open") else shadowOf(activity).receiveResult(request.intent,
                    if (args.isEmpty()) Activity.RESULT_CANCELED else Activity.RESULT_OK, args.firstOrNull()?.let { Intent().setData(Uri.fromFile(File(it).absoluteFile)) })
                frames(FRAME_MS)
            }
            else -> out.println("unknown command: $line")
        }
        return true
    }

    private fun scene(): ActivityScene? = (activity as? ComponentActivity)?.let { ActivityScene.of(it) }

    private fun back() {
        val current = activity
        if (current is ComponentActivity) current.onBackPressedDispatcher.onBackPressed() else current.onBackPressed()
    }

    /** Runs the looper and the scene for [ms] of the app's clock, following activity changes. */
    fun frames(ms: Long) {
        var left = ms
        while (left > 0) {
            val step = minOf(FRAME_MS, left)
            Thread.sleep(step)
            ShadowLooper.idleMainLooper(step, java.util.concurrent.TimeUnit.MILLISECONDS)
            follow()
            scene()?.render()?.close()
            left -= step
        }
    }

    /** Starts what the current activity started, and drops activities that finished. */
    private fun follow() {
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        if (started != null) {
            val name = started.component?.className ?: return
            controllers += Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), started).setup()
        }
        val finished = controllers.filter { it.get().isFinishing }
        if (finished.size < controllers.size) {
            finished.forEach { it.pause().stop().destroy() }
            controllers.removeAll(finished)
        }
    }

    /** Writes the screen as PNG: the scene of a Compose activity, the view tree of another. */
    fun shot(file: File) {
        file.absoluteFile.parentFile?.mkdirs()
        val scene = scene()
        if (scene != null) {
            scene.render().use { image -> image.encodeToData()!!.use { file.writeBytes(it.bytes) } }
        } else {
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        out.println("shot ${file.path}")
    }

    companion object {
        const val FRAME_MS = 16L

        private val KEYS = mapOf(
            "enter" to Key.Enter,
            "tab" to Key.Tab,
            "backspace" to Key.Backspace,
            "del" to Key.Backspace,
            "escape" to Key.Escape,
            "up" to Key.DirectionUp,
            "down" to Key.DirectionDown,
            "left" to Key.DirectionLeft,
            "right" to Key.DirectionRight,
        )

        /** Starts the launcher Activity through the intent that the manifest declares. */
        fun launch(out: PrintStream): Screen {
            val app = RuntimeEnvironment.getApplication()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val screen = Screen(out)
            screen.controllers += Robolectric.buildActivity(
                Class.forName(intent.component!!.className).asSubclass(Activity::class.java),
                intent,
            ).setup()
            screen.frames(FRAME_MS)
            return screen
        }
    }
}

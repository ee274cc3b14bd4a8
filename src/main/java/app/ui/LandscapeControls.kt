package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class DisableAction internal constructor(private val onResult: (Any?) -> Unit) :
    (() -> Unit) {

    override operator fun invoke() {
        // Reports false, while the selection actions report true.
        onResult(false)
    }
}

class SpeedSelectAction internal constructor(
    private val onResult: (Any?) -> Unit,
    private val quality: androidx.compose.runtime.MutableState<String>
) : (() -> Unit) {

    override operator fun invoke() {
        // The quality text is set before onResult, so the result handler sees the new value.
        setQualityText(quality, "speed")
        onResult(true)
    }
}

class ResetSelectionAction internal constructor(
    private val onResult: (Any?) -> Unit,
    private val quality: androidx.compose.runtime.MutableState<String>
) : (() -> Unit) {

    override operator fun invoke() {
        setQualityText(quality, "")
        onResult(true)
    }
}

class QualitySelectAction internal constructor(
    private val onResult: (Any?) -> Unit,
    private val quality: androidx.compose.runtime.MutableState<String>
) : (() -> Unit) {

    override operator fun invoke() {
        setQualityText(quality, "quality")
        onResult(true)
    }
}

class StringCallbackAction internal constructor(private val onResult: (Any?) -> Unit) :
    (() -> Unit) {

    override operator fun invoke() {
        // Passes a fixed string to onResult rather than a Boolean.
        onResult("评论")
    }
}

class SpeedSettingRowContent internal constructor(
    private val speed: Float,
    private val onSelect: (Any?) -> Unit
) : (@Composable RowScope.() -> Unit) {

    @Composable
    override operator fun invoke(receiver: RowScope) {
        val speedOptions = listOf(0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 3.0f)
        segmentedChoices(
            speedOptions,
            speed,
            ::speedLabel,
            onSelect,
            true
        )
    }
}

class QualitySettingRowContent internal constructor(
    private val qualities: List<Int>,
    private val selectedQuality: Int,
    private val labelFor: (Int) -> String,
    private val onSelect: (Any?) -> Unit
) : (@Composable RowScope.() -> Unit) {

    @Composable
    override operator fun invoke(receiver: RowScope) {
        // Without a known list, offer only the current quality when it is valid
        val options = qualities.ifEmpty { listOf(selectedQuality).filter { it > 0 } }
        segmentedChoices(
            options,
            selectedQuality,
            labelFor,
            onSelect,
            true
        )
    }
}

class ToggleRowContent internal constructor(
    private val checked: Boolean,
    private val onCheckedChange: () -> Unit
) : (@Composable RowScope.() -> Unit) {

    @Composable
    override operator fun invoke(receiver: RowScope) {
        SettingToggleRow(checked, onCheckedChange)
    }
}

object IntToBoxedMapper : ((Int) -> Any?) {
    /**
     * Boxes an Int so it can be passed to the (Any?) -> Unit callbacks.
     */
    override operator fun invoke(p1: Int): Any? = p1
}

class ProgressSliderContent internal constructor(
    private val position: Long,
    private val duration: Long,
    private val onSeek: (Long) -> Unit,
    private val onPreview: (Long) -> Unit,
    private val favoritePosition: Long?
) : (@Composable BoxWithConstraintsScope.() -> Unit) {

    @Composable
    override operator fun invoke(receiver: BoxWithConstraintsScope) {
        app.ui.ThinSeekBar(
            position = position,
            duration = duration,
            onSeek = onSeek,
            modifier = Modifier.fillMaxSize(),
            onPreview = onPreview
        )
        // The label is drawn only for a favourite position over a positive duration, which also
        // keeps the ratio below from dividing by zero.
        if (favoritePosition != null && duration > 0L) {
            // Positions from 3,600,000 up get the wider 66.dp label; smaller ones get 48.dp.
            val markerSize = if (favoritePosition >= 3_600_000L) 66.dp else 48.dp
            // The ratio is clamped so that a favourite before the start or past the duration still
            // sits at an end of the bar.
            val ratio = (favoritePosition.toFloat() / duration.toFloat()).coerceIn(0f, 1f)
            // Center the time label over the marker, kept inside the bar's width
            val startX = 4.dp + (receiver.maxWidth - 8.dp) * ratio - markerSize / 2
            // The offset is clamped to 0..(maxWidth - markerSize) so the whole label stays on the
            // bar. maxOf keeps that range valid when the bar is narrower than the label. For
            // example, with maxWidth 208.dp, ratio 0.5 and a 48.dp label, startX = 4 + 100 - 24 =
            // 80.dp.
            Text(
                text = formatTime(favoritePosition),
                modifier = Modifier
                    .offset(x = startX.coerceIn(0.dp, maxOf(receiver.maxWidth - markerSize, 0.dp)), y = -19.dp)
                    .width(markerSize)
                    .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(4.dp))
                    .padding(vertical = 2.dp),
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }
}

object LandscapeControls {

    object QualityPixelsMapper : ((Int) -> String) {
        override operator fun invoke(p1: Int): String {
            return app.account.Strings.text("play_quality_pixels", p1)
        }
    }

    object NoOpAction : (() -> Unit) {
        private fun noop() {
        }

        override operator fun invoke() {
            this.noop()
        }
    }

    object EmptyAction : (() -> Unit) {
        private fun noop() {
        }

        override operator fun invoke() {
            this.noop()
        }
    }

    class OptionalActionInvoker(private val action: (() -> Unit)?) : (() -> Unit) {

        /**
         * A null action makes this invoker do nothing.
         */
        override operator fun invoke() {
            action?.invoke()
        }
    }
}

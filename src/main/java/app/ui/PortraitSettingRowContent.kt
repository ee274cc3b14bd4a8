package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class PortraitSettingRowContent(
    private val checked: Boolean,
    private val onReset: () -> Unit,
    private val onChange: (Boolean) -> Unit,
    private val onReportTraffic: MutableState<Boolean>,
    private val onReportRegion: MutableState<Boolean>,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        drawSettingRow(rowScope, composer, changed)
    }

    fun drawSettingRow(
        rowScope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 81) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1008600929,
                    changed,
                    -1,
                    "com.eldetor.app.ui.PlayerSettingsSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PlayerSettingsSheet.kt:78)",
                )
            }
            val isChecked = checked
            composer.startReplaceGroup(-1234566657)
            val inputsChanged: Boolean = composer.changed(onReset) or composer.changed(onChange)
            val onChange2 = onChange
            val onReset2 = onReset
            val onReportTraffic2 = onReportTraffic
            val onReportRegion2 = onReportRegion
            // Reuse the remembered callback unless one of the captured callbacks changed.
            var rememberedValue = composer.rememberedValue()
            if (inputsChanged || rememberedValue == Composer.Empty) {
                rememberedValue =
                    PortraitSettingCallback(onChange2, onReset2, onReportTraffic2, onReportRegion2)
                composer.updateRememberedValue(rememberedValue)
            }
            val callback = rememberedValue as () -> Unit
            composer.endReplaceGroup()
            SettingToggleRow.render(isChecked, callback, composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
                return
            }
            return
        }
        composer.skipToGroupEnd()
    }
}

/*
 * Renders one toggle row of the settings sheet as a composable function object. invoke hands the
 * row scope to drawSettingRow with the current composer. drawSettingRow either skips, or remembers
 * a callback built from the constructor's callbacks and state holders and passes it, with the
 * checked flag, to SettingToggleRow.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * The settings sheet's window row switch: [checked] is the mini-window setting; a flip goes the
 * row's way (the sheet's onDismissStart as [onReset], its onUnavailable as [onChange], and its
 * after-dismiss action and dismissing flag).
 */
class PortraitSettingRowContent(
    private val checked: Boolean,
    private val onReset: () -> Unit,
    private val onChange: (String) -> Unit,
    private val onReportTraffic: MutableState<(() -> Unit)?>,
    private val onReportRegion: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Passing 0 as the changed flags gives 0 and 81 = 0, which is not 16, so a call from here
        // always runs the body rather than skipping.
        drawSettingRow(rowScope, currentComposer, 0)
    }

    @Composable
    fun drawSettingRow(
        rowScope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 81) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                // Start and end trace events are only emitted while a trace is being recorded, so
                // the two stay paired.
                traceEventStart(
                    -1008600929,
                    changed,
                    -1,
                    "com.eldetor.app.ui.PlayerSettingsSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PlayerSettingsSheet.kt:78)",
                )
            }
            val isChecked = checked
            composer.startReplaceGroup(-1234566657)
            // The non-short-circuit or makes both changed checks run every time, which keeps the
            // composer's recorded slots in a stable order. Only onReset and onChange are compared
            // here.
            val inputsChanged: Boolean = composer.changed(onReset) or composer.changed(onChange)
            val onChange2 = onChange
            val onReset2 = onReset
            val onReportTraffic2 = onReportTraffic
            val onReportRegion2 = onReportRegion
            // Reuse the remembered callback unless one of the captured callbacks changed.
            var rememberedValue = composer.rememberedValue()
            // Composer.Empty means nothing has been remembered in this slot yet, as on first
            // composition.
            if (inputsChanged || rememberedValue == Composer.Empty) {
                rememberedValue =
                    PortraitSettingCallback(onChange2, onReset2, onReportTraffic2, onReportRegion2)
                composer.updateRememberedValue(rememberedValue)
            }
            // This is an unchecked cast: the remembered PortraitSettingCallback must be callable
            // as a no-argument function, or this throws ClassCastException.
            val callback = rememberedValue as () -> Unit
            composer.endReplaceGroup()
            SettingToggleRow(isChecked, callback)
            if (isTraceInProgress()) {
                traceEventEnd()
                return
            }
            return
        }
        // This is reached only when the masked flags equal 16 and the composer is skipping, so the
        // previous output is kept.
        composer.skipToGroupEnd()
    }
}

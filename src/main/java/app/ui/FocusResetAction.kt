package app.ui

import androidx.compose.ui.focus.h_2

class FocusResetAction(private val focus: h_2) {
    suspend operator fun invoke() {
        focus.e()
    }
}

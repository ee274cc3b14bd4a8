package app.ui

import androidx.compose.runtime.MutableState

/**
 * Opens the membership centre's redeem sheet (the main button of MembershipCenterLayout).
 */
class OpenSheetAction(private val sheetVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        sheetVisible.value = true
    }
}

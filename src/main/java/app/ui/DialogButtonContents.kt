package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.account.Strings

/**
 * The app's dialog button labels: the texts, for AppDialogButton(onClick, text), and the contents,
 * for AppDialogButton(onClick, content = ...). Each label is read from Strings when shown, so it
 * follows the interface language.
 */
object DialogButtonContents {
    fun confirmLabel(): String = Strings.text("confirm")

    fun cancelLabel(): String = Strings.text("cancel")

    fun dismissLabel(): String = Strings.text("dismiss")

    fun closeLabel(): String = Strings.text("close")

    fun clearLabel(): String = Strings.text("clear")

    private val confirmContent: @Composable RowScope.() -> Unit = { ButtonText(confirmLabel()) }
    private val dismissContent: @Composable RowScope.() -> Unit = { ButtonText(dismissLabel()) }
    private val closeContent: @Composable RowScope.() -> Unit = { ButtonText(closeLabel()) }
    private val clearContent: @Composable RowScope.() -> Unit = { ButtonText(clearLabel()) }

    fun confirm(): @Composable RowScope.() -> Unit = confirmContent

    fun dismiss(): @Composable RowScope.() -> Unit = dismissContent

    fun close(): @Composable RowScope.() -> Unit = closeContent

    fun clear(): @Composable RowScope.() -> Unit = clearContent
}

/** A dialog button's label; AppDialogButton gives it the slot's colour. */
@Composable
fun ButtonText(text: String) {
    Text(text)
}

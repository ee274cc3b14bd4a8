/*
 * List item that shows the show's summary as 14sp primary-colour text with a 22sp line height, or
 * a text looked up from Strings by key.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.Show

internal class TitleTextItem(
    val show: Show,
) {
    // 简介文本：为空白时显示默认文案
    @Composable
    fun LazyItemScope.renderTitle() {
        val textStr = show.summary

        // isBlank also counts a summary made only of whitespace as blank.
        val finalString = if (textStr.isBlank()) {
            Strings.text("account_5ad78db20614")
        } else {
            textStr
        }

        Text(
            text = finalString,
            color = AppColorsLocal.current.textPrimary,
            fontSize = 14.sp,
            lineHeight = 22.sp,
        )
    }
}

/*
 * Renders one task card: a rounded, padded column with a bold title, a subtitle and a full-width
 * button that calls onClick, all coloured from ThemeColors.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyItemScope
import app.account.Strings

internal class TaskItemSlot(
    private val colors: ThemeColors,
    private val onClick: () -> Unit
) {
    @Composable
    fun renderItem(scope: LazyItemScope) {
        val sharedModifier = Modifier.fillMaxWidth()
        val cardBackground = colors.cardBackground
        // Pill-shaped button: corner radius is 50 percent
        val shape = RoundedCornerShape(50)
        // The background comes before the padding, so the 24dp-rounded fill covers the padded area
        // and the content sits 24dp inside it.
        val itemModifier = sharedModifier
            .background(cardBackground, RoundedCornerShape(24.dp))
            .padding(24.dp)
        // spacedBy puts 16dp between title, subtitle and button, but no space before the first
        // child or after the last.
        Column(
            modifier = itemModifier,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = Strings.text(""),
                color = colors.titleColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = Strings.text(""),
                color = colors.subtitleColor
            )
            // The button gets a fresh fillMaxWidth modifier rather than itemModifier, so it takes
            // none of the card's background or padding.
            AppButton(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                shape = shape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = colors.buttonColor,
                    contentColor = colors.buttonTextColor
                )
            ) {
                Text(text = Strings.text(""))
            }
        }
    }
}

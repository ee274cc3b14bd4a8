package app.ui


import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The red of the page's unread marks. */
private val BadgeRed = Color(0xFFE5484D)

/** A red pill with [count] (99+ above 99), beside a label that has unread items. */
@Composable
@JvmName("CountBadge")
fun CountBadge(count: Int, modifier: Modifier = Modifier, color: Color? = null) {
    Box(
        modifier.defaultMinSize(16.dp, 16.dp).background(color ?: BadgeRed, RoundedCornerShape(8.dp)).padding(horizontal = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(if (count > 99) "99+" else count.toString(), color = Color.White, fontSize = 10.sp, lineHeight = 12.sp)
    }
}

/** A small red dot on a tab that has something new; [large] draws it at badge size. */
@Composable
fun Dot(modifier: Modifier = Modifier, large: Boolean = false) {
    Box(modifier.size(if (large) 10.dp else 6.dp).background(BadgeRed, CircleShape))
}

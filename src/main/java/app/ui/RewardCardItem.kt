/*
 * Adds one lazy-list item that draws the balance card: a gradient box with optional artwork on the
 * right, a label, the coin balance and a conditional hint, followed by a spacer. Colours come from
 * the theme objects when colors is non-null and from fixed fallbacks otherwise. The card only
 * reads its three State arguments, so it recomposes whenever their owners write them.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.account.Strings

internal fun LazyListScope.drawCard(
    colors: AnimeColors?,
    appearance: AnimeAppearance,
    coinBalance: State<Long?>,
    hasMore: State<Boolean>,
    errorState: State<UiRequestFailure?>
) {
    // The spacer shares this item with the card, so the gap scrolls and disappears together with
    // it.
    item {
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 10.dp)
                .fillMaxWidth()
                .heightIn(min = 122.dp)
                .background(
                    brush = Brush.verticalGradient(
                        if (colors != null) listOf(colors.cardGradientStart, appearance.accent) else listOf(Color(0xFFFFECAE), Color(0xFFF8C369))
                    ),
                    shape = RoundedCornerShape(10.dp)
                )
                .padding(16.dp)
        ) {
            // The artwork is left out at large font scales so the text keeps its room
            if (LocalDensity.current.fontScale <= 1.2f) {
                Image(
                    painter = painterResource(R.drawable.reward_card_art),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterEnd).size(78.dp)
                )
            }
            // This uses the same 1.2 threshold as the artwork check, so the two must change
            // together. At fontScale 1.0 the image shows and the column takes 0.7 of the width,
            // leaving room for the 78dp art. At 1.3 the image is gone and the column fills the
            // width.
            Column(
                modifier = Modifier.fillMaxWidth(if (LocalDensity.current.fontScale > 1.2f) 1f else 0.7f),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(
                    text = Strings.text(""),
                    color = if (colors != null) colors.cardLabel else Color(0xFF9C8B61),
                    fontSize = 13.sp
                )
                // A null balance renders as empty text. maxLines = 1 with horizontal scrolling
                // keeps a long number on one line that can be scrolled, instead of wrapping.
                Text(
                    text = coinBalance.value?.toString().orEmpty(),
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    color = if (colors != null) appearance.primaryText else Color(0xFF161616),
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
                // The hint is shown only while hasMore is true and errorState holds no failure;
                // either condition alone hides it.
                if (hasMore.value && errorState.value == null) {
                    Text(
                        text = Strings.text(""),
                        color = if (colors != null) appearance.hintText else Color(0xFF8D6426),
                        fontSize = 11.sp
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
    }
}

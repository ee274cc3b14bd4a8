/*
 * Draws a horizontal row of daily check-in reward cells from a JSON schedule, one cell per entry,
 * with at most 31 cells. On first layout, and whenever the day, cell count or font scale changes,
 * it scrolls the current day's cell into view if it is not already fully visible. Each cell is as
 * wide as the largest of three widths: a share of the row that fits seven cells across, the widest
 * day label, and its own reward text. The whole row is one click target, built from enabled and
 * onClick.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.rememberTextMeasurer
import app.R
import app.account.Strings
import kotlinx.coroutines.flow.first
import org.json.JSONArray
import app.ui.DurationFormat.formatDuration

@Composable fun CheckInRewardStrip(schedule:JSONArray,currentDay:Int,canClaim:Boolean,enabled:Boolean=false,onClick:()->Unit={},firstDay:Int=1){
    // Schedule entries past the 31st are never drawn.
    val count=minOf(schedule.length(),31)
    // An empty schedule draws nothing, and this also keeps coerceIn below from getting a range of
    // 0 to -1, which would throw.
    if(count==0)return
    // Index of the current day, clamped into the strip: currentDay 10, firstDay 1 and count 7 give
    // 9, clamped to 6; a currentDay before firstDay gives 0.
    val active=(currentDay-firstDay).coerceIn(0,count-1)
    val strip=rememberLazyListState()
    val theme=LocalRowColors.current
    val brush=theme.highlightColor
    val measurer=rememberTextMeasurer()
    val density=LocalDensity.current
    // Scroll the current day into view once the row has been laid out
    LaunchedEffect(currentDay,count,density.fontScale){ val layout=snapshotFlow{strip.layoutInfo}.first{it.visibleItemsInfo.isNotEmpty()};layout.visibleItemsInfo.firstOrNull{it.index==active}?.takeIf{it.offset>=layout.viewportStartOffset&&it.offset+it.size<=layout.viewportEndOffset}?:strip.animateScrollToItem(active) }
    // These styles are used both to measure text and to draw it, so measured widths match what is
    // drawn.
    val valueStyle=MaterialTheme.typography.labelLarge.copy(fontSize=12.sp,fontWeight=FontWeight.Bold)
    val labelStyle=MaterialTheme.typography.labelSmall.copy(fontSize=11.sp)
    // Widest day label, so every cell fits its label on one line
    val labelWidth=with(density){(firstDay until firstDay+count).maxOf{measurer.measure(Strings.text("account_09436b817663",it),labelStyle,maxLines=1).size.width}.toDp()}+8.dp
    // Cell indices also serve as stable item keys.
    val days=(0 until count).toList()
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        // With 360dp available and seven or more cells, this gives (360 - 6×4) / 7 = 48dp; with
        // three cells it gives (360 - 8) / 3, about 117dp.
        val itemWidth=(maxWidth-4.dp*(minOf(count,7)-1))/minOf(count,7)
        // The 4dp spacing here must stay equal to the gap subtracted in itemWidth.
        LazyRow(Modifier.fillMaxWidth().appClickable(enabled,Strings.text("copy_428e8fc45d4b"),onClick=onClick), state=strip, horizontalArrangement=Arrangement.spacedBy(4.dp)) { items(days,key={it}) { index ->
            val node=schedule.getJSONObject(index);val today=firstDay+index==currentDay;val claim=today&&canClaim;val pending=node.optBoolean("pending");val value=if(pending)"—" else "+"+node.optLong("coins")
            // The extra 12dp covers the cell's 3dp side padding on both sides.
            val valueWidth=with(density){measurer.measure(value,valueStyle,maxLines=1).size.width.toDp()}+12.dp
            // Background alpha is 0.04 for a claimable today, 0.12 for today, and 0.09 for other
            // days; only a non-claimable today gets the highlight border.
            Column(Modifier.width(maxOf(itemWidth,valueWidth,labelWidth)).heightIn(min=82.dp).background(Color(0xFF9960FF).copy(alpha=if(claim).04f else if(today).12f else .09f), RoundedCornerShape(7.dp)).border(1.dp, if(today&&!claim)brush else Color.Transparent, RoundedCornerShape(7.dp)).padding(horizontal=3.dp,vertical=8.dp), horizontalAlignment=Alignment.CenterHorizontally, verticalArrangement=Arrangement.spacedBy(8.dp)) {
                Text(if(today) Strings.text("copy_d5f5a7a01073") else Strings.text("account_09436b817663",index+firstDay),color=if(today&&!claim)brush else theme.textColor,maxLines=1,style=labelStyle)
                // The coin is dimmed while today's reward can be claimed.
                Box(Modifier.size(24.dp),Alignment.Center){ SignInCoin(Modifier.fillMaxSize().alpha(if(claim).4f else 1f)) }
                // A non-pending day with zero coins and nothing to claim shows no value line.
                if(claim||node.optLong("coins")>0||pending)Text(if(claim) Strings.text("copy_790b799961b5") else value,modifier=Modifier.fillMaxWidth(),color=if(claim)theme.textColor else brush,textAlign=TextAlign.Center,maxLines=1,style=valueStyle)
                // A positive vip_seconds adds a line with the formatted duration.
                if(node.optLong("vip_seconds")>0) Text(Strings.text("account_vip_duration",formatDuration(node.optLong("vip_seconds"))),modifier=Modifier.fillMaxWidth(),color=theme.textColor,textAlign=TextAlign.Center,style=MaterialTheme.typography.bodySmall)
            }
        }}
    }
}
@Composable private fun SignInCoin(modifier:Modifier) { Image(painterResource(R.drawable.sign_in_coin),Strings.text("copy_c9effd05e06e"),modifier=modifier) }

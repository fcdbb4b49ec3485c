/*
 * Draws an announcement as a white card with 16dp rounded corners and 24dp padding, its children
 * centered and spaced 16dp apart. The title is shown first, then a scrollable body, then a
 * full-width button in the accent color. The button calls onConfirm when tapped, and
 * AnnouncementButtonText supplies its label from the same announcement.
 */
package com.meldadex.ledger.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meldadex.ledger.data.Announcement
import theme.AppColors

@Composable
fun AnnouncementDialogContent(announcement: Announcement, onConfirm:() -> Unit){
    Column (
        Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(Color.White).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        Text(text = announcement.title,style = MaterialTheme.typography.titleLarge, color = AppColors.textColor,
            textAlign = TextAlign.Center, fontWeight = FontWeight.Bold)
        // weight(1f, false) lets the body shrink to whatever height the title and button leave
        // free, without forcing it to fill that space. Long content then scrolls inside this
        // column, while the title and button stay on screen whenever the parent limits the height.
        Column(Modifier.fillMaxWidth().weight(1f, false).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
            Text(text = announcement.content,style = MaterialTheme.typography.bodyMedium, lineHeight = 24.sp,
                color = AppColors.textColor.copy(0.8f), textAlign = TextAlign.Start)
        }
        // The whole announcement is passed to AnnouncementButtonText, so the label can depend on
        // any of its fields.
        Button(onClick = { onConfirm() }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            shape = RoundedCornerShape(8.dp), colors = ButtonDefaults.buttonColors(containerColor = AppColors.accentColor),
            content = { AnnouncementButtonText(announcement) }
             )
    }
}

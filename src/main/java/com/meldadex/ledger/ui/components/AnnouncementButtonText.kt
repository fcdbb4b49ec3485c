/*
 * Renders an announcement's buttonText as a 16sp medium-weight Text with 4dp vertical padding.
 * Because it extends RowScope, it can only be called inside a Row-like scope such as button
 * content.
 */
package com.meldadex.ledger.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldadex.ledger.data.Announcement

/**
 * 公告按钮文字 - RowScope 版本
 */
@Composable
fun androidx.compose.foundation.layout.RowScope.AnnouncementButtonText(announcement: Announcement) {
    Text(
        text = announcement.buttonText,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        modifier = Modifier.padding(vertical = 4.dp)
    )
}

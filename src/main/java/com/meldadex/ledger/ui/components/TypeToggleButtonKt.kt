/*
 * Draws a rounded, clickable label that fills with the primary color and white text when selected,
 * or shows secondary-colored text on a transparent background when not. The caller's modifier sets
 * its size, and the text is centered inside that area.
 */
@file:JvmName("TypeToggleButtonKt")
package com.meldadex.ledger.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

@Composable
fun TypeToggleButton(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The clickable is chained after the caller's modifier, so the click area matches whatever
    // size and padding the caller sets.
    Surface(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(24.dp),
        color = if (selected) AppColors.primary else Color.Transparent,
        contentColor = if (selected) Color.White else AppColors.secondaryText
    ) {
        // fillMaxSize makes the box take the whole area the caller gives, so the text is centered
        // in it.
        Box(Modifier.fillMaxSize(), Alignment.Center) {
            Text(
                text = text,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

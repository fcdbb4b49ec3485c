/*
 * Draws a card row with a left column of two text lines and, on the right, either a clickable edit
 * label or a filled login button. The isGuest flag picks both sides together. The caller supplies
 * the title, the subtitle and two callbacks, and only one of those callbacks can fire for a given
 * state.
 */
package com.meldadex.ledger.ui.profile

import theme.AppColors
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Holds no state of its own, so the caller owns isGuest and handles onEdit and onLogin; title and
 * subtitle are ignored while isGuest is true.
 */
@Composable
fun UserInfoCardContent(
    isGuest: Boolean,
    onEdit: () -> Unit,
    onLogin: () -> Unit,
    title: String,
    subtitle: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this column only the width left after the trailing label or button is
        // measured, so long text shrinks instead of pushing the button off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When isGuest is false the caller's title and subtitle show with an edit link; when
            // true, fixed text and a login button show instead.
            if (!isGuest) {
                Text(
                    text = title,
                    color = AppColors.primary,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = subtitle,
                    color = AppColors.primary.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.bodyMedium
                )
            } else {
                Text(
                    text = "游客状态",
                    color = AppColors.primary,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The guest hint uses the secondary color and the smaller bodySmall style, unlike
                // the signed-in subtitle.
                Text(
                    text = "登录后数据可同步至云端不丢失",
                    color = AppColors.secondary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        if (!isGuest) {
            // Only this label is clickable, not the whole row, so taps elsewhere on the card do
            // not trigger onEdit.
            Text(
                text = "编辑",
                color = AppColors.accent,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.clickable { onEdit() }
            )
        } else {
            // Pill-like 20dp corners with an accent fill and white text; elevation rises from 2dp
            // to 4dp while pressed.
            Button(
                onClick = onLogin,
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.accent,
                    contentColor = Color.White
                ),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp, pressedElevation = 4.dp)
            ) { Text("登录") }
        }
    }
}

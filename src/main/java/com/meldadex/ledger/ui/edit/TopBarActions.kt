/*
 * Draws the top bar's back button only when showBackButton is true, and routes clicks to a
 * StateSetterAction built on exitDialogState. When hasChanges is true it shows a bold
 * dot-and-arrow text instead of the arrow icon, so unsaved edits are visible before leaving.
 */
package com.meldadex.ledger.ui.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.meldadex.ledger.ui.StateSetterAction

/** 顶部栏返回按钮区域 */
@Composable
fun RowScope.TopBarActions(
    showBackButton: Boolean,
    exitDialogState: MutableState<Boolean>,
    hasChanges: Boolean
) {
    if (showBackButton) {
        // The same translucent grey is applied to both the text and the icon variant so they look
        // alike.
        val iconTint = Color(0xFF9E9E9E).copy(alpha = 0.8f)
        // remember has no keys, so the first action built stays for the whole composition, even if
        // a different exitDialogState is passed later.
        IconButton(
            onClick = remember<() -> Unit> { StateSetterAction(exitDialogState, 25) as () -> Unit }
        ) {
            if (hasChanges) {
                Text(
                    text = "● ←",
                    fontWeight = FontWeight.Bold,
                    fontSize = 22.sp,
                    color = iconTint
                )
            } else {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "退出",
                    tint = iconTint
                )
            }
        }
    }
}

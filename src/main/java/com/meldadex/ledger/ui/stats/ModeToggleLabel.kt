/*
 * Draws a mode toggle caption as medium-weight 14 sp text, centred in whatever space its parent
 * gives it.
 */
package com.meldadex.ledger.ui.stats

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** 模式切换按钮文字 */
internal class ModeToggleLabel(private val text: String) {
    @Composable
    operator fun invoke() {
        // fillMaxSize makes the box take the full button area, so Alignment.Center centres the
        // text within it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(text, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        }
    }
}

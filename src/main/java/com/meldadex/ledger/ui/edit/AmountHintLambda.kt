/*
 * Shows a small error-colored text under the amount field, telling the user the amount may hold
 * only digits and a decimal point and must be greater than 0, as the content of an animated
 * visibility block.
 */
package com.meldadex.ledger.ui.edit

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object AmountHintLambda {
    @JvmField val AmountHint: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = "仅允许数字和小数点，且金额需大于0",
            color = MaterialTheme.colorScheme.error,
            fontSize = 12.sp,
            modifier = Modifier.padding(top = 4.dp)
        )
    }
}

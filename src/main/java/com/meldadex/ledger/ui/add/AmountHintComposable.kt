/*
 * Shows a small, error-colored hint saying amounts may hold only digits and a decimal point and
 * must exceed zero.
 */
package com.meldadex.ledger.ui.add

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The AnimatedVisibilityScope receiver limits callers to AnimatedVisibility content; the body
 * never uses it.
 */
@Composable
fun AnimatedVisibilityScope.AmountHintComposable() {
    Text(
        text = "仅允许数字和小数点，且金额需大于0",
        color = MaterialTheme.colorScheme.error,
        fontSize = 12.sp,
        modifier = Modifier.padding(top = 4.dp)
    )
}

package com.meldadex.ledger.ui.add

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.AppColors

/** Title of the add screen's top bar, read by AddScreenComposables.topBarLambda. */
object AddScreenLambdaHolder {
    @JvmField
    val topBarContent: @Composable () -> Unit = { Text("记一笔", color = AppColors.textPrimary) }
}

/*
 * Shows the feedback screen: a scaffold whose top bar calls onBack, with the current context and
 * the scaffold padding passed on to FeedbackScreenContent.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import theme.AppColors

/** 意见反馈: the feedback e-mail card and the about card. */
@Composable
fun FeedbackScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    Scaffold(
        topBar = { ScreenTopBar("意见反馈", onBack) },
        containerColor = AppColors.background
    ) { padding ->
        FeedbackScreenContent(context, padding)
    }
}

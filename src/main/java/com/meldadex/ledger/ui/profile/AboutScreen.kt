package com.meldadex.ledger.ui.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldadex.ledger.ui.components.PrivacyPolicyFullScreen
import com.meldadex.ledger.ui.components.UserAgreementFullScreen
import theme.AppColors

/** 关于我们: the app's features and copyright. */
@Composable
fun AboutScreen(onBack: () -> Unit) {
    // The Scaffold's inner padding is applied before verticalScroll, so the top bar's area stays
    // outside the scrolled region. The later 16 dp and 8 dp padding scrolls together with the
    // card.
    Scaffold(
        topBar = { ScreenTopBar("关于我们", onBack) },
        containerColor = AppColors.background
    ) { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)
            ) {
                CwsAboutAppContent()
            }
        }
    }
}

/** 用户协议: the full user agreement page, with its own back button. */
@Composable
fun HelpScreen(onBack: () -> Unit) {
    // Despite its name, HelpScreen shows the user agreement, and it passes onBack through
    // unchanged.
    UserAgreementFullScreen(onBack)
}

/** 隐私政策: the full privacy policy page, with its own back button. */
@Composable
fun PrivacyPolicyScreen(onBack: () -> Unit) {
    PrivacyPolicyFullScreen(onBack)
}

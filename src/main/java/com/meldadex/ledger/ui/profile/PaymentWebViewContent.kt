/*
 * Lays out the payment screen: a top progress bar while loading, then a white box that hosts a
 * WebView built by PaymentWebViewFactory, with a centered spinner drawn over it early in the load.
 * The state holders go into the factory unchanged. This composable only reads isLoading and
 * progress to choose which indicators to show, and it recomposes when those values change.
 */
package com.meldadex.ledger.ui.profile

import theme.AppColors
import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.meldadex.ledger.data.ApiClient
import com.meldadex.ledger.data.MemberStore
import kotlinx.coroutines.CoroutineScope

/**
 * Loading, progress, titleState and webViewHolder are state holders that the web view side
 * writes and this layout reads.
 */
@Composable
internal fun PaymentWebViewContent(values: PaddingValues, isLoading: MutableState<Boolean>, progress: MutableIntState, context: Context, scope: CoroutineScope, apiService: ApiClient, orderId: String, memberManager: MemberStore, onPaymentSuccess: () -> Unit, url: String, titleState: MutableState<String>, webViewHolder: MutableState<WebView?>) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(values)
    ) {
        // 进度条
        if (isLoading.value) {
            // progress is read as a percentage, so 45 becomes 0.45f and 100 fills the bar.
            LinearProgressIndicator(
                progress = { progress.intValue / 100f },
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.primary
            )
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            // The remember keys are the inputs that decide which page and order the web view
            // serves. The state holders are not keys, so swapping a holder instance without
            // changing a key keeps the factory built with the old one.
            val factory = remember(context, scope, apiService, orderId, memberManager, onPaymentSuccess, url) {
                PaymentWebViewFactory(
                    url = url,
                    isLoading = isLoading,
                    titleState = titleState,
                    progress = progress,
                    context = context,
                    scope = scope,
                    apiService = apiService,
                    orderId = orderId,
                    onPaymentSuccess = onPaymentSuccess,
                    memberManager = memberManager,
                    webViewHolder = webViewHolder
                )
            }
            // AndroidView calls its factory only when it first enters composition. A new factory
            // from the remember above therefore does not rebuild a WebView that already exists.
            AndroidView(
                factory = factory,
                modifier = Modifier.fillMaxSize()
            )

            // 中央加载指示器
            if (isLoading.value && progress.intValue < 30) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        color = AppColors.primary,
                        modifier = Modifier.size(48.dp)
                    )
                }
            }
        }
    }
}

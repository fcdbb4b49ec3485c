/*
 * Shows an order's pay page and waits for it to be paid. Two paths share the orderId, apiService,
 * memberManager and onSuccess: a poller started for the orderId, and the WebView client that
 * PaymentWebViewFactory builds inside PaymentWebViewContent. The screen owns the states the page
 * fills in (the loading flag, progress, title and the WebView itself), so the top bar and the back
 * action can read them.
 */
package com.meldadex.ledger.ui.profile

import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.meldadex.ledger.data.ApiClient
import com.meldadex.ledger.data.MemberStore
import theme.AppColors

/**
 * The order's pay page in a WebView. The order status is polled (PaymentStatusPoller) and checked
 * when the page reports success (PaymentWebViewClient); only a paid order saves the membership,
 * then onSuccess runs. Back steps back in the page, or leaves like the close icon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentScreen(payUrl: String, orderId: String, onBack: () -> Unit, onSuccess: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // remember keeps one ApiClient and one MemberStore across recompositions; both go to the
    // poller and to the page content.
    val apiService = remember { ApiClient.getInstance(context) }
    val memberManager = remember { MemberStore.getInstance(context) }
    // Starts true, so the page counts as loading before the WebView's first callback; progress and
    // the 支付 title are placeholders until the page reports its own.
    val isLoading = remember { mutableStateOf(true) }
    val progress = remember { mutableIntStateOf(0) }
    val titleState = remember { mutableStateOf("支付") }
    // Null until PaymentWebViewFactory creates the WebView and stores it here; the back action
    // reads it.
    val webViewHolder = remember { mutableStateOf<WebView?>(null) }
    // Passed to the poller, starting at 0, and held in remember so its value outlives
    // recomposition.
    val checkCount = remember { mutableIntStateOf(0) }
    // Keyed on orderId: the poll starts when the screen enters, is cancelled when it leaves, and
    // restarts only for a different orderId.
    LaunchedEffect(orderId) { PaymentStatusPoller(apiService, orderId, onSuccess, checkCount, memberManager).check() }
    // System back goes through WebViewBackAction with the holder, so it can use the WebView once
    // one exists; the close icon below calls onBack directly instead.
    BackHandler { WebViewBackAction(onBack, webViewHolder, 2).invoke() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(titleState.value, color = AppColors.titleColor) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Default.Close, contentDescription = "关闭", tint = AppColors.iconTint)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.background)
            )
        },
        containerColor = AppColors.background
    ) { padding ->
        PaymentWebViewContent(padding, isLoading, progress, context, scope, apiService, orderId, memberManager, onSuccess, payUrl, titleState, webViewHolder)
    }
}

package com.meldadex.ledger.ui.profile

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.meldadex.ledger.data.ApiClient
import com.meldadex.ledger.data.MemberStore
import kotlinx.coroutines.CoroutineScope

/**
 * The AndroidView factory of the payment page: a WebView with PaymentWebViewClient (loading flag,
 * page title, payment-app hand-off, success URL check of the order) that loads url and is kept in
 * webViewHolder for the back action.
 */
class PaymentWebViewFactory(
    private val url: String,
    private val isLoading: MutableState<Boolean>,
    private val titleState: MutableState<String>,
    private val progress: MutableIntState,
    private val context: Context,
    private val scope: CoroutineScope,
    private val apiService: ApiClient,
    private val orderId: String,
    private val onPaymentSuccess: () -> Unit,
    private val memberManager: MemberStore,
    private val webViewHolder: MutableState<WebView?>
) : (Context) -> WebView {
    @SuppressLint("SetJavaScriptEnabled")
    override fun invoke(viewContext: Context): WebView = WebView(viewContext).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = PaymentWebViewClient(isLoading, titleState, context, scope, apiService, orderId, onPaymentSuccess, memberManager)
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                this@PaymentWebViewFactory.progress.intValue = newProgress
            }
        }
        webViewHolder.value = this
        loadUrl(this@PaymentWebViewFactory.url)
    }
}

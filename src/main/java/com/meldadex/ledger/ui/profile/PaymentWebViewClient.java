/*
 * Drives a payment page shown in a WebView: it mirrors page load progress and the page title into
 * two Compose states, hands payment-app scheme links to other apps, and starts an order status
 * check when a visited URL carries a success marker. The check runs in the captured coroutine
 * scope with the ApiClient, order id, success callback and MemberStore passed in at construction.
 */
package com.meldadex.ledger.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.runtime.MutableState;

import com.meldadex.ledger.data.ApiClient;
import com.meldadex.ledger.data.MemberStore;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class PaymentWebViewClient extends WebViewClient {
      public final MutableState $loadingState;
      public final Function0 $onPaymentSuccess;
      public final ApiClient $paymentCallback;
      public final String $orderId;
      public final CoroutineScope $scope;
      public final MemberStore $successHandler;
      public final MutableState $titleState;
      public final Context $context;

      public PaymentWebViewClient(MutableState mutableState, MutableState mutableState2, Context context, CoroutineScope scope, ApiClient paymentRepository, String str, Function0 function0, MemberStore memberStore) {
          this.$loadingState = mutableState;
          this.$titleState = mutableState2;
          this.$context = context;
          this.$scope = scope;
          this.$paymentCallback = paymentRepository;
          this.$orderId = str;
          this.$onPaymentSuccess = function0;
          this.$successHandler = memberStore;
      }

      @Override
      public final void onPageFinished(WebView webView, String str) {
          super.onPageFinished(webView, str);
          this.$loadingState.setValue(Boolean.FALSE);
          String title;
          // Falls back to the fixed title only when the view or its title is null; an empty title
          // is kept as it is.
          if (webView == null || (title = webView.getTitle()) == null) {
              title = "支付";
          }
          this.$titleState.setValue(title);
      }

      @Override
      public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
          super.onPageStarted(webView, str, bitmap);
          this.$loadingState.setValue(Boolean.TRUE);
      }

      @Override
      public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
          // A null request or URL skips every check, and the load continues in the WebView.
          String url = request != null && request.getUrl() != null ? request.getUrl().toString() : null;
          if (url != null) {
              // Payment app schemes are handed to the installed app
              if (url.startsWith("alipays://") || url.startsWith("alipay://") || url.startsWith("weixin://") || url.startsWith("wechat://")) {
                  // If starting the activity throws, for example when no app handles the scheme,
                  // the error is dropped and the URL falls through to the success check and then
                  // to the WebView.
                  try {
                      this.$context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                      // Returning true stops the WebView from loading the scheme link itself.
                      return true;
                  } catch (Exception unused) {
                  }
              }
              if (url.contains("payment_success") || url.contains("pay_success") || url.contains("result=success")) {
                  // Each matching URL launches its own check, so a page reached twice starts two
                  // checks; the load itself still continues because false is returned below.
                  BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PaymentStatusChecker(this.$paymentCallback, this.$orderId, this.$onPaymentSuccess, this.$successHandler).check(c));
              }
          }
          // False lets the WebView load every URL not taken by an external app.
          return false;
      }
  }

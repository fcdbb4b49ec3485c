/*
 * Back or close handler chosen by kind. Kinds 0 and 1 clear a Boolean state and then run the
 * callback. Any other kind treats the state as holding a WebView and steps back in its history,
 * running the callback only when there is no earlier page.
 */
package com.meldadex.ledger.ui.profile;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebViewBackAction implements Function0 {

    public final int kind;
    public final Function0 callback;
    /**
     * Holds a Boolean for kinds 0 and 1 and a nullable WebView for every other kind.
     */
    public final MutableState state;

      public WebViewBackAction(Function0 callback, MutableState state, int kind) {
          this.kind = kind;
          this.callback = callback;
          this.state = state;
      }

      @Override
      public final Object invoke() {
          int i = this.kind;
          MutableState mutableState = this.state;
          switch (i) {
              case 0:
                  // The flag is cleared before the callback runs, so the callback already sees it
                  // as false.
                  mutableState.setValue(Boolean.FALSE);
                  this.callback.invoke();
                  return Unit.INSTANCE;
              case 1:
                  mutableState.setValue(Boolean.FALSE);
                  this.callback.invoke();
                  return Unit.INSTANCE;
              default:
                  // Navigate back inside the WebView when possible, otherwise leave the screen
                  State state = this.state;
                  WebView webView = (WebView) state.getValue();
                  // A null WebView counts as having no history, so the callback runs.
                  if (webView != null && webView.canGoBack()) {
                      // The state is read again, and if it has turned null in between, nothing
                      // happens.
                      WebView webView2 = (WebView) state.getValue();
                      if (webView2 != null) {
                          webView2.goBack();
                      }
                  } else {
                      this.callback.invoke();
                  }
                  return Unit.INSTANCE;
          }
      }
  }

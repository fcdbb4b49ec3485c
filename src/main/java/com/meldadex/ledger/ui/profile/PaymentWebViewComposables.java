/*
 * Builds the payment web view's close-icon lambda once at class initialization, under the same key
 * the icon traces with.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PaymentWebViewComposables {
    public static final ComposableLambda paymentCloseLambda = ComposableLambdaKt.composableLambdaInstance(-1042700130, false, PaymentCloseIcon.INSTANCE);
}

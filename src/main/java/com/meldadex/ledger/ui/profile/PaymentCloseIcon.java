/*
 * Close-button content for the payment web view screen, kept as one shared INSTANCE that
 * PaymentWebViewComposables wraps under the same key it traces with. When not skipped, it draws
 * the close icon from the default icon set with the app icon tint.
 */
package com.meldadex.ledger.ui.profile;

import theme.AppColors;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaymentCloseIcon implements Function2 {

      public static final PaymentCloseIcon INSTANCE = new PaymentCloseIcon();

      @Override
      public final Object invoke(Object obj, Object obj2) {
          Composer composer = (Composer) obj;
          int intValue = ((Number) obj2).intValue();
          // Skips only when the masked change bits equal 2 and the composer allows skipping.
          if ((intValue & 3) == 2 && composer.getSkipping()) {
              composer.skipToGroupEnd();
          } else {
              if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-1042700130, intValue, -1, "com.meldadex.ledger.ui.profile.ComposableSingletons$PaymentWebViewScreenKt.lambda-1.<anonymous> (PaymentWebViewScreen.kt:123)");
              }
              // Takes the close icon from the default set rather than the auto-mirrored set used
              // by the back icons.
              IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), "关闭", null, AppColors.INSTANCE.getIconTint(), composer, 3120, 4);
              if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
              }
          }
          return Unit.INSTANCE;
      }
  }

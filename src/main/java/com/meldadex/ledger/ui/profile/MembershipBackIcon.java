/*
 * Back-arrow content for the membership screen's top bar, kept as one shared INSTANCE that
 * MembershipComposables wraps under key -2061305814, the same key it traces with. Each invoke
 * either skips when allowed or draws the auto-mirrored arrow tinted with the app icon color.
 */
package com.meldadex.ledger.ui.profile;

import theme.AppColors;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MembershipBackIcon implements Function2 {

      public static final MembershipBackIcon INSTANCE = new MembershipBackIcon();

      @Override
      public final Object invoke(Object obj, Object obj2) {
          Composer composer = (Composer) obj;
          int intValue = ((Number) obj2).intValue();
          // Skips only when the masked change bits equal 2 and the composer reports it can skip;
          // otherwise the icon is drawn again.
          if ((intValue & 3) == 2 && composer.getSkipping()) {
              composer.skipToGroupEnd();
          } else {
              if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-2061305814, intValue, -1, "com.meldadex.ledger.ui.profile.ComposableSingletons$MembershipScreenKt.lambda-1.<anonymous> (MembershipScreen.kt:130)");
              }
              IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, AppColors.INSTANCE.getIconTint(), composer, 3120, 4);
              if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
              }
          }
          return Unit.INSTANCE;
      }
  }

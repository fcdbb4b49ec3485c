/*
 * Back-arrow content for the permission info screen's top bar, shared as one INSTANCE that
 * PermissionInfoComposables wraps under key -405073482. It skips when the composer allows and
 * otherwise draws the auto-mirrored arrow with the app icon tint.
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

public final class PermissionBackIcon implements Function2 {

      public static final PermissionBackIcon INSTANCE = new PermissionBackIcon();

      @Override
      public final Object invoke(Object obj, Object obj2) {
          Composer composer = (Composer) obj;
          int intValue = ((Number) obj2).intValue();
          if ((intValue & 3) == 2 && composer.getSkipping()) {
              composer.skipToGroupEnd();
          } else {
              if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-405073482, intValue, -1, "com.meldadex.ledger.ui.profile.ComposableSingletons$PermissionInfoScreenKt.lambda-2.<anonymous> (PermissionInfoScreen.kt:53)");
              }
              // Unlike the membership and agreement back icons, the content description here is
              // the English string Back.
              IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Back", null, AppColors.INSTANCE.getIconTint(), composer, 3120, 4);
              if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
              }
          }
          return Unit.INSTANCE;
      }
  }

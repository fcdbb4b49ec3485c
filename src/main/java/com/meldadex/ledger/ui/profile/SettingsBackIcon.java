/*
 * Back-arrow content for the settings screen's top bar, one shared INSTANCE that
 * SettingsComposables wraps under key -2040649554. When not skipped, it draws the auto-mirrored
 * arrow with the English description Back and the app icon tint.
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

public final class SettingsBackIcon implements Function2 {

      public static final SettingsBackIcon INSTANCE = new SettingsBackIcon();

      @Override
      public final Object invoke(Object obj, Object obj2) {
          Composer composer = (Composer) obj;
          int intValue = ((Number) obj2).intValue();
          // Skips only when the masked change bits equal 2 and the composer allows skipping.
          if ((intValue & 3) == 2 && composer.getSkipping()) {
              composer.skipToGroupEnd();
          } else {
              // The trace calls are left out entirely when no trace is running, and start and end
              // stay paired.
              if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-2040649554, intValue, -1, "com.meldadex.ledger.ui.profile.ComposableSingletons$SettingsScreenKt.lambda-2.<anonymous> (SettingsScreen.kt:104)");
              }
              IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Back", null, AppColors.INSTANCE.getIconTint(), composer, 48, 4);
              if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
              }
          }
          return Unit.INSTANCE;
      }
  }

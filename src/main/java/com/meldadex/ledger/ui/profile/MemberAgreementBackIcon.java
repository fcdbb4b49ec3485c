/*
 * Draws the back-arrow icon for the member agreement screen's top bar as a shared, stateless
 * composable lambda that takes a Composer and change flags. Each call either skips its group or
 * draws the auto-mirrored arrow with the app icon tint, wrapped in optional trace events.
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

/**
 * Stateless back-arrow content for the member agreement screen. MemberAgreementComposableSingletons wraps
 * the shared INSTANCE under key 1776395788, the same key this lambda traces with below.
 */
public final class MemberAgreementBackIcon implements Function2 {

    public static final MemberAgreementBackIcon INSTANCE = new MemberAgreementBackIcon();

      @Override
      public final Object invoke(Object obj, Object obj2) {
          Composer composer = (Composer) obj;
          int intValue = ((Number) obj2).intValue();
          // When the change bits masked with 3 equal 2 and the composer may skip, the group is
          // skipped and the icon already composed is kept.
          if ((intValue & 3) == 2 && composer.getSkipping()) {
              composer.skipToGroupEnd();
          } else {
              // Trace start and end are each guarded by their own isTraceInProgress check and must
              // stay paired around the icon call.
              if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(1776395788, intValue, -1, "com.meldadex.ledger.ui.profile.ComposableSingletons$MemberAgreementScreenKt.lambda-2.<anonymous> (MemberAgreementScreen.kt:39)");
              }
              IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, AppColors.INSTANCE.getIconTint(), composer, 3120, 4);
              if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
              }
          }
          return Unit.INSTANCE;
      }
  }

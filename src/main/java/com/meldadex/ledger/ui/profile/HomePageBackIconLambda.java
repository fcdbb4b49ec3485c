/*
 * Draws the home page setting screen's back-arrow icon, with the escaped string literal as the
 * content description and AppColors' text color. invoke skips the body when the low two flag bits
 * equal 2 and the composer is skipping. Otherwise it emits the Icon between optional trace
 * markers. HomePageSettingLambdas.homePageLambda2 wraps INSTANCE under key 1190852812, matching
 * the trace key here.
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

public final class HomePageBackIconLambda implements Function2 {
    public static final HomePageBackIconLambda INSTANCE = new HomePageBackIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Example: flags 6 give 6 & 3 = 2, so the body is skipped on a skipping composer. Flags 0
        // give 0, so the icon is drawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1190852812, intValue, -1, "com.meldadex.ledger.ui.profile.ComposableSingletons$HomePageSettingScreenKt.lambda-2.<anonymous> (HomePageSettingScreen.kt:78)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "\u8fd4\u56de", null, AppColors.INSTANCE.getTextColor(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Draws the feedback screen's back-arrow icon, with the content description "Back" and AppColors'
 * text color. invoke either skips to the group end or emits the Icon between optional trace
 * markers, and it always returns Unit. FeedbackLambdas.feedbackLambda2 wraps INSTANCE under key
 * -1893099226, the same key used for tracing here.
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

public final class FeedbackBackIconLambda implements Function2 {
    public static final FeedbackBackIconLambda INSTANCE = new FeedbackBackIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when both conditions hold. Flags 6 (6 & 3 = 2) on a skipping
        // composer skip, while flags 5 (5 & 3 = 1) always draw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing is optional. Without an active trace, only the Icon call runs.
                ComposerKt.traceEventStart(-1893099226, intValue, -1, "com.meldadex.ledger.ui.profile.ComposableSingletons$FeedbackScreenKt.lambda-2.<anonymous> (FeedbackScreen.kt:63)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Back", null, AppColors.INSTANCE.getTextColor(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

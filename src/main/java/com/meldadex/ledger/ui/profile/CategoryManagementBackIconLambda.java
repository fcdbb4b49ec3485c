/*
 * Draws a back-arrow icon for a top bar. invoke receives the Composer and the change flags and
 * skips the body when Compose allows it. Otherwise it emits a Material3 Icon with the
 * auto-mirrored ArrowBack vector, the escaped string literal as the content description, and
 * AppColors' text color as the tint. CategoryManagementLambdas wraps the shared INSTANCE under key
 * 1117965893, the same key this body traces with.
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

public final class CategoryManagementBackIconLambda implements Function2 {
    public static final CategoryManagementBackIconLambda INSTANCE = new CategoryManagementBackIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skip rule: with flags 6, 6 & 3 = 2, so the body is skipped only if getSkipping() is also
        // true. With flags 0 or 1 the low bits are not 2, so the icon is always drawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace start and end calls run only while a trace is active, and they must stay
            // paired around the Icon call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1117965893, intValue, -1, "com.meldadex.ledger.ui.profile.ComposableSingletons$CategoryManagementScreenKt.lambda-1.<anonymous> (CategoryManagementScreen.kt:144)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "\u8fd4\u56de", null, AppColors.INSTANCE.getTextColor(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

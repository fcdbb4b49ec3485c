/*
 * Draws a back-arrow icon whose content description is the plain text "Back", tinted with
 * AppColors' text color. It follows the same skip-or-draw path as the other back-icon bodies: skip
 * when the low two flag bits equal 2 and the composer is skipping, otherwise emit the Icon inside
 * an optional trace. SettingsScreenLambdas.settingsLambda2 wraps INSTANCE under key -782113052,
 * which matches the trace key used here.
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

public final class ExportBackIconLambda implements Function2 {
    public static final ExportBackIconLambda INSTANCE = new ExportBackIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // For example, flags 2 give 2 & 3 = 2, so the body is skipped if the composer permits it.
        // Flags 4 give 0, so the icon is drawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-782113052, intValue, -1, "com.meldadex.ledger.ui.profile.ComposableSingletons$ExportScreenKt.lambda-2.<anonymous> (ExportScreen.kt:120)");
            }
            // The Icon's change-flag argument differs from the one in the category and feedback
            // variants, so copy it from the variant being matched.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Back", null, AppColors.INSTANCE.getTextColor(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

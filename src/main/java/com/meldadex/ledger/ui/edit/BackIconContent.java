/*
 * Draws the top bar's back-navigation icon: the auto-mirrored filled arrow, labelled "Back" for
 * accessibility and tinted with the theme's top bar content colour. A single shared INSTANCE
 * serves as the body of a composable lambda.
 */
package com.meldadex.ledger.ui.edit;

import theme.AppColors;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconContent implements Function2 {

    public static final BackIconContent INSTANCE = new BackIconContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the changed flags report no relevant change and the composer is already skipping,
        // the previous output is reused and nothing is drawn again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1076175623, changed, -1, "com.meldadex.ledger.ui.edit.ComposableSingletons$EditTransactionScreenKt.lambda-2.<anonymous> (EditTransactionScreen.kt:132)");
            }
            // The auto-mirrored arrow flips in right-to-left layouts, so it points backward in
            // either reading direction.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Back", null, AppColors.INSTANCE.getTopBarContentColor(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

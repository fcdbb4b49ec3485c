/*
 * Supplies the back-arrow icon of the allocation rules screen as a Compose slot lambda that takes
 * a composer and change flags. On a fresh or changed call it draws an auto-mirrored arrow tinted
 * with the app icon colour and labelled "Back" for accessibility. Otherwise it skips the group,
 * and it returns Unit either way.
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

/* compiled from: AllocationRulesScreen.kt */
public final class AllocationRulesBackIcon implements Function2 {
    public static final AllocationRulesBackIcon instance = new AllocationRulesBackIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Low bits equal to 2 together with a skipping composer mean nothing the icon depends on
        // changed.
        if ((3 & changed) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace start and end are called only while a trace is running, so the event wraps
                // exactly the icon call.
                ComposerKt.traceEventStart(1409792684, changed, -1, "com.meldadex.ledger.ui.profile.ComposableSingletons$AllocationRulesScreenKt.lambda-2.<anonymous> (AllocationRulesScreen.kt:54)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Back", null, AppColors.INSTANCE.getIconTint(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

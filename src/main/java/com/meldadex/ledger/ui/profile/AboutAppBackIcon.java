/*
 * Draws the back-arrow icon for a composable slot, given a composer and change flags. On a first
 * or changed call it renders the auto-mirrored arrow tinted with the app's icon colour and
 * described as "Back"; otherwise it tells the composer to skip the group. One shared instance is
 * handed to Compose on every composition.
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

/* compiled from: AboutAppScreen.kt */
public final class AboutAppBackIcon implements Function2 {
    public static final AboutAppBackIcon instance = new AboutAppBackIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two bits equal 2 and the composer allows skipping, the inputs are
        // unchanged, so the icon is not redrawn.
        if ((3 & changed) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // This trace key equals the key this instance is registered under as lambda2 in
                // ProfileComposableLambdas.
                ComposerKt.traceEventStart(-1483072888, changed, -1, "com.meldadex.ledger.ui.profile.ComposableSingletons$AboutAppScreenKt.lambda-2.<anonymous> (AboutAppScreen.kt:62)");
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

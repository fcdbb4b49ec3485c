/*
 * Singleton composable content that draws the auto-mirrored back arrow, with "Back" as its content
 * description and AppColors' icon tint. It follows the Compose restart pattern. When the changed
 * bits report unchanged parameters and the composer is skipping, it jumps to the group end.
 * Otherwise it draws the icon, wrapped in trace start and end calls while tracing is active.
 */
package com.meldadex.ledger.ui.add;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AppColors;

public final class AddScreenBackIconLambda implements Function2 {
    public static final AddScreenBackIconLambda INSTANCE = new AddScreenBackIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The low two bits equal to 2, together with a skipping composer, let the whole body be
        // skipped.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-178534032, changed, -1, "com.meldadex.ledger.ui.add.ComposableSingletons$AddTransactionScreenKt.lambda-2.<anonymous> (AddTransactionScreen.kt:113)");
            }
            // The null fills the modifier slot, and the two trailing ints are the changed and
            // default masks that Icon expects.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Back", null, AppColors.INSTANCE.getIconTint(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

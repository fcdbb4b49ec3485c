/*
 * Draws the top bar's action slot in a given tint. While loading is true it shows a 24 dp circular
 * progress indicator with a 2 dp stroke; otherwise it shows a 24 dp outlined delete icon with no
 * content description. Both are tinted with the captured colour and sized the same, so the slot
 * keeps its size when the two switch.
 */
package com.meldadex.ledger.ui.edit;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SaveIndicatorLambda implements Function2 {
    public final long tint;
    public final boolean loading;

    /**
     * The tint is a packed colour value held in a long, as Compose uses for Color.
     */
    public SaveIndicatorLambda(long tint, boolean loading) {
        this.loading = loading;
        this.tint = tint;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body is skipped only when the flags show no relevant change and the composer is
        // skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1515283045, changed, -1, "com.meldadex.ledger.ui.edit.EditTransactionTopBar.<anonymous>.<anonymous> (EditTransactionScreen.kt:143)");
            }
            boolean loading = this.loading;
            long tint = this.tint;
            if (loading) {
                // Each branch has its own replace group key, so switching between the spinner and
                // the icon swaps the whole group instead of reusing slots across branches.
                composer.startReplaceGroup(127021120);
                // The indicator's size comes from a modifier and the 2 dp value sets its stroke
                // width.
                ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24)), tint, Dp.constructor_impl(2), 0L, 0, composer, 438, 24);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(127276622);
                // Passing a null content description makes the icon invisible to accessibility
                // services.
                IconKt.Icon_ww6aTOc(DeleteKt.getDelete(Icons.Outlined.INSTANCE), null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24)), tint, composer, 3504, 0);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

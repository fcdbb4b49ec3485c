/*
 * Draws the body of the edit screen's scaffold. It receives the scaffold's inner padding and,
 * depending on the view model's isLoading state, shows either the loading content or the edit
 * form, each padded by that value. The form also receives the navigate-back callback.
 */
package com.meldadex.ledger.ui.edit;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ScaffoldContentLambda implements Function3 {
    public final EditTransactionViewModel viewModel;
    public final Function0 onNavigateBack;

    public ScaffoldContentLambda(EditTransactionViewModel viewModel, Function0 onNavigateBack) {
        this.viewModel = viewModel;
        this.onNavigateBack = onNavigateBack;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PaddingValues it = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        // If the caller has not already said whether the padding changed, the composer is asked
        // and bit 4 (changed) or bit 2 (same) is set.
        if ((changed & 6) == 0) {
            changed |= composer.changed(it) ? 4 : 2;
        }
        // Trace: passing 16 with the same padding gives 16|2 = 18, and 18 & 19 is 18, so the body
        // is skipped while the composer is skipping; a changed padding gives 20, and 20 & 19 is
        // 16, so the body runs.
        if ((changed & 19) != 18 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1615249955, changed, -1, "com.meldadex.ledger.ui.edit.EditTransactionScreen.<anonymous> (EditTransactionScreen.kt:97)");
            }
            EditTransactionViewModel editTransactionViewModel = this.viewModel;
            // Reading isLoading here makes the scaffold body recompose when loading ends,
            // replacing the spinner group with the form group.
            if ((Boolean) editTransactionViewModel.isLoading.getValue()) {
                composer.startReplaceGroup(1490998303);
                EditTransactionComposables.LoadingContent(PaddingKt.padding(Modifier.Companion, it), composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1491083553);
                EditTransactionComposables.EditTransactionContent(editTransactionViewModel, this.onNavigateBack, PaddingKt.padding(Modifier.Companion, it), composer, 0);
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

/*
 * Holds two composable bodies for the edit screen's top bar, and the constructor used decides
 * which one runs. The first constructor sets kind 0: it reads isSaving from the view model,
 * remembers an ActionCallback, and passes both to EditTransactionTopBar. The second sets kind 1:
 * it draws a text button whose remembered EditDismissAction closes over the deleting flag, the
 * delete callback and the dialog-visibility state. In both, the remembered action is rebuilt only
 * when its keys change.
 */
package com.meldadex.ledger.ui.edit;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import com.meldadex.ledger.ui.ActionCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TopBarLambda implements Function2 {
    /**
     * Set only by the constructors: 0 by the view-model constructor and 1 by the delete-dialog
     * one.
     */
    public final int kind;
    public final Function0 onBack;
    public final boolean enabled;
    public final Object state;

    /**
     * It fills state with the view model and enabled with the caller's flag.
     */
    public TopBarLambda(Function0 onBack, boolean enabled, EditTransactionViewModel viewModel) {
        this.kind = 0;
        this.onBack = onBack;
        this.enabled = enabled;
        this.state = viewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(280748882, changed, -1, "com.meldadex.ledger.ui.edit.EditTransactionScreen.<anonymous> (EditTransactionScreen.kt:87)");
                    }
                    EditTransactionViewModel editTransactionViewModel = (EditTransactionViewModel) this.state;
                    // Reading isSaving on each run subscribes this body to it, so the top bar
                    // recomposes when saving starts or stops.
                    boolean booleanValue = (Boolean) editTransactionViewModel.isSaving.getValue();
                    composer.startReplaceGroup(-367550762);
                    // The remembered callback is keyed on the view model instance and on onBack,
                    // and a change to either builds a new ActionCallback.
                    boolean changedInstance = composer.changedInstance(editTransactionViewModel);
                    Function0 function0 = this.onBack;
                    boolean changed2 = changedInstance | composer.changed(function0);
                    Object rememberedValue = composer.rememberedValue();
                    // Otherwise the ActionCallback stored on the first composition is reused, so
                    // EditTransactionTopBar receives an equal lambda each time.
                    if (changed2 || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ActionCallback(3, editTransactionViewModel, function0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    // onBack is passed here twice: directly, and inside the remembered callback.
                    EditTransactionComposables.EditTransactionTopBar(this.onBack, this.enabled, booleanValue, (Function0) rememberedValue, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int changed3 = ((Number) obj2).intValue();
                if ((changed3 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-441491919, changed3, -1, "com.meldadex.ledger.ui.edit.EditTransactionTopBar.<anonymous> (EditTransactionScreen.kt:170)");
                    }
                    // In this kind, enabled holds isDeleting and onBack holds the delete callback,
                    // as set by the second constructor.
                    composer2.startReplaceGroup(-964671817);
                    boolean isDeleting = this.enabled;
                    // The key here is the isDeleting value and the delete callback; the dialog
                    // state object is not part of it.
                    boolean changed4 = composer2.changed(isDeleting);
                    Function0 function02 = this.onBack;
                    boolean changed5 = changed4 | composer2.changed(function02);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed5 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // The action captures the dialog's MutableState, so what it does can read
                        // or change whether the dialog is shown.
                        rememberedValue2 = new EditDismissAction(isDeleting, function02, (MutableState) this.state, 0);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    composer2.endReplaceGroup();
                    // The button's label is the shared deleteLabelLambda, so only the click
                    // handler comes from this instance.
                    ButtonKt.TextButton((Function0) rememberedValue2, null, false, null, null, null, null, null, null, (Function3) EditComposableSingletons.deleteLabelLambda, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Reuses the fields under different meanings: enabled holds isDeleting, onBack holds onDelete,
     * and state holds the dialog visibility.
     */
    public TopBarLambda(boolean isDeleting, Function0 onDelete, MutableState showDeleteDialog) {
        this.kind = 1;
        this.enabled = isDeleting;
        this.onBack = onDelete;
        this.state = showDeleteDialog;
    }
}

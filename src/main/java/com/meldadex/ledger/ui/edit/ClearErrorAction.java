/*
 * A no-argument action that clears the edit screen's error message by setting the view model's
 * errorMessage state to null.
 */
package com.meldadex.ledger.ui.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearErrorAction implements Function0 {
    public final int kind;
    public final EditTransactionViewModel viewModel;

    public ClearErrorAction(EditTransactionViewModel editTransactionViewModel, int kind) {
        this.kind = kind;
        this.viewModel = editTransactionViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches do the same thing, so the result does not depend on the kind passed in.
        switch (this.kind) {
            case 0:
                this.viewModel.errorMessage.setValue(null);
                return Unit.INSTANCE;
            default:
                this.viewModel.errorMessage.setValue(null);
                return Unit.INSTANCE;
        }
    }
}

package com.meldadex.ledger.ui.edit;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Button action of the delete dialog (TopBarLambda kind 1): unless a delete is already running,
 * closes the dialog, then runs the action. Every kind behaves the same.
 */
public final class EditDismissAction implements Function0 {
    public final boolean isDeleting;
    public final Function0 action;
    public final MutableState dialogState;
    public final int kind;

    public EditDismissAction(boolean isDeleting, Function0 action, MutableState dialogState, int kind) {
        this.isDeleting = isDeleting;
        this.action = action;
        this.dialogState = dialogState;
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (!this.isDeleting) {
            this.dialogState.setValue(Boolean.FALSE);
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}

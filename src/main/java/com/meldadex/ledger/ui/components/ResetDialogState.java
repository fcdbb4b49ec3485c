/*
 * Closes a text input dialog and resets it in one step: it hides the dialog, empties the text and
 * clears the error. Both modes perform the same three writes in the same order, so mode has no
 * effect on the result.
 */
package com.meldadex.ledger.ui.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetDialogState implements Function0 {
    public final int mode;
    public final MutableState showDialog;

    public final MutableState text;

    public final MutableState error;

    public ResetDialogState(MutableState showDialog, MutableState text, MutableState error, int mode) {
        this.mode = mode;
        this.showDialog = showDialog;
        this.text = text;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The dialog is hidden before the text and error are reset, so one callback leaves
                // all three states consistent for the next opening.
                this.showDialog.setValue(Boolean.FALSE);
                this.text.setValue("");
                this.error.setValue((Object) null);
                return Unit.INSTANCE;
            default:
                this.showDialog.setValue(Boolean.FALSE);
                this.text.setValue("");
                this.error.setValue((Object) null);
                return Unit.INSTANCE;
        }
    }
}

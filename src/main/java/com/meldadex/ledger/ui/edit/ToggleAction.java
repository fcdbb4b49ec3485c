/*
 * A no-argument action that acts only when its captured isEnabled flag is false and does nothing
 * when it is true. Kinds 0 and 1 set a captured MutableState to false; any other kind invokes a
 * captured Function0.
 */
package com.meldadex.ledger.ui.edit;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleAction implements Function0 {
    public final int kind;
    public final boolean isEnabled;
    /**
     * A MutableState for kinds 0 and 1 and a Function0 for any other kind; a mismatch throws a
     * ClassCastException on invoke.
     */
    public final Object target;

    public ToggleAction(int kind, boolean isEnabled, Object target) {
        this.kind = kind;
        this.isEnabled = isEnabled;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The flag is read once, when the action is built, so a later change needs a new
                // ToggleAction.
                if (!this.isEnabled) {
                    ((MutableState) this.target).setValue(false);
                }
                return Unit.INSTANCE;
            case 1:
                if (!this.isEnabled) {
                    ((MutableState) this.target).setValue(false);
                }
                return Unit.INSTANCE;
            default:
                // As in the other kinds, the target is only touched when isEnabled is false.
                if (!this.isEnabled) {
                    ((Function0) this.target).invoke();
                }
                return Unit.INSTANCE;
        }
    }
}

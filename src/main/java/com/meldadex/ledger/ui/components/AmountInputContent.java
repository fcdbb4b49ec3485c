/*
 * Captures a long and two callbacks, and when invoked with a Composer renders
 * ChineseDatePickerDialog with them, passing the stored flags with the lowest bit set through
 * updateChangedFlags.
 */
package com.meldadex.ledger.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AmountInputContent implements Function2 {
    private final long amount;
    private final int changedFlags;
    private final Function1 onValueChange;
    private final Function0 onConfirm;

    public AmountInputContent(long amount, Function1 onValueChange, Function0 onConfirm, int changedFlags) {
        this.amount = amount;
        this.onValueChange = onValueChange;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
    }

    /**
     * The incoming int argument is not read; only the flags captured at construction reach the
     * dialog.
     */
    @Override
    public Object invoke(Object composer2Any, Object intAny) {
        Composer composer2 = (Composer) composer2Any;
        ChineseDatePickerKt.ChineseDatePickerDialog(amount, onValueChange, onConfirm, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }

}

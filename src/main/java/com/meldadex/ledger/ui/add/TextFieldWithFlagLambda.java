/*
 * Restart block holding a text value, a change callback, an error flag, the changed bits and a
 * phase. Each invoke unboxes the second argument only as a presence check. It then calls the
 * AmountTextField that the phase chooses, with flags recomputed from $changed | 1.
 */
package com.meldadex.ledger.ui.add;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.meldadex.ledger.ui.edit.EditTransactionComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for a text field with an error flag. Phase 0 restarts AmountTextField and any
 * other value the edit screen's AmountTextField. Both take text, callback and isError in that order.
 */
public final class TextFieldWithFlagLambda implements Function2 {
    /**
     * Passed as the third argument to AmountTextField and fixed at construction.
     */
    public final boolean $isError;
    public final int $changed;
    public final String $text;
    public final Function1 $onTextChange;
    public final int $phase;

    /**
     * The constructor parameters value and onValueChange are stored as $text and $onTextChange.
     */
    public TextFieldWithFlagLambda(String value, Function1 onValueChange, boolean isError, int $changed, int phase) {
        this.$phase = phase;
        this.$text = value;
        this.$onTextChange = onValueChange;
        this.$isError = isError;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int $dirty2;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch ($phase) {
            case 0:
                // Setting bit 0 forces the field to recompose on restart rather than be skipped.
                $dirty2 = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                AddTransactionScreenKt.AmountTextField($text, $onTextChange, $isError, composer, $dirty2);
                return Unit.INSTANCE;
            default:
                $dirty2 = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                EditTransactionComposables.AmountTextField($text, $onTextChange, $isError, composer, $dirty2);
                return Unit.INSTANCE;
        }
    }
}

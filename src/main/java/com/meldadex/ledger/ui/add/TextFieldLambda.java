package com.meldadex.ledger.ui.add;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.meldadex.ledger.ui.edit.EditTransactionComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for cards that take text and a callback. Phase 0 restarts TypeToggleCard and every
 * other value restarts the edit screen's TypeToggleCard, both with the same captured text and callback.
 */
public final class TextFieldLambda implements Function2 {
    public final int $changed;
    public final String $text;
    public final Function1 $onTextChange;
    public final int $phase;

    public TextFieldLambda(String value, Function1 onValueChange, int $changed, int phase) {
        this.$phase = phase;
        this.$text = value;
        this.$onTextChange = onValueChange;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int $dirty;

        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch ($phase) {
            case 0:
                // Setting the low bit forces the restart; the integer passed in is not consulted.
                $dirty = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                AddTransactionScreenKt.TypeToggleCard($text, $onTextChange, composer, $dirty);
                return Unit.INSTANCE;
            default:
                $dirty = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                EditTransactionComposables.TypeToggleCard($text, $onTextChange, composer, $dirty);
                return Unit.INSTANCE;
        }
    }
}

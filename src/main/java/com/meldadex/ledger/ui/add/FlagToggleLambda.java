/*
 * Restart block for composables that take a boolean and a no-argument callback. Phase 0 calls
 * SaveButton again, phase 1 ToggleItem, and any other phase QuickSaveButton. Each gets the
 * captured value and callback, with changed flags recomputed from $changed | 1. The second invoke
 * argument is only unboxed, as a presence check.
 */
package com.meldadex.ledger.ui.add;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.meldadex.ledger.ui.components.ToggleComponentsKt;
import com.meldadex.ledger.ui.components.CategorySelectorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FlagToggleLambda implements Function2 {
    public final int $changed;
    /**
     * Passed as the second argument to each target. The constructor names this parameter
     * onValueChange, though the field is $onToggle.
     */
    public final Function0 $onToggle;
    /**
     * Fixed at construction and passed as the first argument to each target.
     */
    public final boolean $value;
    public final int $phase;

    public FlagToggleLambda(boolean value, Function0 onValueChange, int $changed, int phase) {
        this.$phase = phase;
        this.$value = value;
        this.$onToggle = onValueChange;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int $dirty2;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch ($phase) {
            case 0:
                // OR-ing in bit 0 makes the target recompose on restart instead of skipping.
                $dirty2 = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                AddTransactionScreenKt.SaveButton($value, $onToggle, composer, $dirty2);
                return Unit.INSTANCE;
            case 1:
                $dirty2 = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                ToggleComponentsKt.ToggleItem($value, $onToggle, composer, $dirty2);
                return Unit.INSTANCE;
            default:
                $dirty2 = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                CategorySelectorKt.QuickSaveButton($value, $onToggle, composer, $dirty2);
                return Unit.INSTANCE;
        }
    }
}

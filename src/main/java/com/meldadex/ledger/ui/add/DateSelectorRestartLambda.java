/*
 * Stores a timestamp, a change callback, the changed bits and a phase. On each restart it takes
 * the composer from the first argument and only checks the second. It then calls the composable
 * chosen by the phase with the stored values and with flags recomputed from $changed | 1.
 */
package com.meldadex.ledger.ui.add;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.meldadex.ledger.ui.components.ChineseDatePicker;
import com.meldadex.ledger.ui.edit.EditTransactionComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for composables that take a long and a Function1. Phase 0 restarts DateSelector,
 * phase 1 ChineseCalendar, and anything else the edit screen's DateSelector. The long is passed through
 * unchanged.
 */
public final class DateSelectorRestartLambda implements Function2 {
    public final int $changed;
    public final Function1 $onMillisChange;
    /**
     * Fixed at construction and passed to whichever date composable the phase picks.
     */
    public final long $millis;
    public final int $phase;

    public DateSelectorRestartLambda(long millis, Function1 onMillisChange, int $changed, int phase) {
        this.$phase = phase;
        this.$millis = millis;
        this.$onMillisChange = onMillisChange;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int $dirty;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch ($phase) {
            case 0:
                num.intValue();
                // Bit 0 forces the target to recompose, and updateChangedFlags carries the rest of
                // $changed over for the restart.
                $dirty = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                AddTransactionScreenKt.DateSelector($millis, $onMillisChange, composer, $dirty);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                $dirty = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                ChineseDatePicker.ChineseCalendar($millis, $onMillisChange, composer, $dirty);
                return Unit.INSTANCE;
            default:
                // getClass only checks that the argument is non-null, the same effect the other
                // branches get from intValue.
                num.getClass();
                $dirty = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                EditTransactionComposables.DateSelector($millis, $onMillisChange, composer, $dirty);
                return Unit.INSTANCE;
        }
    }
}

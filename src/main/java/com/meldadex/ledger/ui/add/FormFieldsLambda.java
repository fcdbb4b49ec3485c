/*
 * Captures the seven form values, the changed bits and a phase. On invoke it casts the first
 * argument to the Composer and only unboxes the second. It then passes the seven values, with
 * flags from updateChangedFlags($changed | 1), to the AllocationSection the phase selects.
 */
package com.meldadex.ledger.ui.add;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.meldadex.ledger.ui.edit.EditTransactionComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for the seven-value form section. Phase 0 restarts AllocationSection and any other
 * value the edit screen's AllocationSection. Both receive the captured values in constructor order, so reordering a
 * parameter on either composable must be mirrored here.
 */
public final class FormFieldsLambda implements Function2 {
    /**
     * The fields are declared in a different order from the constructor, but invoke reads them by
     * name in constructor order, so the declaration order has no effect.
     */
    public final long $amountCents;
    public final Function1 $onAmountChange;
    public final Function1 $onCategoryChange;
    public final Function1 $onTypeChange;
    public final boolean $isIncome;
    public final String $category;
    public final String $note;
    public final int $changed;
    public final int $phase;

    public FormFieldsLambda(
            boolean isIncome,
            Function1 onTypeChange,
            String category,
            Function1 onCategoryChange,
            long amountCents,
            Function1 onAmountChange,
            String note,
            int $changed,
            int phase) {
        this.$phase = phase;
        this.$isIncome = isIncome;
        this.$onTypeChange = onTypeChange;
        this.$category = category;
        this.$onCategoryChange = onCategoryChange;
        this.$amountCents = amountCents;
        this.$onAmountChange = onAmountChange;
        this.$note = note;
        // $changed is kept raw and converted only at call time, so every restart derives its flags
        // from the same captured bits.
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch ($phase) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting bit 0 forces the section to recompose with the captured values whenever
                // the scope restarts.
                AddTransactionScreenKt.AllocationSection($isIncome, $onTypeChange, $category, $onCategoryChange, $amountCents, $onAmountChange, $note, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                EditTransactionComposables.AllocationSection($isIncome, $onTypeChange, $category, $onCategoryChange, $amountCents, $onAmountChange, $note, composer2, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Restart lambda for a summary row. It stores the label, value, colour and original change flags.
 * When Compose re-runs the scope, it calls StatsScreenKt.summaryItem again with the new composer
 * and sets the force bit in the stored flags.
 */
package com.meldadex.ledger.ui.stats;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatsLabelLambda implements Function2 {
    public final long $color;
    public final String $label;
    public final double $value;
    public final int $$changed;

    public StatsLabelLambda(String label, double value, long color, int changed) {
        this.$label = label;
        this.$value = value;
        this.$color = color;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        StatsScreenKt.summaryItem(this.$label, this.$value, this.$color, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}

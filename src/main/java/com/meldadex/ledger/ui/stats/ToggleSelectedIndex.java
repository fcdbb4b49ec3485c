/*
 * Click action for one list entry: it selects the given index, or clears the selection to -1 when
 * that index is already selected, the same toggle the pie chart uses for taps.
 */
package com.meldadex.ledger.ui.stats;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleSelectedIndex implements Function0 {
    public final int $index;
    public final MutableIntState $selectedIndex;

    public ToggleSelectedIndex(MutableIntState mutableIntState, int index) {
        this.$index = index;
        this.$selectedIndex = mutableIntState;
    }

    @Override
    public final Object invoke() {
        this.$selectedIndex.setIntValue(this.$selectedIndex.getIntValue() == this.$index ? -1 : this.$index);
        return Unit.INSTANCE;
    }
}

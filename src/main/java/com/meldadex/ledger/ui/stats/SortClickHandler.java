/*
 * Click action for a sort header: kind 0 sorts by date and any other kind sorts by amount, through
 * the view model's sortBy. sortBy flips the order on a repeat click and starts descending on a new
 * field.
 */
package com.meldadex.ledger.ui.stats;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SortClickHandler implements Function0<Unit> {
    public final int kind;
    public final StatsViewModel $viewModel;

    public SortClickHandler(StatsViewModel statsViewModel, int kind) {
        this.kind = kind;
        this.$viewModel = statsViewModel;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                this.$viewModel.sortBy(SortField.DATE);
                return Unit.INSTANCE;
            default:
                this.$viewModel.sortBy(SortField.AMOUNT);
                return Unit.INSTANCE;
        }
    }
}

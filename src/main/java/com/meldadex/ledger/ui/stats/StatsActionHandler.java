/*
 * Click actions for the stats screen's mode and type switches, chosen by kind: 0 asks for total
 * mode, 1 for allocation mode, 2 for expenses and any other kind for income. Each one reads the
 * current UI state and does nothing when that state already matches. Otherwise it clears the
 * selected slice to -1 before it tells the view model, so a selection from the old data is
 * dropped.
 */
package com.meldadex.ledger.ui.stats;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StatsActionHandler implements Function0 {
    public final int kind;
    public final MutableIntState selectedIndex;
    public final State uiState;
    public final StatsViewModel $viewModel;

    public StatsActionHandler(StatsViewModel statsViewModel, State state, MutableIntState mutableIntState, int kind) {
        this.kind = kind;
        this.$viewModel = statsViewModel;
        this.uiState = state;
        this.selectedIndex = mutableIntState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // toggleMode flips between total and allocation and reloads, so it is called only
                // when the mode differs from the one wanted.
                if (((StatsUiState) this.uiState.getValue()).mode != StatsMode.TOTAL) {
                    this.selectedIndex.setIntValue(-1);
                    this.$viewModel.toggleMode();
                }
                return Unit.INSTANCE;
            case 1:
                if (((StatsUiState) this.uiState.getValue()).mode != StatsMode.ALLOCATION) {
                    this.selectedIndex.setIntValue(-1);
                    this.$viewModel.toggleMode();
                }
                return Unit.INSTANCE;
            case 2:
                // setTypeFilter takes the target type directly and swaps the shown category list
                // without reloading.
                if (((StatsUiState) this.uiState.getValue()).categoryType != CategoryType.EXPENSE) {
                    this.selectedIndex.setIntValue(-1);
                    this.$viewModel.setTypeFilter(CategoryType.EXPENSE);
                }
                return Unit.INSTANCE;
            default:
                if (((StatsUiState) this.uiState.getValue()).categoryType != CategoryType.INCOME) {
                    this.selectedIndex.setIntValue(-1);
                    this.$viewModel.setTypeFilter(CategoryType.INCOME);
                }
                return Unit.INSTANCE;
        }
    }
}

package com.meldadex.ledger.ui.stats;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restarts detailPanel with the arguments captured at the last call, so a recomposition of that
 * scope redraws it with the same inputs.
 */
public final class StatsChartLambda implements Function2 {
    public final float $chartHeight;
    public final float $chartPadding;
    public final float $chartSize;
    public final Function1 $onSliceSelected;
    public final float $radiusRatio;
    public final int $selectedIndex;
    public final StatsUiState $state;
    public final StatsViewModel $viewModel;
    public final float $widthRatio;
    public final Function0 $onReset;
    public final Modifier $modifier;
    public final int $$changed;

    public StatsChartLambda(StatsUiState statsUiState, StatsViewModel statsViewModel, int selectedIndex, float chartSize, float chartHeight, float widthRatio, float radiusRatio, Function1 onSliceSelected, Function0 onReset, Modifier modifier, int changed) {
        this.$state = statsUiState;
        this.$viewModel = statsViewModel;
        this.$selectedIndex = selectedIndex;
        this.$chartSize = chartSize;
        this.$chartHeight = chartHeight;
        this.$widthRatio = widthRatio;
        this.$radiusRatio = radiusRatio;
        this.$chartPadding = radiusRatio;
        this.$onSliceSelected = onSliceSelected;
        this.$onReset = onReset;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The passed change int is ignored; the captured flags, with bit 0 set, go through
        // updateChangedFlags instead.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Argument order must match detailPanel's parameters exactly; the floats are positional
        // and a swap would still compile.
        StatsScreenKt.DetailPanel(this.$state, this.$viewModel, this.$selectedIndex, this.$chartSize, this.$chartHeight, this.$widthRatio, this.$radiusRatio, this.$onSliceSelected, this.$onReset, this.$modifier, (Composer) obj, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}

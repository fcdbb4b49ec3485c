/*
 * Re-runs the stats detail panel when Compose restarts its scope. It captures every argument of
 * the original DetailPanel call together with that call's change flags, and on invoke calls
 * StatsScreenKt.DetailPanel again with the composer it receives. The int argument Compose passes
 * is read and discarded, and the stored flags are replayed instead.
 */
package com.meldadex.ledger.ui.stats;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailPanelRestartLambda implements Function2 {
    public final float $targetPanelHeightPx;
    public final float $chartPadding;
    public final float $animatedPanelHeightPx;
    public final Function1 $onDrag;
    public final float $expandedHeightPx;
    public final int $selectedIndex;
    public final StatsUiState $state;
    public final StatsViewModel $viewModel;
    public final float $collapsedHeightPx;
    public final Function0 $onTapToClose;
    public final Modifier $modifier;
    /**
     * Change flags of the original DetailPanel call, replayed on every restart.
     */
    public final int $$changed;

    public DetailPanelRestartLambda(StatsUiState statsUiState, StatsViewModel statsViewModel, int selectedIndex, float animatedPanelHeightPx, float targetPanelHeightPx, float collapsedHeightPx, float expandedHeightPx, Function1 onDrag, Function0 onTapToClose, Modifier modifier, int changed) {
        this.$state = statsUiState;
        this.$viewModel = statsViewModel;
        this.$selectedIndex = selectedIndex;
        this.$animatedPanelHeightPx = animatedPanelHeightPx;
        this.$targetPanelHeightPx = targetPanelHeightPx;
        this.$collapsedHeightPx = collapsedHeightPx;
        this.$expandedHeightPx = expandedHeightPx;
        this.$chartPadding = expandedHeightPx;
        this.$onDrag = onDrag;
        this.$onTapToClose = onTapToClose;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // OR-ing in 1 sets the force bit so the re-run panel recomposes instead of skipping, and
        // updateChangedFlags then converts the flags for a restarted call.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        StatsScreenKt.DetailPanel(this.$state, this.$viewModel, this.$selectedIndex, this.$animatedPanelHeightPx, this.$targetPanelHeightPx, this.$collapsedHeightPx, this.$expandedHeightPx, this.$onDrag, this.$onTapToClose, this.$modifier, (Composer) obj, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}

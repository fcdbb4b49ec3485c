/*
 * Re-calls one of four screen composables with a single argument captured at construction, picked
 * by kind: loading content with a Modifier, the home empty state with a Function1, the member
 * status card with a MemberInfo, or the stats screen with a StatsViewModel. Before each call, bit
 * 0 of the saved flags is set and the result passed through updateChangedFlags.
 */
package com.meldadex.ledger.ui.edit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.meldadex.ledger.data.MemberInfo;
import com.meldadex.ledger.ui.home.HomeScreenComposables;
import com.meldadex.ledger.ui.profile.MembershipComponents;
import com.meldadex.ledger.ui.stats.StatsScreenKt;
import com.meldadex.ledger.ui.stats.StatsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentRenderer implements Function2 {
    public final int kind;
    public final Object argument;
    public final int changedFlags;

    /**
     * The second constructor argument is kept as the changed flags and the third as the kind, in
     * that order.
     */
    public ScreenContentRenderer(Object obj, int i, int kind) {
        this.kind = kind;
        this.argument = obj;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Integer changed = (Integer) obj2;
        // The runtime type of argument must match the kind, or the cast in that branch throws a
        // ClassCastException.
        switch (this.kind) {
            case 0:
                Modifier modifier2 = (Modifier) this.argument;
                // Unlike the other branches, this one never unboxes the call-time flags value.
                EditTransactionComposables.LoadingContent(modifier2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Function1 function1 = (Function1) this.argument;
                changed.intValue();
                HomeScreenComposables.emptyStateContent(function1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                MemberInfo member2 = (MemberInfo) this.argument;
                changed.intValue();
                MembershipComponents.MemberStatusCard(member2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                StatsViewModel statsViewModel = (StatsViewModel) this.argument;
                changed.intValue();
                StatsScreenKt.StatsScreen(statsViewModel, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Restarts MembershipComponents.ProductGrid when Compose recomposes its scope. It captures the
 * grid's items, index, selection callback and original change flags, then replays the call with
 * them. The Integer argument Compose supplies is unboxed and ignored.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentRecomposer implements Function2 {
    public final List items;
    public final int index;
    public final Function1 onSelect;
    public final int changedBits;

    public ListContentRecomposer(int index, int changedBits, List items, Function1 onSelect) {
        this.items = items;
        this.index = index;
        this.onSelect = onSelect;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changedBits is ORed with 1 and passed through updateChangedFlags, so the restarted call
        // derives its flags from the original ones plus that low bit.
        MembershipComponents.ProductGrid(this.items, this.index, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}

/*
 * Stores a title, a list and six further arguments, and when invoked with a Composer renders
 * CategorySelectorWithHistory with them in constructor order. It passes changedFlags, with its
 * lowest bit set, through updateChangedFlags.
 */
package com.meldadex.ledger.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListPickerContent implements Function2 {
    private final String title;
    private final List items;
    private final int changedFlags;
    private final Function0 onItemClick;
    private final Function1 onValueChange;
    private final boolean enabled;
    private final Function0 onAction;
    private final Modifier modifier;

    public ListPickerContent(String title, List items, Function0 onItemClick,
            Function1 onValueChange, boolean enabled, Function0 onAction, Modifier modifier, int changedFlags) {
        this.title = title;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * The incoming int argument is not read; the selector receives only the values and flags
     * captured at construction.
     */
    @Override
    public Object invoke(Object composer2Any, Object intAny) {
        Composer composer2 = (Composer) composer2Any;
        CategorySelectorKt.CategorySelectorWithHistory(title, items, onItemClick, onValueChange, enabled, onAction, modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }

}

/*
 * Restart lambda for CategoryDropdown: it captures the dropdown's six arguments and changed mask
 * and, when Compose invokes it with a Composer, calls CategoryDropdown again with the same
 * captured values. The changed mask goes through RecomposeScopeImplKt.updateChangedFlags with bit
 * 0 set, as the other restart lambdas in this package do.
 */
package com.meldadex.ledger.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogInvoker implements Function2 {
    public final List categories;
    public final int flags;
    public final Modifier modifier;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final Function1 onValueChange;
    public final boolean showDialog;

    public DialogInvoker(boolean showDialog, List categories, Function1 onSelect, Function0 onDismiss, Function1 onValueChange, Modifier modifier, int flags) {
        this.showDialog = showDialog;
        this.categories = categories;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The int argument is read only to unbox it and is otherwise ignored. The captured flags,
        // not the incoming mask, drive the restart.
        CategoryDropdownKt.CategoryDropdown(this.showDialog, this.categories, this.onSelect, this.onDismiss, this.onValueChange, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
        return Unit.INSTANCE;
    }
}

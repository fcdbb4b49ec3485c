/*
 * Re-calls one of two composables with the arguments captured at construction. Kind 0 calls
 * EditTransactionTopBar and any other kind calls FieldConfigScreenKt.fieldConfigItem. The composer
 * and the changed flags are supplied at call time.
 */
package com.meldadex.ledger.ui.edit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.meldadex.ledger.ui.profile.FieldConfigScreenKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final int kind;
    public final Object argument;
    public final boolean flagA;
    public final boolean flagB;
    public final Function callback;
    public final int changedFlags;

    public ComposableInvoker(Object argument, boolean flagA, boolean flagB, Function callback, int changedFlags, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.flagA = flagA;
        this.flagB = flagB;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The kind decides how argument and callback are cast, so a kind that does not match the
        // captured types fails with a ClassCastException.
        switch (this.kind) {
            case 0:
                Function0 function0 = (Function0) this.argument;
                Function0 function02 = (Function0) this.callback;
                ((Integer) obj2).intValue();
                // Bit 0 of the saved flags is set, and the result goes through updateChangedFlags
                // before the composable runs again with the same captured values.
                EditTransactionComposables.EditTransactionTopBar(function0, this.flagA, this.flagB, function02, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                // In this branch argument must be a String and callback a Function1.
                String str = (String) this.argument;
                Function1 function1 = (Function1) this.callback;
                ((Integer) obj2).intValue();
                FieldConfigScreenKt.fieldConfigItem(str, this.flagA, this.flagB, function1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}

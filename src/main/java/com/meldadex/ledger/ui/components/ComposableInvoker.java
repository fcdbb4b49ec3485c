/*
 * Recomposition restart lambda for five different composables: Compose calls invoke with a
 * Composer and a changed mask, and the lambda calls one composable again with the four captured
 * objects. The value of mode picks the composable, and each branch casts the fields to that
 * composable's parameter types. Each constructor stores its arguments in a different field order,
 * so a branch only works when it is paired with the constructor that filled the slots the way that
 * branch reads them.
 */
package com.meldadex.ledger.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambdas for several composables; {@code mode} selects which one is called again.
 */
public final class ComposableInvoker implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 3 each pick one call, and any other value falls through
     * to the default branch.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Changed mask recorded by the composable that built this lambda. It is reused unchanged on
     * every restart.
     */
    public final int changedFlags;

    public ComposableInvoker(Object first, Object second, Object third, Object fourth, int changedFlags, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Sets bit 0 (Compose's force bit) and passes the result through
                    // updateChangedFlags, which gives the callee the restart form of its original
                    // changed mask.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    PrivacyDialogKt.PrivacyDialog((Function0) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    // The field order differs from the argument order here: second holds the Pair
                    // and first holds the dismiss callback, which matches the constructor that
                    // fixes mode to 1.
                    com.meldadex.ledger.ui.home.HomeScreenComposables.dateRangeDropdownPanel((Pair) this.second, (Function0) this.first, (Function2) this.third, (app.ledger.db.TaskDispatcher) this.fourth, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    com.meldadex.ledger.ui.profile.AllocationRulesUi.AllocationRow((String) this.first, (String) this.second, (String) this.third, (String) this.fourth, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    // The two strings-or-callbacks in third and fourth come first, then the two
                    // Function0 values from first and second. This is the layout produced by the
                    // String/Object/Function0/Function0 constructor.
                    com.meldadex.ledger.ui.profile.CategoryManagementScreenKt.AddCategoryDialog((String) this.third, (Function1) this.fourth, (Function0) this.first, (Function0) this.second, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    // Same slot layout as mode 3, but fourth is cast to String here rather than
                    // Function1.
                    com.meldadex.ledger.ui.profile.LedgerExporter.MessageDialog((String) this.third, (String) this.fourth, (Function0) this.first, (Function0) this.second, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Puts text and value in third and fourth and the two callbacks in first and second. The mode
     * 3 and default branches read the slots in this order.
     */
    public ComposableInvoker(String text, Object value, Function0 onConfirm, Function0 onDismiss, int changedFlags, int mode) {
        this.mode = mode;
        this.third = text;
        this.fourth = value;
        this.first = onConfirm;
        this.second = onDismiss;
        this.changedFlags = changedFlags;
    }

    /**
     * Always builds a mode 1 lambda. The date range goes in second so that branch 1 can pass it as
     * the first argument.
     */
    public ComposableInvoker(Pair dateRange, Function0 onDismiss, Function2 onDateRangeChange, app.ledger.db.TaskDispatcher datePicker, int changedFlags) {
        this.mode = 1;
        this.second = dateRange;
        this.first = onDismiss;
        this.third = onDateRangeChange;
        this.fourth = datePicker;
        this.changedFlags = changedFlags;
    }
}

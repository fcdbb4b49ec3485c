/*
 * Defers one of four composables behind a Compose content function, choosing by kind: 0 renders
 * RecentCategoryTag, 1 renders EditTransactionScreen, 2 renders HomePageOptionItem, and any other
 * value renders loginLogoutItem. Each constructor only stores values. The two typed constructors
 * fix kind at 1 and 3, so their target type always matches its branch. With the general
 * constructor, the caller must pair kind and target correctly.
 */
package com.meldadex.ledger.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.meldadex.ledger.data.HomePageType;
import com.meldadex.ledger.ui.edit.EditTransactionComposables;
import com.meldadex.ledger.ui.edit.EditTransactionViewModel;
import com.meldadex.ledger.ui.profile.HomePageSettingScreenKt;
import com.meldadex.ledger.ui.profile.ProfileScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// 通用的Composable组件分发器
public final class ComposableDispatchAdapter implements Function2 {
    private final int kind;
    private final int changedFlags; // 原lambda的changedFlags
    /**
     * The type depends on kind: String for 0, EditTransactionViewModel for 1, HomePageType for 2
     * and Function0 otherwise. A mismatch throws ClassCastException.
     */
    private final Object target;
    private final boolean enabled;
    private final Function0 onClick;

    public ComposableDispatchAdapter(Object target, boolean enabled, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes onClick before enabled, the same order in which EditTransactionScreen receives them.
     */
    public ComposableDispatchAdapter(EditTransactionViewModel target, Function0 onClick, boolean enabled, int changedFlags) {
        this.kind = 1;
        this.target = target;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 3 falls to the default branch, which passes this extra Function0 as the third argument
     * of loginLogoutItem.
     */
    public ComposableDispatchAdapter(boolean enabled, Function0 onClick, Function0 target, int changedFlags) {
        this.kind = 3;
        this.enabled = enabled;
        this.onClick = onClick;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    /**
     * Every branch ignores the int argument and passes changedFlags, with its lowest bit set,
     * through updateChangedFlags.
     */
    @Override
    public Object invoke(Object composer2Any, Object intAny) {
        Composer composer2 = (Composer) composer2Any;
        switch (kind) {
            case 0: {
                CategorySelectorKt.RecentCategoryTag((String) target, enabled, onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                EditTransactionComposables.EditTransactionScreen((EditTransactionViewModel) target, onClick, enabled, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                HomePageSettingScreenKt.HomePageOptionItem((HomePageType) target, enabled, onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ProfileScreenKt.loginLogoutItem(enabled, onClick, (Function0) target, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }

}

/*
 * Wraps one of three composables as a two-argument Compose content function, so it can be called
 * again later with the same captured values. The kind field picks the target each time invoke
 * runs: 0 renders TypeToggleButton, 1 renders ModeToggle, and any other value renders ProductCard.
 * The constructors only store values and invoke only reads them, so one instance can be called
 * many times.
 */
package com.meldadex.ledger.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.meldadex.ledger.data.MemberProduct;
import com.meldadex.ledger.ui.profile.MembershipComponents;
import com.meldadex.ledger.ui.stats.StatsScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// 通用的Composable组件分发器
public final class ActionContentAdapter implements Function2 {
    /**
     * Holds a String for kinds 0 and 1 and a MemberProduct for any other kind; a mismatch throws
     * ClassCastException inside invoke.
     */
    private final Object str;
    private final int kind;
    private final Function0 action;
    private final Modifier modifier;
    private final boolean enabled;
    private final int changedFlags; // 原lambda的changedFlags

    /**
     * Always sets kind 1, so an instance built this way always renders ModeToggle.
     */
    public ActionContentAdapter(String str, boolean enabled, Modifier modifier,
            Function0 action, int changedFlags) {
        this.kind = 1;
        this.str = str;
        this.action = action;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    public ActionContentAdapter(Object str, boolean enabled, Function0 action,
            Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.str = str;
        this.action = action;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    /**
     * The int argument is never read; every branch passes changedFlags, with its lowest bit set,
     * through updateChangedFlags. ModeToggle takes modifier before action, while the other two
     * targets take action before modifier.
     */
    @Override
    public Object invoke(Object composer2Any, Object intAny) {
        Composer composer2 = (Composer) composer2Any;
        switch (kind) {
            case 0: {
                TypeToggleButtonKt.TypeToggleButton((String) str, enabled, action, modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                StatsScreenKt.ModeToggle((String) str, enabled, modifier, action, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                MembershipComponents.ProductCard((MemberProduct) str, enabled, action, modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }

}

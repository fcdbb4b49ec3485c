/*
 * Re-invokes SettingsItem with the title, icon, subtitle, click callback and changed flags stored
 * here, so that row can be composed again from this object alone.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileRowContent implements Function2 {
    public final String title;
    public final long icon;
    public final boolean subtitle;
    public final Function0 onClick;
    public final int changedFlags;

    public ProfileRowContent(String title, long icon, boolean subtitle, Function0 onClick, int changedFlags) {
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The row receives the stored flags with bit 0 set, so 0 becomes 1, after
        // updateChangedFlags, rather than the int invoke was called with.
        SettingsScreenKt.SettingsItem(this.title, this.icon, this.subtitle, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}

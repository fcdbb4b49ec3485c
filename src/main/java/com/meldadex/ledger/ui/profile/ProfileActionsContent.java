/*
 * Re-invokes SettingsScreen with the six callbacks and changed flags captured here, so the screen
 * can be composed again from this object alone with the same arguments. It passes the stored
 * flags, not the int it is invoked with, and only casts the composer argument.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileActionsContent implements Function2 {
    public final Function0 onNavigateBack;
    public final Function0 onExport;
    public final Function0 onLogin;
    public final Function0 onLogout;
    public final Function0 onEdit;
    public final Function0 onDelete;
    /**
     * Flags recorded at capture time; invoke sets bit 0 before passing them through
     * updateChangedFlags.
     */
    public final int changedFlags;

    public ProfileActionsContent(Function0 onNavigateBack, Function0 onExport, Function0 onLogin, Function0 onLogout, Function0 onEdit, Function0 onDelete, int changedFlags) {
        this.onNavigateBack = onNavigateBack;
        this.onExport = onExport;
        this.onLogin = onLogin;
        this.onLogout = onLogout;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing 1 sets bit 0 of the stored flags before updateChangedFlags adjusts them, so 4
        // becomes 5 and 5 stays 5.
        SettingsScreenKt.SettingsScreen(this.onNavigateBack, this.onExport, this.onLogin, this.onLogout, this.onEdit, this.onDelete, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}

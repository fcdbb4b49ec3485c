/*
 * Restart lambda for four composables. Compose calls invoke with the Composer and an int that is
 * ignored, and kind picks which composable is called again with the stored changed flags.
 */
package com.meldadex.ledger.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.meldadex.ledger.ui.components.PrivacyDialogKt;
import com.meldadex.ledger.ui.profile.MembershipComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2 {
    public final int kind;
    public final int changedFlags;

    public ComposableContent(int changedFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // OR-ing in 1 sets the force-recompose bit, and updateChangedFlags normalizes the
                // stored flags before the composable is re-entered.
                MainScreenKt.MainScreen(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                PrivacyDialogKt.UserAgreementContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                PrivacyDialogKt.PrivacyPolicyContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 to 2 calls BenefitsCard.
                MembershipComponents.BenefitsCard(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}

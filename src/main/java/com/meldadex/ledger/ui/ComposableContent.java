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

    /**
     * Note the order: the first argument is the flags and the second is the kind.
     */
    public ComposableContent(int i, int i2) {
        this.kind = i2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                int i = this.changedFlags;
                // OR-ing 1 sets the low bit of the captured flags before they are converted for
                // the restarted call.
                MainScreenKt.MainScreen(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 1:
                int i2 = this.changedFlags;
                PrivacyDialogKt.UserAgreementContent(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 2:
                int i3 = this.changedFlags;
                PrivacyDialogKt.PrivacyPolicyContent(composer, RecomposeScopeImplKt.updateChangedFlags(i3 | 1));
                return Unit.INSTANCE;
            default:
                int i4 = this.changedFlags;
                MembershipComponents.BenefitsCard(composer, RecomposeScopeImplKt.updateChangedFlags(i4 | 1));
                return Unit.INSTANCE;
        }
    }
}

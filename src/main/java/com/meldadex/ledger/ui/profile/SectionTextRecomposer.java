/*
 * Restarts one of three text composables when Compose recomposes their scope. It captures the
 * text, the caller's original change flags and a kind, and replays the matching call. The Integer
 * argument Compose passes is ignored.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionTextRecomposer implements Function2 {
    /**
     * 0 replays SectionContent and 1 replays SectionTitle. Any other value falls through to
     * BenefitItem.
     */
    public final int sectionKind;
    public final String text;
    public final int changedFlags;

    public SectionTextRecomposer(String text, int changedFlags, int sectionKind) {
        this.sectionKind = sectionKind;
        this.text = text;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Each branch ORs bit 1 into changedFlags and passes the result through updateChangedFlags
        // before calling back with the same text.
        switch (this.sectionKind) {
            case 0:
                MemberAgreementComposables.SectionContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.text);
                return Unit.INSTANCE;
            case 1:
                MemberAgreementComposables.SectionTitle(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.text);
                return Unit.INSTANCE;
            default:
                // The default branch also covers 2 and any other value.
                MembershipComponents.BenefitItem(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.text);
                return Unit.INSTANCE;
        }
    }
}

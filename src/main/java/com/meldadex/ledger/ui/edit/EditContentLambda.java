/*
 * Holds three small composable bodies chosen by kind, each reading a different type from the
 * captured state. Kind 0 draws a text button that clears the edit screen's error. Kind 1 shows a
 * captured String as text. Any other kind shows one of two fixed titles, chosen by whether the
 * member in a State<MemberInfo> is a member, in the top bar colour. Each branch skips its body
 * when the changed flags and the composer allow it.
 */
package com.meldadex.ledger.ui.edit;

import theme.AppColors;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import com.meldadex.ledger.data.MemberInfo;
import com.meldadex.ledger.ui.profile.MembershipComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class EditContentLambda implements Function2 {
    public final int kind;
    /**
     * Its runtime type depends on kind: an EditTransactionViewModel for 0, a String for 1, and a
     * State holding MemberInfo otherwise.
     */
    public final Object state;

    public EditContentLambda(Object obj, int kind) {
        this.kind = kind;
        this.state = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = this.state;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // The body runs unless the flags show no relevant change and the composer is
                // skipping, in which case the whole group is skipped.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(490701498, changed, -1, "com.meldadex.ledger.ui.edit.EditTransactionContent.<anonymous>.<anonymous>.<anonymous> (EditTransactionScreen.kt:249)");
                    }
                    // The replace group gives the remembered click handler a fixed slot, so the
                    // same ClearErrorAction is returned on later recompositions.
                    composer.startReplaceGroup(913950826);
                    EditTransactionViewModel editTransactionViewModel = (EditTransactionViewModel) obj3;
                    boolean changedInstance = composer.changedInstance(editTransactionViewModel);
                    Object rememberedValue = composer.rememberedValue();
                    // A new handler is built only on first composition or when the view model
                    // instance changes, so the button keeps a stable lambda.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ClearErrorAction(editTransactionViewModel, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    // The button's label comes from the shared confirmLabelLambda singleton, and
                    // clicking it sets errorMessage to null.
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, (Function3) EditComposableSingletons.confirmLabelLambda, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2094587905, changed2, -1, "com.meldadex.ledger.ui.edit.EditTransactionContent.<anonymous>.<anonymous>.<anonymous> (EditTransactionScreen.kt:251)");
                    }
                    // The captured string is shown with every other Text option left at its
                    // default.
                    TextKt.Text__4IGK_g((String) obj3, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Number) obj2).intValue();
                if ((changed3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1678733289, changed3, -1, "com.meldadex.ledger.ui.profile.MembershipScreen.<anonymous>.<anonymous> (MembershipScreen.kt:123)");
                    }
                    int stableFlags = MembershipComponents.stableFlags;
                    // Reading the State's value here subscribes this body to it, so it recomposes
                    // when the membership changes and the title switches.
                    TextKt.Text__4IGK_g(((MemberInfo) ((State) obj3).getValue()).isMember() ? "会员中心" : "开通会员", null, AppColors.INSTANCE.getTopBarContentColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 384, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

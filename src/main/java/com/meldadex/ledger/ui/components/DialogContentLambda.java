/*
 * Renders one of three dialog buttons, chosen by kind, each inside a skip check and optional trace
 * markers. Kind 0 builds a cancel TextButton whose remembered handler resets three states. Kind 1
 * builds a save Button in the primary color, whose handler is rebuilt when the callback changes.
 * Any other kind builds a TextButton that calls the stored callback directly and is enabled only
 * while two Boolean states are both false.
 */
package com.meldadex.ledger.ui.components;

import theme.AppColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DialogContentLambda implements Function2 {
    private final MutableState firstState;
    private final MutableState secondState;
    /**
     * Holds a MutableState for kind 0, a Function1 for kind 1 and a Function0 for any other kind;
     * invoke casts it to match and throws ClassCastException on a mismatch.
     */
    private final Object callback;
    private final int kind;

    /**
     * Always kind 0; the third state is kept in the callback field and cast back to MutableState
     * in invoke.
     */
    public DialogContentLambda(MutableState firstState, MutableState secondState, MutableState thirdState) {
        this.kind = 0;
        this.firstState = firstState;
        this.secondState = secondState;
        this.callback = thirdState;
    }

    public DialogContentLambda(Function callback, MutableState firstState, MutableState secondState, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public Object invoke(Object composer2Any, Object intAny) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composer2Any;
                int flags = ((Number) intAny).intValue();
                // When the low two bits equal 2 and the composer is skipping, the earlier output
                // stands and the button is not rebuilt.
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1887547786, flags, -1, "com.meldadex.ledger.ui.components.CategoryDropdown.<anonymous> (CategoryDropdown.kt:242)");
                    }

                    composer.startReplaceGroup(1305673253);
                    Object remembered = composer.rememberedValue();
                    // This remember has no keys: the handler is built once, on first composition,
                    // and keeps the three state objects seen then, even if later calls pass new
                    // ones.
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new ResetDialogState(this.firstState, this.secondState, (MutableState) this.callback, 1);
                        composer.updateRememberedValue(remembered);
                    }

                    composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) remembered, null, false, null, null, null, null, null, null, (Function3) AddCategoryDialogLabels.cancelButtonLabel, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composer2Any;
                int flags = ((Number) intAny).intValue();
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1531472837, flags, -1, "com.meldadex.ledger.ui.components.EditNicknameDialog.<anonymous> (LoginDialog.kt:345)");
                    }

                    composer.startReplaceGroup(-421208025);
                    Function1 function1 = (Function1) this.callback;
                    // Only the callback is a key, so new state objects alone do not rebuild the
                    // SaveNicknameAction.
                    boolean changed = composer.changed(function1);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new SaveNicknameAction(function1, this.firstState, this.secondState, 1);
                        composer.updateRememberedValue(remembered);
                    }

                    composer.endReplaceGroup();
                    ButtonKt.Button((Function0) remembered, null, false, null, ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(AppColors.INSTANCE.getPrimary(), 0L, 0L, 0L, composer, ButtonDefaults.$stable << 12 | 6, 14), null, null, null, null, (Function3) LoginDialogComposables.saveButtonLambda, composer, 805306368, 494);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composer2Any;
                int flags = ((Number) intAny).intValue();
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-39207935, flags, -1, "com.meldadex.ledger.ui.components.LoginDialog.<anonymous> (LoginDialog.kt:277)");
                    }

                    // The button is enabled only when both states read false; for example, false
                    // and true gives a disabled button. A null in either state throws on unboxing.
                    // The callback is passed straight through without remember, so each
                    // recomposition uses the current instance.
                    ButtonKt.TextButton((Function0) this.callback, null, !((Boolean) this.firstState.getValue()) && !((Boolean) this.secondState.getValue()), null, null, null, null, null, null, (Function3) LoginDialogComposables.cancelButtonLambda, composer, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }

}

/*
 * Composable slot content with three uses, chosen by kind. Kind 0 draws a text button whose click
 * runs a WebViewBackAction. The other kinds draw a Material3 top app bar on the app's background
 * color, with a title built from the held state and a navigation slot built from onBack. The click
 * handler is kept through the remember slot and the inner lambdas through
 * rememberComposableLambda, so the same objects are reused across recompositions.
 */
package com.meldadex.ledger.ui.profile;

import theme.AppColors;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.meldadex.ledger.ui.add.TopBarContentLambda;
import com.meldadex.ledger.ui.components.DialogButtonContent;
import com.meldadex.ledger.ui.edit.EditContentLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ProfileTopAppBar implements Function2 {
    /**
     * 0 comes only from the first constructor; the second passes any kind, and values other than 0
     * and 1 take the default top-bar branch.
     */
    public final int kind;
    /**
     * Typed State, but kinds 0 and 1 cast it to MutableState, so only the default branch accepts a
     * read-only State.
     */
    public final State loggedInState;
    public final Function0 onBack;

    public ProfileTopAppBar(Function0 onBack, MutableState loggedInState) {
        this.kind = 0;
        this.onBack = onBack;
        this.loggedInState = loggedInState;
    }

    public ProfileTopAppBar(State loggedInState, Function0 onBack, int kind) {
        this.kind = kind;
        this.loggedInState = loggedInState;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Skipped only when (changed & 3) == 2 and the composer may skip. For example,
                // changed = 2 reuses the last output, while 0 or 3 redraws.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1483329931, changed, -1, "com.meldadex.ledger.ui.profile.ExportScreen.<anonymous>.<anonymous>.<anonymous> (ExportScreen.kt:281)");
                    }
                    composer.startReplaceGroup(2086633761);
                    // Keyed on onBack alone and compared with equals. The state object is captured
                    // when the handler is first built, so a new one is not seen until onBack
                    // changes.
                    boolean remember = composer.changed(this.onBack);
                    Object remembered = composer.rememberedValue();
                    if (remember || remembered == Composer.Companion.getEmpty()) {
                        // The 1 is WebViewBackAction's own kind argument, separate from this
                        // class's kind.
                        remembered = new WebViewBackAction(this.onBack, (MutableState) this.loggedInState, 1);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    // settingsLambda8 supplies the button label.
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) SettingsScreenLambdas.settingsLambda8, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-71856863, changed, -1, "com.meldadex.ledger.ui.profile.PaymentWebViewScreen.<anonymous> (PaymentWebViewScreen.kt:117)");
                    }
                    // The title slot gets DialogButtonContent with kind 4 over the state, and the
                    // navigation slot gets TopBarContentLambda with kind 21 over onBack. The
                    // integer keys let rememberComposableLambda return the same lambda object on
                    // each pass and update its block. Only the container color is set explicitly,
                    // to the app background.
                    AppBarKt.TopAppBar_GHTll3U(ComposableLambdaKt.rememberComposableLambda(2056092125, true, new DialogButtonContent((MutableState) this.loggedInState, 4), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(1808123931, true, new TopBarContentLambda(21, this.onBack), composer, 54), null, 0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(AppColors.INSTANCE.getBackground(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, composer, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1217836755, changed, -1, "com.meldadex.ledger.ui.profile.MembershipScreen.<anonymous> (MembershipScreen.kt:121)");
                    }
                    // Same bar as kind 1, but the title comes from EditContentLambda with kind 2,
                    // which takes the State without a cast, and the navigation slot uses
                    // TopBarContentLambda with kind 20.
                    AppBarKt.TopAppBar_GHTll3U(ComposableLambdaKt.rememberComposableLambda(1678733289, true, new EditContentLambda(this.loggedInState, 2), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(848079655, true, new TopBarContentLambda(20, this.onBack), composer, 54), null, 0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(AppColors.INSTANCE.getBackground(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, composer, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}

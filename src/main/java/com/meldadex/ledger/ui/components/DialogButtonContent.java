/*
 * Composable content lambdas for dialog buttons and pages, each reading or changing one shared
 * MutableState; mode selects the branch. Every branch first decides from the changed mask and the
 * composer whether it may skip. Branches that need a click handler remember a StateSetterAction
 * around the state in a keyed replace group, so the same handler instance survives recompositions.
 * That handler is then passed to a detail page or a TextButton. One branch only displays the
 * state's current string.
 */
package com.meldadex.ledger.ui.components;

import theme.AppColors;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DialogButtonContent implements Function2 {
    /**
     * Branch selector: 0 to 4 are explicit, and any other value runs the default ProfileScreen
     * button.
     */
    public final int mode;
    /**
     * Shared by every branch. Most branches wrap it in a remembered StateSetterAction, and mode 4
     * reads it directly as a String.
     */
    public final MutableState state;

    public DialogButtonContent(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch has the same shape: a skip check, optional tracing, an optional remembered
        // handler, then the composable call.
        switch (this.mode) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    // When the low two bits of the mask equal 2, no input changed and
                    // recomposition was not forced. If the composer also allows skipping,
                    // skipToGroupEnd keeps the slot table in step without emitting anything.
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The trace start and end calls run only while a composition trace is
                        // active, so normal runs pay for a single check.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(750491664, intValue, -1,
                                    "com.meldadex.ledger.ui.components.PrivacyDialog.<anonymous> (PrivacyDialog.kt:68)");
                        }
                        // The replace group has its own key, so the remembered slot always sits at
                        // a stable position whichever branch emitted it.
                        composer.startReplaceGroup(1192787536);
                        // rememberedValue returns the Empty sentinel on first composition. The
                        // handler is built and stored only then, and later passes reuse the stored
                        // instance.
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            // The integer argument selects which action StateSetterAction performs
                            // on the state; each branch passes its own selector.
                            remembered = new com.meldadex.ledger.ui.StateSetterAction(this.state, 15);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 function = (Function0) remembered;
                        composer.endReplaceGroup();
                        // The remembered handler is the page's only callback argument, so the page
                        // acts on the shared state through it.
                        PrivacyDialogKt.PrivacyPolicyDetailPage(function, composer, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(2059424327, intValue, -1,
                                    "com.meldadex.ledger.ui.components.PrivacyDialog.<anonymous> (PrivacyDialog.kt:82)");
                        }
                        composer.startReplaceGroup(1192801394);
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            // The same remember pattern as mode 0, but with a different selector
                            // and a different group key, feeding the user agreement page.
                            remembered = new com.meldadex.ledger.ui.StateSetterAction(this.state, 16);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 function = (Function0) remembered;
                        composer.endReplaceGroup();
                        PrivacyDialogKt.UserAgreementDetailPage(function, composer, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(726006683, intValue, -1,
                                    "com.meldadex.ledger.ui.profile.ExportScreen.<anonymous>.<anonymous>.<anonymous> (ExportScreen.kt:343)");
                        }
                        // Same remember pattern with StateSetterAction. The button label comes
                        // from SettingsScreenLambdas.
                        composer.startReplaceGroup(2086723319);
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = new com.meldadex.ledger.ui.StateSetterAction(this.state, 4);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 function = (Function0) remembered;
                        composer.endReplaceGroup();
                        // TextButton gets the remembered handler as onClick and a label lambda as
                        // its content. The nulls and false fill parameters that the trailing
                        // default mask marks as defaulted.
                        ButtonKt.TextButton(function, null, false, null, null, null, null, null, null,
                                (Function3) com.meldadex.ledger.ui.profile.SettingsScreenLambdas.secondDialogButtonLabel,
                                composer, 805306374, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(677901298, intValue, -1,
                                    "com.meldadex.ledger.ui.profile.ExportScreen.<anonymous>.<anonymous>.<anonymous> (ExportScreen.kt:313)");
                        }
                        composer.startReplaceGroup(2086678777);
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            // Uses the same pattern as mode 2, with selector 9 and the first label
                            // lambda. The distinct group key keeps the remembered handlers of the
                            // two ExportScreen buttons apart.
                            remembered = new com.meldadex.ledger.ui.StateSetterAction(this.state, 9);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 function = (Function0) remembered;
                        composer.endReplaceGroup();
                        ButtonKt.TextButton(function, null, false, null, null, null, null, null, null,
                                (Function3) com.meldadex.ledger.ui.profile.SettingsScreenLambdas.firstDialogButtonLabel,
                                composer, 805306374, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(2056092125, intValue, -1,
                                    "com.meldadex.ledger.ui.profile.PaymentWebViewScreen.<anonymous>.<anonymous> (PaymentWebViewScreen.kt:119)");
                        }
                        // Reading the state during composition subscribes this lambda to it, so
                        // the text recomposes whenever the stored string changes. No handler is
                        // remembered because nothing is clicked.
                        TextKt.Text__4IGK_g((String) this.state.getValue(), null, AppColors.INSTANCE.getTitleColor(), 0L, null,
                                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1143104700, intValue, -1,
                                    "com.meldadex.ledger.ui.profile.ProfileScreen.<anonymous> (ProfileScreen.kt:334)");
                        }
                        composer.startReplaceGroup(-2035301802);
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            // The default branch, used for any mode other than 0 to 4, builds the
                            // ProfileScreen dialog button with selector 17.
                            remembered = new com.meldadex.ledger.ui.StateSetterAction(this.state, 17);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 function = (Function0) remembered;
                        composer.endReplaceGroup();
                        ButtonKt.TextButton(function, null, false, null, null, null, null, null, null,
                                (Function3) com.meldadex.ledger.ui.profile.ProfileComposables.dialogButtonLabel,
                                composer, 805306374, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

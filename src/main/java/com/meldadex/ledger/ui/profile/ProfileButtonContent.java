/*
 * Draws one of three text buttons, chosen by kind. Kinds 0 and 1 commit the start and end choices
 * of the two date-picker dialogs, and the default kind is a profile action. Each kind builds its
 * click handler once, keeps it in Compose's remember slot until its key object changes, and passes
 * it to a Material3 TextButton with its own label lambda. The first constructor's picker state and
 * range states feed a DatePickerAction, and the second constructor's preferences, scope, state and
 * snackbar host feed a ProfileActionHandler.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import com.meldadex.ledger.data.UserPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ProfileButtonContent implements Function2 {
    /**
     * The first constructor takes kind from its caller, while the second always sets 2; any value
     * other than 0 or 1 takes the default branch.
     */
    public final int kind;
    /**
     * Typed Object because the two constructors store different objects here. Each branch casts
     * them back, so kinds 0 and 1 suit only the first constructor and the default branch suits
     * only the second.
     */
    public final Object state;
    public final MutableState dateState;
    public final Object target;
    public final Object host;

    public ProfileButtonContent(DatePickerState datePickerState, MutableState selectedDate, MutableState limitDate, MutableState showDialog, int kind) {
        this.kind = kind;
        this.state = datePickerState;
        this.dateState = selectedDate;
        this.target = limitDate;
        this.host = showDialog;
    }

    public ProfileButtonContent(UserPreferences userPreferences, kotlinx.coroutines.CoroutineScope coroutineScope, MutableState mutableState, SnackbarHostState snackbarHostState) {
        this.kind = 2;
        this.state = userPreferences;
        // The second constructor reuses the same fields: target holds the coroutine scope and host
        // the snackbar host, and the default branch casts them back.
        this.target = coroutineScope;
        this.dateState = mutableState;
        this.host = snackbarHostState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Skipped only when (changed & 3) == 2 and the composer allows it. changed = 2
                // skips, while 0, 1 or 3 draws.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1859830749, changed, -1, "com.meldadex.ledger.ui.profile.ExportScreen.<anonymous>.<anonymous>.<anonymous> (ExportScreen.kt:325)");
                    }
                    composer.startReplaceGroup(2086696162);
                    // changed compares with equals and is keyed only on the picker state. The
                    // three MutableStates are captured at build time and are not keys.
                    boolean remember = composer.changed(this.state);
                    Object value = composer.rememberedValue();
                    if (remember || value == Composer.Companion.getEmpty()) {
                        // Kind 0 here, so the action takes its start-bound branch; dateState,
                        // target and host become its selected, limit and dialog states.
                        value = new DatePickerAction((DatePickerState) this.state, this.dateState, (MutableState) this.target, (MutableState) this.host, 0);
                        composer.updateRememberedValue(value);
                    }
                    Function0 onClick = (Function0) value;
                    composer.endReplaceGroup();
                    // The two date buttons differ in their label: settingsLambda3 here,
                    // settingsLambda5 for kind 1.
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) SettingsScreenLambdas.settingsLambda3, composer, 805306368, 510);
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
                        ComposerKt.traceEventStart(129361076, changed, -1, "com.meldadex.ledger.ui.profile.ExportScreen.<anonymous>.<anonymous>.<anonymous> (ExportScreen.kt:295)");
                    }
                    composer.startReplaceGroup(2086651494);
                    boolean remember = composer.changed(this.state);
                    Object value = composer.rememberedValue();
                    if (remember || value == Composer.Companion.getEmpty()) {
                        // Passing 1 sends DatePickerAction to its non-zero branch, which writes
                        // the end bound.
                        value = new DatePickerAction((DatePickerState) this.state, this.dateState, (MutableState) this.target, (MutableState) this.host, 1);
                        composer.updateRememberedValue(value);
                    }
                    Function0 onClick = (Function0) value;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) SettingsScreenLambdas.settingsLambda5, composer, 805306368, 510);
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
                        ComposerKt.traceEventStart(670765054, changed, -1, "com.meldadex.ledger.ui.profile.ProfileScreen.<anonymous> (ProfileScreen.kt:321)");
                    }
                    composer.startReplaceGroup(-2035316012);
                    // Both keys are compared by identity and joined with | so both comparisons
                    // run; dateState and host are captured only when the handler is built.
                    boolean remember = composer.changedInstance(this.state) | composer.changedInstance(this.target);
                    Object value = composer.rememberedValue();
                    if (remember || value == Composer.Companion.getEmpty()) {
                        // Arguments follow the second constructor's order: preferences, scope,
                        // state, snackbar host.
                        value = new ProfileActionHandler((UserPreferences) this.state, (kotlinx.coroutines.CoroutineScope) this.target, this.dateState, (SnackbarHostState) this.host);
                        composer.updateRememberedValue(value);
                    }
                    Function0 onClick = (Function0) value;
                    composer.endReplaceGroup();
                    // profileLambda1 supplies this button's label.
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) ProfileComposables.profileLambda1, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}

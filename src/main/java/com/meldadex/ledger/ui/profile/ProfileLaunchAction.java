/*
 * Click handler with two behaviors chosen by constructor. Kind 0 adds the typed text as a custom
 * category through the view model's repository. Kind 1 shows a login hint or starts a profile
 * sync, depending on whether the UserInfo in a State is logged in. Any work before a launch runs
 * inside invoke itself, and the snackbar message or sync runs in a coroutine in the given scope,
 * so invoke returns before that coroutine finishes.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.meldadex.ledger.data.SyncManager;
import com.meldadex.ledger.data.UserInfo;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ProfileLaunchAction implements Function0 {
    /**
     * Set only by the constructors: 0 for the view-model form and 1 for the sync form. invoke
     * treats any non-zero value as the sync form.
     */
    public final int kind;
    /**
     * Holds a ProfileViewModel for kind 0 and a State of UserInfo for kind 1; extra likewise holds
     * a MutableState flag or a SyncManager.
     */
    public final Object source;
    public final CoroutineScope scope;
    public final MutableState inputState;
    public final Object extra;
    public final SnackbarHostState snackbarHostState;

    public ProfileLaunchAction(ProfileViewModel source, CoroutineScope scope, MutableState inputState, MutableState extra, SnackbarHostState snackbarHostState) {
        this.kind = 0;
        this.source = source;
        this.scope = scope;
        this.inputState = inputState;
        this.extra = extra;
        this.snackbarHostState = snackbarHostState;
    }

    public ProfileLaunchAction(CoroutineScope scope, State source, SnackbarHostState snackbarHostState, SyncManager extra, MutableState inputState) {
        this.kind = 1;
        this.scope = scope;
        this.source = source;
        this.snackbarHostState = snackbarHostState;
        this.extra = extra;
        this.inputState = inputState;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (this.kind) {
            case 0:
                // The input value is cast to String, so inputState must hold a String; the
                // repository's return value alone picks the branch below.
                boolean added = ((ProfileViewModel) this.source).repository.addCustomCategory((String) this.inputState.getValue());
                // On success the extra flag is set to false and the input is cleared before the
                // confirmation message is launched. A failed add leaves both untouched, so
                // the text stays for another try.
                if (added) {
                    ((MutableState) this.extra).setValue(false);
                    this.inputState.setValue("");
                    // EmptyCoroutineContext adds nothing, so the coroutine runs in the scope's own
                    // context and is cancelled along with that scope.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, CategoryAddedMessageLambdaKt.categoryAddedMessageLambda(this.snackbarHostState));
                } else {
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, CategoryErrorMessageLambdaKt.categoryErrorMessageLambda(this.snackbarHostState));
                }
                return Unit.INSTANCE;
            default:
                // The login check reads the State's current UserInfo at click time, so a user who
                // logs in later gets the sync path on the next click.
                if (!((UserInfo) ((State) this.source).getValue()).isLoggedIn()) {
                    // When not logged in, only the hint is shown and no sync starts.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> ShowLoginHintCoroutineKt.showLoginHint(this.snackbarHostState, continuation));
                    unit = Unit.INSTANCE;
                } else {
                    // inputState is not read here; it is handed to syncProfile along with the
                    // SyncManager and snackbar host.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> SyncProfileCoroutineKt.syncProfile((SyncManager) this.extra, this.snackbarHostState, this.inputState, continuation));
                    unit = Unit.INSTANCE;
                }
                return unit;
        }
    }
}

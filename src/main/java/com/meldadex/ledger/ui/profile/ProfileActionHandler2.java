package com.meldadex.ledger.ui.profile;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.meldadex.ledger.data.SyncManager;
import com.meldadex.ledger.data.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Two behaviours, with kind fixed by the constructor used. source and extra are typed Object and
 * cast per kind, so each must hold what its constructor put there.
 */
public final class ProfileActionHandler2 implements Function0 {
    public final int kind;
    public final Object source;
    public final kotlinx.coroutines.G_2 scope;
    public final MutableState inputState;
    public final Object extra;
    public final SnackbarHostState snackbarHostState;

    /**
     * Kind 0: adds the typed text as a custom category.
     */
    public ProfileActionHandler2(ProfileViewModel source, kotlinx.coroutines.G_2 scope, MutableState inputState, MutableState extra, SnackbarHostState snackbarHostState) {
        this.kind = 0;
        this.source = source;
        this.scope = scope;
        this.inputState = inputState;
        this.extra = extra;
        this.snackbarHostState = snackbarHostState;
    }

    /**
     * Kind 1: starts a profile sync, or shows a login hint instead.
     */
    public ProfileActionHandler2(kotlinx.coroutines.G_2 scope, State source, SnackbarHostState snackbarHostState, SyncManager extra, MutableState inputState) {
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
                // inputState must hold a String, or this cast throws.
                boolean added = ((ProfileViewModel) this.source).repository.addCustomCategory((String) this.inputState.getValue());
                // On success the extra flag is set to false and the input is cleared before the
                // confirmation message is handed to J_2.h. A failed add leaves both untouched, so
                // the text stays for another try.
                if (added) {
                    ((MutableState) this.extra).setValue(false);
                    this.inputState.setValue("");
                    kotlinx.coroutines.J_2.h(this.scope, null, 0, new CategoryAddedMessageLambda(this.snackbarHostState, null), 3);
                } else {
                    kotlinx.coroutines.J_2.h(this.scope, null, 0, new CategoryErrorMessageLambda(this.snackbarHostState, null), 3);
                }
                return Unit.INSTANCE;
            default:
                // A logged-out user only gets the hint. SyncProfileCoroutine is never created for
                // them.
                if (!((UserInfo) ((State) this.source).getValue()).isLoggedIn()) {
                    kotlinx.coroutines.J_2.h(this.scope, null, 0, new ShowLoginHintCoroutine(this.snackbarHostState, null), 3);
                    unit = Unit.INSTANCE;
                } else {
                    kotlinx.coroutines.J_2.h(this.scope, null, 0, new SyncProfileCoroutine((SyncManager) this.extra, this.snackbarHostState, this.inputState, null), 3);
                    unit = Unit.INSTANCE;
                }
                return unit;
        }
    }
}

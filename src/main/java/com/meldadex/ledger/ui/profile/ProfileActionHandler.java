package com.meldadex.ledger.ui.profile;

import android.content.SharedPreferences;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.meldadex.ledger.data.AccountRecord;
import com.meldadex.ledger.data.HomePageConfigStore;
import com.meldadex.ledger.data.UserInfo;
import com.meldadex.ledger.data.UserPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One click handler for three profile actions. Which constructor ran sets actionKind, and that
 * decides how source and target are cast in invoke. Pairing a kind with the wrong objects throws
 * ClassCastException.
 */
public final class ProfileActionHandler implements Function0 {
    // 0: save home page type, 1: log out, 2: proceed only when logged in
    public final int actionKind;
    public final Object source;
    public final kotlinx.coroutines.G_2 scope;
    public final Object target;
    public final SnackbarHostState snackbarHostState;

    public ProfileActionHandler(HomePageConfigStore homePageStore, AccountRecord homePage, kotlinx.coroutines.G_2 scope, SnackbarHostState snackbarHostState) {
        this.actionKind = 0;
        this.source = homePageStore;
        this.target = homePage;
        this.scope = scope;
        this.snackbarHostState = snackbarHostState;
    }

    public ProfileActionHandler(UserPreferences userPreferences, kotlinx.coroutines.G_2 scope, MutableState isLoggedIn, SnackbarHostState snackbarHostState) {
        this.actionKind = 1;
        this.source = userPreferences;
        this.scope = scope;
        this.target = isLoggedIn;
        this.snackbarHostState = snackbarHostState;
    }

    public ProfileActionHandler(kotlinx.coroutines.G_2 scope, State userInfo, MutableState isLoggedIn, SnackbarHostState snackbarHostState) {
        this.actionKind = 2;
        this.scope = scope;
        this.source = userInfo;
        this.target = isLoggedIn;
        this.snackbarHostState = snackbarHostState;
    }

    @Override
    public final Object invoke() {
        switch (this.actionKind) {
            case 0:
                HomePageConfigStore homePageStore = (HomePageConfigStore) this.source;
                AccountRecord homePage = (AccountRecord) this.target;
                // The type is written to preferences and then pushed into homePageState. Observers
                // switch at once, without waiting for apply() to finish its background write.
                SharedPreferences.Editor editor = homePageStore.prefs.edit();
                int type = homePage.getType();
                editor.putInt("home_page_type", type).apply();
                kotlinx.coroutines.flow.o0 stateFlow = homePageStore.homePageState;
                stateFlow.j(null, homePage);
                SavedTypeSnackbar savedTypeSnackbar = new SavedTypeSnackbar(this.snackbarHostState, homePage, null);
                kotlinx.coroutines.J_2.h(this.scope, null, 0, savedTypeSnackbar, 3);
                return Unit.INSTANCE;
            case 1:
                UserPreferences userPreferences = (UserPreferences) this.source;
                // One edit clears every login key together, so no partial session is left in
                // preferences after a logout.
                userPreferences.prefs.edit().putBoolean("is_logged_in", false).remove("user_id").remove("phone").remove("nickname").remove("auth_token").apply();
                UserInfo newUserInfo = new UserInfo(0L, null, null, false, null, 31, null);
                // The flow and isLoggedIn are reset after the preferences edit, so screens stop
                // showing the old user's data straight away.
                kotlinx.coroutines.flow.o0 userInfoFlow = userPreferences.userInfoState;
                userInfoFlow.j(null, newUserInfo);
                Boolean valueOf = Boolean.FALSE;
                ((MutableState) this.target).setValue(valueOf);
                LogoutSnackbarEffect logoutSnackbarEffect = new LogoutSnackbarEffect(this.snackbarHostState, null);
                kotlinx.coroutines.J_2.h(this.scope, null, 0, logoutSnackbarEffect, 3);
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 lands here, and source must be a State holding UserInfo.
            // A logged-out user gets only the snackbar, and isLoggedIn stays unchanged.
            default:
                UserInfo userInfo = (UserInfo) ((State) this.source).getValue();
                if (userInfo.isLoggedIn()) {
                    Boolean valueOf2 = Boolean.TRUE;
                    ((MutableState) this.target).setValue(valueOf2);
                } else {
                    kotlinx.coroutines.J_2.h(this.scope, null, 0, new LoginRequiredSnackbar(this.snackbarHostState, null), 3);
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Runs one of three profile actions as a no-argument callback. The constructor used fixes
 * actionKind and decides what source and target hold: a home page store and type, user preferences
 * and a login flag, or a user-info state and a login flag. invoke casts source and target back to
 * those types, updates SharedPreferences and Compose state where needed, and launches a coroutine
 * in the supplied scope to show a snackbar through the given host state.
 */
package com.meldadex.ledger.ui.profile;

import android.content.SharedPreferences;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.meldadex.ledger.data.HomePageType;
import com.meldadex.ledger.data.HomePageConfigStore;
import com.meldadex.ledger.data.UserInfo;
import com.meldadex.ledger.data.UserPreferences;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ProfileActionHandler implements Function0 {
    // 0: save home page type, 1: log out, 2: proceed only when logged in
    public final int actionKind;
    /**
     * source and target are typed Object. Their real types are fixed by the constructor, and
     * invoke's casts depend on that pairing.
     */
    public final Object source;
    public final CoroutineScope scope;
    public final Object target;
    public final SnackbarHostState snackbarHostState;

    /**
     * Save-home-page form: source is the store, and target is the HomePageType to save.
     */
    public ProfileActionHandler(HomePageConfigStore homePageStore, HomePageType homePage, CoroutineScope scope, SnackbarHostState snackbarHostState) {
        this.actionKind = 0;
        this.source = homePageStore;
        this.target = homePage;
        this.scope = scope;
        this.snackbarHostState = snackbarHostState;
    }

    /**
     * Log-out form: source is the preferences, and target is the MutableState login flag to clear.
     */
    public ProfileActionHandler(UserPreferences userPreferences, CoroutineScope scope, MutableState isLoggedIn, SnackbarHostState snackbarHostState) {
        this.actionKind = 1;
        this.source = userPreferences;
        this.scope = scope;
        this.target = isLoggedIn;
        this.snackbarHostState = snackbarHostState;
    }

    /**
     * Login-check form: source is a State holding UserInfo, and target is the MutableState flag
     * set when the user is logged in.
     */
    public ProfileActionHandler(CoroutineScope scope, State userInfo, MutableState isLoggedIn, SnackbarHostState snackbarHostState) {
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
                HomePageType homePage = (HomePageType) this.target;
                SharedPreferences.Editor editor = homePageStore.prefs.edit();
                // The page is saved as its integer code under "home_page_type". apply() updates
                // the in-memory preferences at once and writes to disk in the background, so the
                // click does not block.
                editor.putInt("home_page_type", homePage.getCode()).apply();
                // Updating homePageState after the write lets observers of the store see the new
                // page without rereading preferences.
                homePageStore.homePageState.setValue(homePage);
                // The snackbar runs in a launched coroutine because it is a suspending call. It
                // receives the saved page as well as the host state.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> SavedTypeSnackbarKt.SavedTypeSnackbar(this.snackbarHostState, homePage, continuation));
                return Unit.INSTANCE;
            case 1:
                UserPreferences userPreferences = (UserPreferences) this.source;
                // The flag is set to false and the user id, phone, nickname and auth token keys
                // are removed in one editor, so they are applied together.
                userPreferences.prefs.edit().putBoolean("is_logged_in", false).remove("user_id").remove("phone").remove("nickname").remove("auth_token").apply();
                // A fresh UserInfo replaces the stored one, so the state no longer holds the old
                // user's fields.
                userPreferences.userInfoState.setValue(new UserInfo());
                ((MutableState) this.target).setValue(Boolean.FALSE);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> LogoutSnackbarEffectKt.LogoutSnackbarEffect(this.snackbarHostState, continuation));
                return Unit.INSTANCE;
            default:
                // Every actionKind other than 0 or 1 lands here, but only the third constructor
                // sets one, and only that constructor gives source a State and target a
                // MutableState.
                UserInfo userInfo = (UserInfo) ((State) this.source).getValue();
                // Only a logged-in user sets the flag to true. Otherwise the flag is left
                // unchanged and a snackbar is launched instead.
                if (userInfo.isLoggedIn()) {
                    ((MutableState) this.target).setValue(Boolean.TRUE);
                } else {
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> LoginRequiredSnackbarKt.LoginRequiredSnackbar(this.snackbarHostState, continuation));
                }
                return Unit.INSTANCE;
        }
    }
}

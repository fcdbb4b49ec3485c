/*
 * Click handlers that run work in a coroutine on a captured CoroutineScope: sending an SMS code,
 * exporting data, starting a payment order, and deleting an account. Each constructor fixes branch
 * and puts its own arguments into the generic first to sixth and mutableState slots, and invoke
 * casts those slots back to the types that constructor used. Some branches first check input or
 * login state and update UI state synchronously, then launch a coroutine with the default context
 * and start mode. The handler returns as soon as that coroutine is launched.
 */
package com.meldadex.ledger.ui.components;

import android.content.Context;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.meldadex.ledger.data.ApiClient;
import com.meldadex.ledger.data.AppDatabase;
import com.meldadex.ledger.data.MemberStore;
import com.meldadex.ledger.data.PrivacyStore;
import com.meldadex.ledger.data.UserInfo;
import com.meldadex.ledger.data.UserPreferences;
import com.meldadex.ledger.ui.profile.LoginHintSnackbarKt;
import com.meldadex.ledger.ui.profile.PaymentOrderLambdaKt;
import com.meldadex.ledger.ui.profile.MembershipComponents;
import com.meldadex.ledger.ui.profile.ExportDataLambdaKt;
import com.meldadex.ledger.ui.profile.ProfileStateViewModel;
import com.meldadex.ledger.ui.profile.DeleteAccountCoroutineKt;

import java.text.SimpleDateFormat;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click handlers shared by several screens; {@code branch} selects which one runs.
 */
public final class LoginDialogClick implements Function0<Unit> {
    /**
     * Set only by a constructor: 0 for SMS, 1 for export, 2 for payment, 3 for account deletion.
     * Each value is valid only with the slot layout its constructor wrote.
     */
    public final int branch;
    public final CoroutineScope scope;
    /**
     * The generic slots hold different types depending on branch; which type sits in which slot is
     * fixed by the constructor that set the branch.
     */
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final MutableState mutableState;
    public final Object first;
    public final Object second;

    /**
     * Builds the export handler (branch 1). The date format, view model, snackbar host and context
     * fill third to sixth.
     */
    public LoginDialogClick(Context context, SnackbarHostState snackbarHostState, MutableState mutableState,
            MutableState first, MutableState second, ProfileStateViewModel viewModel, SimpleDateFormat dateFormat,
            CoroutineScope scope) {
        this.branch = 1;
        this.scope = scope;
        this.third = dateFormat;
        this.fourth = viewModel;
        this.fifth = snackbarHostState;
        this.sixth = context;
        this.mutableState = mutableState;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Unit invoke() {
        // Copies the fields into locals so the lambdas launched below capture plain values rather
        // than this object.
        CoroutineScope scope = this.scope;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        Object sixth = this.sixth;
        switch (this.branch) {
            case 0:
                {
                    MutableState phone = this.mutableState;
                    // The phone number must be exactly 11 characters and start with "1". For
                    // example, "12345" fails the length check and "01234567890" passes it but
                    // fails the prefix check. Each failure writes a message to the error state and
                    // launches nothing.
                    int length = ((String) phone.getValue()).length();
                    MutableState phoneError = (MutableState) first;
                    if (length != 11) {
                        phoneError.setValue("请输入正确的11位手机号");
                        return Unit.INSTANCE;
                    } else if (!((String) phone.getValue()).startsWith("1")) {
                        phoneError.setValue("手机号格式不正确");
                        return Unit.INSTANCE;
                    } else {
                        MutableState loading = (MutableState) second;
                        // Loading is set and the cleared state reset before launch, so the UI
                        // already reflects a pending request when the coroutine starts.
                        loading.setValue(Boolean.TRUE);
                        MutableState clearedState = (MutableState) third;
                        clearedState.setValue((Object) null);
                        MutableState resultState = (MutableState) fourth;
                        MutableIntState countdown = (MutableIntState) sixth;
                        ApiClient apiClient = (ApiClient) fifth;
                        // sendSmsCoroutine receives the loading and countdown states as well, so
                        // it can update them once the request finishes.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> SendSmsCoroutineKt.sendSmsCoroutine(apiClient, phone, clearedState,
                                resultState, countdown, loading, c));
                        return Unit.INSTANCE;
                    }
                }
            case 1:
                {
                    MutableState firstState = (MutableState) first;
                    MutableState secondState = (MutableState) second;
                    SimpleDateFormat dateFormat = (SimpleDateFormat) third;
                    ProfileStateViewModel viewModel = (ProfileStateViewModel) fourth;
                    SnackbarHostState snackbarHostState = (SnackbarHostState) fifth;
                    Context context = (Context) sixth;
                    MutableState state = this.mutableState;
                    // Branch 1 does no checks and hands every captured object, plus the three
                    // states, to the export coroutine.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, ExportDataLambdaKt.exportDataLambda(dateFormat, viewModel,
                            snackbarHostState, context, state, firstState, secondState));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int unsetValue = MembershipComponents.unsetValue;
                    State userState = (State) first;
                    // Users who are not logged in only get a login hint in the snackbar. Otherwise
                    // loading is raised first and the payment order coroutine starts with the
                    // selected plan.
                    boolean loggedIn = ((UserInfo) userState.getValue()).isLoggedIn();
                    SnackbarHostState snackbarHostState = (SnackbarHostState) second;
                    if (!loggedIn) {
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> LoginHintSnackbarKt.LoginHintSnackbar(snackbarHostState, c));
                    } else {
                        MutableState loading = this.mutableState;
                        loading.setValue(Boolean.TRUE);
                        MemberStore plan = (MemberStore) fourth;
                        MutableIntState intState = (MutableIntState) sixth;
                        Function2 callback = (Function2) third;
                        ApiClient apiClient = (ApiClient) fifth;
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> PaymentOrderLambdaKt.paymentOrderLambda(callback, snackbarHostState,
                                apiClient, plan, userState, intState, loading, c));
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The default branch, which the branch 3 constructor selects, launches account
                    // deletion with the database, preferences and privacy store it captured.
                    State state = (State) sixth;
                    MutableState mutableState = this.mutableState;
                    SnackbarHostState snackbarHostState = (SnackbarHostState) first;
                    Function0 function = (Function0) second;
                    AppDatabase database = (AppDatabase) third;
                    UserPreferences userRepository = (UserPreferences) fourth;
                    PrivacyStore syncRepository = (PrivacyStore) fifth;
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> DeleteAccountCoroutineKt.DeleteAccountCoroutine(snackbarHostState, function,
                            database, userRepository, syncRepository, state, mutableState, c));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds the account deletion handler. It stores branch 3, which invoke reaches through its
     * default case.
     */
    public LoginDialogClick(CoroutineScope scope, SnackbarHostState snackbarHostState, Function0 function,
            AppDatabase database, UserPreferences userRepository, PrivacyStore syncRepository, State state,
            MutableState mutableState) {
        this.branch = 3;
        this.scope = scope;
        this.first = snackbarHostState;
        this.second = function;
        this.third = database;
        this.fourth = userRepository;
        this.fifth = syncRepository;
        this.sixth = state;
        this.mutableState = mutableState;
    }

    /**
     * Builds the SMS handler (branch 0). The phone state goes in mutableState, because that is the
     * slot branch 0 validates.
     */
    public LoginDialogClick(CoroutineScope scope, MutableState phone, MutableState phoneError,
            MutableState loading, MutableState clearedState, ApiClient apiClient, MutableState resultState,
            MutableIntState countdown) {
        this.branch = 0;
        this.scope = scope;
        this.mutableState = phone;
        this.first = phoneError;
        this.second = loading;
        this.third = clearedState;
        this.fifth = apiClient;
        this.fourth = resultState;
        this.sixth = countdown;
    }

    /**
     * Builds the payment handler (branch 2). The login state goes in first and the loading flag in
     * mutableState.
     */
    public LoginDialogClick(CoroutineScope scope, State userState, SnackbarHostState snackbarHostState,
            MutableState loading, Function2 callback, ApiClient apiClient, MemberStore plan,
            MutableIntState intState) {
        this.branch = 2;
        this.scope = scope;
        this.first = userState;
        this.second = snackbarHostState;
        this.mutableState = loading;
        this.third = callback;
        this.fifth = apiClient;
        this.fourth = plan;
        this.sixth = intState;
    }
}

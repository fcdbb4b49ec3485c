/*
 * A single Function0 whose behaviour kind picks. Each constructor fixes kind and the two untyped
 * fields target and payload, and invoke casts them to whatever its branch expects. The branches
 * store privacy consent and hide a dialog state, navigate to a bottom-nav route, hand a string to
 * a callback, delete the loaded transaction through EditTransactionViewModel, reset a visible/text
 * state pair, or open a mail composer.
 */
package com.meldadex.ledger.ui;

import app.navigation.BottomNavItem;
import app.navigation.NavGraphLambda;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilderKt;

import com.meldadex.ledger.data.PrivacyStore;
import com.meldadex.ledger.data.entity.Transaction;
import com.meldadex.ledger.ui.edit.EditTransactionViewModel;
import com.meldadex.ledger.ui.edit.InvokeAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionCallback implements Function0 {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * For kind 4, payload holds the visibility state and target holds the text state, the reverse
     * of the argument order.
     */
    public ActionCallback(MutableState visible, MutableState text) {
        this.kind = 4;
        this.payload = visible;
        this.target = text;
    }

    /**
     * General constructor. A target or payload of the wrong type only shows up as a
     * ClassCastException when invoke runs.
     */
    public ActionCallback(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((PrivacyStore) this.target).prefs.edit().putBoolean("privacy_agreed", true).putLong("agreed_timestamp", System.currentTimeMillis()).apply();
                ((MutableState) this.payload).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                String route = ((BottomNavItem) this.payload).route;
                NavHostController navController = (NavHostController) this.target;
                // navOptions builds the NavOptions by running the NavGraphLambda, created with
                // navController and 3, as its builder block.
                NavGraphLambda builder = new NavGraphLambda(navController, 3);
                navController.navigate(route, NavOptionsBuilderKt.navOptions(builder));
                return Unit.INSTANCE;
            case 2:
                ((Function1) this.target).invoke((String) this.payload);
                return Unit.INSTANCE;
            case 3:
                Function0 onBack = (Function0) this.payload;
                InvokeAction action = new InvokeAction(0, onBack);
                EditTransactionViewModel editTransactionViewModel = (EditTransactionViewModel) this.target;
                Transaction transaction = editTransactionViewModel.transaction;
                // Does nothing when no transaction is loaded. Otherwise it marks saving and clears
                // the old error before the delete starts, so the UI reflects progress. onBack
                // runs through InvokeAction once the row is deleted.
                if (transaction != null) {
                    editTransactionViewModel.isSaving.setValue(Boolean.TRUE);
                    editTransactionViewModel.errorMessage.setValue(null);
                    editTransactionViewModel.deleteTransaction(transaction, action);
                }
                return Unit.INSTANCE;
            case 4:
                ((MutableState) this.payload).setValue(Boolean.FALSE);
                ((MutableState) this.target).setValue("");
                return Unit.INSTANCE;
            default:
                Context context = (Context) this.target;
                // ACTION_SENDTO with a mailto: URI is only handled by mail apps, and the address
                // comes from payload.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:" + ((String) this.payload)));
                intent.putExtra("android.intent.extra.SUBJECT", "拆拆记账 - 意见反馈");
                // startActivity throws when no app handles the intent. The catch swallows any
                // exception, so the action then simply does nothing.
                try {
                    context.startActivity(intent);
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 5 falls through to the default branch, which opens the mail composer for the fixed
     * payload address.
     */
    public ActionCallback(Context context) {
        this.kind = 5;
        this.target = context;
        this.payload = "feedback@mail.example";
    }
}

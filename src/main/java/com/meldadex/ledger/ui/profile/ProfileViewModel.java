package com.meldadex.ledger.ui.profile;

import android.text.TextUtils;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;

import com.meldadex.ledger.data.repository.TransactionRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class ProfileViewModel extends androidx.lifecycle.ViewModel {
    public final TransactionRepository repository;

    public ProfileViewModel(TransactionRepository repository) {
        this.repository = repository;
    }

    /**
     * Adds the typed name as a custom category (ProfileLaunchAction kind 0): on success the dialog
     * closes and the input clears; a blank or existing name leaves both for another try.
     */
    public final void addCategory(MutableState showDialog, SnackbarHostState snackbarHostState, CoroutineScope scope, MutableState name) {
        new ProfileLaunchAction(this, scope, name, showDialog, snackbarHostState).invoke();
    }

    /** Removes every custom category equal to category, saves the rest, then calls onDeleted. */
    public final void deleteCategory(String category, Function0<Unit> onDeleted) {
        List<String> remaining = new ArrayList<>();
        for (String s : repository.getCustomCategoriesFlow().getValue()) {
            if (!s.equals(category)) {
                remaining.add(s);
            }
        }
        repository.getCustomCategoriesFlow().setValue(remaining);
        repository.getCategoryPrefs().edit().putString("custom_categories", TextUtils.join(",", remaining)).apply();
        onDeleted.invoke();
    }
}

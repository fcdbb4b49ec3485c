/*
 * Handles three kinds of callback chosen by $phase, using generic fields whose roles change per
 * phase. Phases 0 and 1 react to an allocation switch. They store the new flag in the add or edit
 * view model and, the first time it is ever enabled, set the "allocation_tip" preference and
 * launch a coroutine in the captured scope that shows a tip snackbar. The default phase builds
 * list content. It reads a list from a State and registers one item per entry, with index-based
 * key and content-type lambdas and a composable item body.
 */
package com.meldadex.ledger.ui.add;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.meldadex.ledger.data.OnboardingStore;
import com.meldadex.ledger.ui.edit.AllocationTipSnackbar;
import com.meldadex.ledger.ui.edit.EditTransactionViewModel;
import com.meldadex.ledger.ui.home.IndexedKeyLambda;
import com.meldadex.ledger.ui.home.IndexedTypeLambda;
import com.meldadex.ledger.ui.home.KeyExtractor;
import com.meldadex.ledger.ui.home.TransactionItemContent;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class AddScreenEffectHandler implements Function1 {
    public final int $phase;
    /**
     * Holds the view model in phases 0 and 1, but the State holding the item list in the default
     * phase.
     */
    public final Object $allocationViewModel;
    /**
     * Holds the onboarding store in phases 0 and 1, and the per-item callback in the default
     * phase.
     */
    public final Object $repository;
    /**
     * Holds the coroutine scope for the snackbar in phases 0 and 1, and the first State passed to
     * each item in the default phase.
     */
    public final Object $scope;
    public final Object $snackbarHostState;

    public AddScreenEffectHandler(int phase, Object viewModel, Object repository, Object scope, Object snackbarHostState) {
        this.$phase = phase;
        this.$allocationViewModel = viewModel;
        this.$repository = repository;
        this.$scope = scope;
        this.$snackbarHostState = snackbarHostState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch ($phase) {
            case 0: {
                Boolean enabled = (Boolean) obj;
                ((AddTransactionViewModel) $allocationViewModel).getAllocationEnabled().setValue(enabled);
                // The allocation tip is shown only the first time allocation is turned on
                if (enabled) {
                    OnboardingStore store = (OnboardingStore) $repository;
                    if (!store.preferences.getBoolean("allocation_tip", false)) {
                        // The flag is set before the snackbar launches, so any later enable reads
                        // true and skips the tip.
                        store.preferences.edit().putBoolean("allocation_tip", true).apply();
                        SnackbarHostState snackbarHostState = (SnackbarHostState) $snackbarHostState;
                        // The lambda ignores its first argument and passes the continuation
                        // through, so SplitExpenseTipSnackbar runs as the body of the coroutine.
                        Function2 snackbar = (s, c) -> SplitExpenseTipSnackbarKt.SplitExpenseTipSnackbar(snackbarHostState, (Continuation) c);
                        BuildersKt.launch((CoroutineScope) $scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, snackbar);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean enabled = (Boolean) obj;
                ((EditTransactionViewModel) $allocationViewModel).isAllocated.setValue(enabled);
                if (enabled) {
                    OnboardingStore store = (OnboardingStore) $repository;
                    if (!store.preferences.getBoolean("allocation_tip", false)) {
                        store.preferences.edit().putBoolean("allocation_tip", true).apply();
                        SnackbarHostState snackbarHostState = (SnackbarHostState) $snackbarHostState;
                        // Phase 1 uses a dedicated AllocationTipSnackbar object as the coroutine
                        // body rather than a lambda.
                        AllocationTipSnackbar snackbar = new AllocationTipSnackbar(snackbarHostState);
                        BuildersKt.launch((CoroutineScope) $scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, snackbar);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                LazyListScope scope = (LazyListScope) obj;
                // The list is read once per invocation, so the item count, key lambda, type lambda
                // and item body all see the same list.
                List items = (List) ((State) $allocationViewModel).getValue();
                KeyExtractor keySelector = new KeyExtractor(0);
                int size = items.size();
                // The key and the content type are both looked up by index in this same list, with
                // keys taken through the KeyExtractor.
                IndexedKeyLambda keyLambda = new IndexedKeyLambda(keySelector, items);
                IndexedTypeLambda contentTypeLambda = new IndexedTypeLambda(items);
                State firstState = (State) $scope;
                State secondState = (State) $snackbarHostState;
                Function1 onItem = (Function1) $repository;
                scope.items(size, keyLambda, contentTypeLambda,
                        (Function4) ComposableLambdaKt.composableLambdaInstance(-1091073711, true,
                        new TransactionItemContent(items, onItem, firstState, secondState)));
                return Unit.INSTANCE;
            }
        }
    }
}

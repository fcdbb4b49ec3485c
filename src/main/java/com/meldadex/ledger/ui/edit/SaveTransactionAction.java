/*
 * Saves the edited transaction. It first records the current category input in the
 * recent-categories store, then asks the view model to save and passes along the completion
 * callback. Both kinds behave the same way.
 */
package com.meldadex.ledger.ui.edit;

import com.meldadex.ledger.data.RecentCategoriesStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SaveTransactionAction implements Function0 {
    public final int kind;
    public final RecentCategoriesStore repository;
    public final EditTransactionViewModel viewModel;
    public final Function0 onDone;

    public SaveTransactionAction(RecentCategoriesStore recentCategoriesStore, EditTransactionViewModel editTransactionViewModel, Function0 function0, int kind) {
        this.kind = kind;
        this.repository = recentCategoriesStore;
        this.viewModel = editTransactionViewModel;
        this.onDone = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                EditTransactionViewModel viewModel = this.viewModel;
                String value = (String) viewModel.categoryInput.getValue();
                // The category is read and recorded before save is called, so it goes into the
                // recent list before any save work starts.
                this.repository.recordCategory(value);
                viewModel.save(this.onDone);
                return Unit.INSTANCE;
            default:
                EditTransactionViewModel viewModel2 = this.viewModel;
                String value2 = (String) viewModel2.categoryInput.getValue();
                this.repository.recordCategory(value2);
                viewModel2.save(this.onDone);
                return Unit.INSTANCE;
        }
    }
}

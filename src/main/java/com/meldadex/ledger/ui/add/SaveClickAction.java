/*
 * Click handler for saving. It records the selected category in the recent-categories store, then
 * asks the view model to save the transaction and hands onSaved through. Both phases run the same
 * two steps.
 */
package com.meldadex.ledger.ui.add;

import com.meldadex.ledger.data.RecentCategoriesStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SaveClickAction implements Function0 {
    public final int $phase;
    public final RecentCategoriesStore $repository;
    public final AddTransactionViewModel $viewModel;
    public final Function0 $onSaved;

    public SaveClickAction(RecentCategoriesStore repository, AddTransactionViewModel viewModel, Function0 onSaved, int phase) {
        this.$phase = phase;
        this.$repository = repository;
        this.$viewModel = viewModel;
        this.$onSaved = onSaved;
    }

    @Override
    public final Object invoke() {
        switch ($phase) {
            case 0:
                // The category is read from the view model's current value and recorded before the
                // save call, so the record is made whatever saveTransaction then does.
                $repository.recordCategory((String) $viewModel.getCategory().getValue());
                $viewModel.saveTransaction($onSaved);
                return Unit.INSTANCE;
            default:
                $repository.recordCategory((String) $viewModel.getCategory().getValue());
                $viewModel.saveTransaction($onSaved);
                return Unit.INSTANCE;
        }
    }
}

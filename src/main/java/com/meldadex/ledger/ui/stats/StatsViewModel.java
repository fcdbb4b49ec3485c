/*
 * Owns the stats screen state and its loading. The state lives in a MutableStateFlow that is
 * exposed read-only as uiStateFlow, and each user action replaces it with a copy that changes only
 * a few fields. A mode change reloads through StatsLoaderKt.loadStats in the view model scope,
 * while type filtering and sorting work on data already held. Construction sets a default date
 * range and label, total mode, expenses and date-descending sort, then starts the first load.
 */
package com.meldadex.ledger.ui.stats;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.meldadex.ledger.data.MultiComparator;
import com.meldadex.ledger.data.repository.TransactionRepository;
import com.meldadex.ledger.ui.profile.LedgerExporter;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StatsViewModel extends ViewModel {
    public Job loadJob;
    public final TransactionRepository repository;
    public final MutableStateFlow<StatsUiState> uiState;
    public final StateFlow<StatsUiState> uiStateFlow;

    public StatsViewModel(TransactionRepository transactionRepository) {
        this.repository = transactionRepository;
        // The default range is fetched twice, once for each bound, and every list starts empty
        // until the first load fills it.
        this.uiState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new StatsUiState(LedgerExporter.defaultDateRange().getFirst().longValue(), LedgerExporter.defaultDateRange().getSecond().longValue(), "近30天", StatsMode.TOTAL, 0.0d, 0.0d, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), CategoryType.EXPENSE, CollectionsKt.emptyList(), SortField.DATE, SortOrder.DESC));
        this.uiStateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.uiState);
        reload();
    }

    public final void reload() {
        // Cancelling the previous job before launching keeps an older load from running alongside
        // the new one.
        Job previousJob = this.loadJob;
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        this.loadJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> StatsLoaderKt.loadStats(this, continuation));
    }

    public final void toggleMode() {
        StatsMode mode = this.uiState.getValue().mode;
        StatsMode newMode = mode == StatsMode.TOTAL ? StatsMode.ALLOCATION : StatsMode.TOTAL;
        // The last argument is a bit mask of the fields that keep their current value
        StatsUiState statsUiState = StatsUiState.copy(this.uiState.getValue(), 0L, 0L, null, newMode, 0.0d, 0.0d, null, null, null, null, null, null, null, 8183);
        // Mask 8183 is all 13 bits except 8, so only the fourth field, the mode, takes the new
        // value.
        this.uiState.setValue(statsUiState);
        reload();
    }

    public final void setTypeFilter(CategoryType type) {
        StatsUiState value = this.uiState.getValue();
        // Mask 7615 leaves bits 64 and 512 clear, so only the seventh field, the shown category
        // list, and the tenth field, the type, change; the list comes from stats already loaded,
        // so no reload is needed.
        StatsUiState statsUiState = StatsUiState.copy(value, 0L, 0L, null, null, 0.0d, 0.0d, type == CategoryType.EXPENSE ? value.expenseCategoryStats : value.incomeCategoryStats, null, null, type, null, null, null, 7615);
        this.uiState.setValue(statsUiState);
    }

    public final void sortBy(SortField field) {
        SortOrder sortOrder;
        StatsUiState statsUiState = this.uiState.getValue();
        // Clicking the current field again flips the order, while a different field always starts
        // descending.
        if (statsUiState.sortField == field) {
            sortOrder = statsUiState.sortOrder == SortOrder.DESC ? SortOrder.ASC : SortOrder.DESC;
        } else {
            sortOrder = SortOrder.DESC;
        }
        // Mask 1023 keeps the first ten fields and replaces the last three: the details list, the
        // sort field and the sort order.
        StatsUiState sorted = StatsUiState.copy(statsUiState, 0L, 0L, null, null, 0.0d, 0.0d, null, null, null, null, sortTransactions(statsUiState.details, field, sortOrder), field, sortOrder, 1023);
        this.uiState.setValue(sorted);
    }

    public final List<StatsDetailItem> sortTransactions(List<StatsDetailItem> list, SortField sortField, SortOrder sortOrder) {
        // Ordinal 0 breaks ties by amount and ordinal 1 breaks ties by date; descending picks the
        // tie-break modes that compare in reverse, and any other ordinal throws
        // NoWhenBranchMatchedException. sortedWith returns a new sorted list.
        int ordinal = sortField.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            return sortOrder == SortOrder.DESC ? CollectionsKt.sortedWith(list, new TransactionComparator(new MultiComparator(8), 3)) : CollectionsKt.sortedWith(list, new TransactionComparator(new MultiComparator(6), 1));
        }
        return sortOrder == SortOrder.DESC ? CollectionsKt.sortedWith(list, new TransactionComparator(new MultiComparator(7), 2)) : CollectionsKt.sortedWith(list, new TransactionComparator(new MultiComparator(5), 0));
    }
}

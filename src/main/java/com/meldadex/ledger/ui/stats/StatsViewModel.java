package com.meldadex.ledger.ui.stats;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.meldadex.ledger.data.MultiComparator;
import com.meldadex.ledger.data.repository.TransactionRepository;
import com.meldadex.ledger.ui.profile.LedgerExporter;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.A0;
import kotlinx.coroutines.J0;
import kotlinx.coroutines.flow.V_2;
import kotlinx.coroutines.flow.o0;

public final class StatsViewModel extends ViewModel {
    public J0 loadJob;
    public final TransactionRepository repository;
    public final o0 uiState;
    public final V_2 uiStateFlow;

    public StatsViewModel(TransactionRepository transactionRepository) {
        this.repository = transactionRepository;
        // Initial state: TOTAL mode, expense type, date descending, zero totals and empty lists.
        this.uiState = kotlinx.coroutines.flow.i.b(new StatsUiState(LedgerExporter.defaultDateRange().getFirst().longValue(), LedgerExporter.defaultDateRange().getSecond().longValue(), "近30天", StatsMode.TOTAL, 0.0d, 0.0d, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), CategoryType.EXPENSE, CollectionsKt.emptyList(), SortField.DATE, SortOrder.DESC));
        this.uiStateFlow = new V_2(this.uiState);
        reload();
    }

    public final void reload() {
        A0 previousJob = this.loadJob;
        if (previousJob != null) {
            // Any earlier load is cancelled before the next StatsLoader starts.
            previousJob.cancel(null);
        }
        this.loadJob = kotlinx.coroutines.J_2.h(ViewModelKt.getViewModelScope(this), null, 0, new StatsLoader(this, null), 3);
    }

    /**
     * Flips between TOTAL and ALLOCATION and reloads; mask 8183 (8191 - 8) replaces only bit 3,
     * the mode.
     */
    public final void toggleMode() {
        StatsMode mode = ((StatsUiState) this.uiState.getValue()).mode;
        StatsMode newMode = mode == StatsMode.TOTAL ? StatsMode.ALLOCATION : StatsMode.TOTAL;
        // The last argument is a bit mask of the fields that keep their current value
        StatsUiState statsUiState = StatsUiState.copyWith((StatsUiState) this.uiState.getValue(), 0L, 0L, null, newMode, 0.0d, 0.0d, null, null, null, null, null, null, null, 8183);
        this.uiState.j(null, statsUiState);
        reload();
    }

    public final void setTypeFilter(CategoryType type) {
        StatsUiState value = (StatsUiState) this.uiState.getValue();
        // Mask 7615 (8191 - 64 - 512) replaces bits 6 and 9, the shown category stats and type,
        // from lists already held; nothing is reloaded.
        StatsUiState statsUiState = StatsUiState.copyWith(value, 0L, 0L, null, null, 0.0d, 0.0d, type == CategoryType.EXPENSE ? value.expenseCategoryStats : value.incomeCategoryStats, null, null, type, null, null, null, 7615);
        this.uiState.j(null, statsUiState);
    }

    public final void sortBy(SortField field) {
        SortOrder sortOrder;
        StatsUiState statsUiState = (StatsUiState) this.uiState.getValue();
        if (statsUiState.sortField == field) {
            // Clicking the current field flips the order; a new field always starts descending.
            sortOrder = statsUiState.sortOrder == SortOrder.DESC ? SortOrder.ASC : SortOrder.DESC;
        } else {
            sortOrder = SortOrder.DESC;
        }
        // Mask 1023 keeps the first ten fields and replaces details, sortField and sortOrder.
        StatsUiState statsUiState2 = StatsUiState.copyWith(statsUiState, 0L, 0L, null, null, 0.0d, 0.0d, null, null, null, null, sortTransactions(statsUiState.details, field, sortOrder), field, sortOrder, 1023);
        this.uiState.j(null, statsUiState2);
    }

    public static List sortTransactions(List list, SortField sortField, SortOrder sortOrder) {
        // Ordinal 0 breaks ties by absolute amount, ordinal 1 by date; any further SortField value
        // throws. sortedWith returns a new list, so the input stays unchanged.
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

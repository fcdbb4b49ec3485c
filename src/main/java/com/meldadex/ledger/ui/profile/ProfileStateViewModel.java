/*
 * ViewModel holding only a TransactionRepository; ExportButton passes it, with the other export
 * inputs, into its click handler.
 */
package com.meldadex.ledger.ui.profile;

import com.meldadex.ledger.data.repository.TransactionRepository;

public final class ProfileStateViewModel extends androidx.lifecycle.ViewModel {
    public final TransactionRepository repository;

    public ProfileStateViewModel(TransactionRepository repository) {
        this.repository = repository;
    }
}

package com.meldadex.ledger.ui.profile;

import com.meldadex.ledger.data.repository.TransactionRepository;

public final class ProfileViewModel extends androidx.lifecycle.S_2 {
    public final TransactionRepository repository;
    public final kotlinx.coroutines.flow.o0 userInfoFlow;

    public ProfileViewModel(TransactionRepository repository) {
        this.repository = repository;
        // Read once at construction. Reassigning the repository's field later is not seen here.
        this.userInfoFlow = repository.userInfoFlow;
    }
}

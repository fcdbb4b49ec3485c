/*
 * Holds the add-transaction form as Compose state and turns it into a stored Transaction. The
 * screen edits the state fields directly, then calls saveTransaction. That method checks the
 * amount, builds the row from the current field values, inserts it through the repository's DAO on
 * viewModelScope under the current user id, records the new id with the optional SyncManager, and
 * finally calls onSuccess.
 */
package com.meldadex.ledger.ui.add

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meldadex.ledger.data.SyncManager
import com.meldadex.ledger.data.entity.Transaction
import com.meldadex.ledger.data.repository.TransactionRepository

import kotlinx.coroutines.launch

class AddTransactionViewModel(
    val repository: TransactionRepository,
    val syncManager: SyncManager?
) : ViewModel() {

    val amountInput = mutableStateOf("")
    /**
     * Set to true when the amount fails validation. Nothing in this class sets it back to false.
     */
    val showAmountError = mutableStateOf(false)
    val type = mutableStateOf("EXPENSE")
    val category = mutableStateOf("")
    val ledgerName = mutableStateOf("日常")
    val note = mutableStateOf("")
    val dateMillis = mutableStateOf(System.currentTimeMillis())

    val categories = repository.categories

    val allocationEnabled = mutableStateOf(false)
    val allocationDaysInput = mutableStateOf("")
    val allocationStartMillis = mutableStateOf(System.currentTimeMillis())

    fun saveTransaction(onSuccess: () -> Unit) {
        val amount = amountInput.value.toDoubleOrNull()
        // Unparseable, zero or negative input such as "abc", "0" or "-5" stops the save before
        // anything is inserted, so onSuccess is not called.
        if (amount == null || amount <= 0) {
            showAmountError.value = true
            return
        }
        // Only a parse failure falls back to 1: blank gives 1, but "0" or "-3" pass through
        // unchanged.
        val days = allocationDaysInput.value.toIntOrNull() ?: 1
        // The row is built before the coroutine starts, so it keeps the field values from the
        // moment of the call. When allocation is off, days and start date are stored as 0 and 0L.
        val transaction = Transaction(
            category = category.value.ifBlank { "日常" },
            amount = amount,
            type = type.value,
            name = ledgerName.value,
            note = note.value,
            date = dateMillis.value,
            createdAt = System.currentTimeMillis(),
            isAllocated = allocationEnabled.value,
            allocationDays = if (allocationEnabled.value) days else 0,
            allocationStartDate = if (allocationEnabled.value) allocationStartMillis.value else 0L
        )
        // The user id is read inside the coroutine, just before the insert, not when the form
        // values are captured.
        viewModelScope.launch {
            val userId = repository.currentUserId.value
            val id = repository.transactionDao.insert(transaction.copy(userId = userId))
            // The new row id is stored as pending, so the next sync uploads it. Without a
            // sync manager the row is saved only locally.
            syncManager?.let {
                it.pendingSyncIds.add(id)
                it.savePendingSyncIds()
            }
            // Runs only after the insert returns. If the insert throws, it is never reached.
            onSuccess()
        }
    }
}

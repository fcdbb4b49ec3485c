/*
 * Holds the edit form for one stored transaction, whose id comes from the saved state. The init
 * coroutine loads that row once and copies it into the form states, and the on…Change methods then
 * update single fields. save checks the amount, copies the loaded row with the form values, writes
 * it through the repository and queues the id for cloud sync. delete removes the row and moves its
 * id from the pending-update set to the pending-delete set. save and delete do nothing until
 * loading has set transaction.
 */
package com.meldadex.ledger.ui.edit

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldadex.ledger.data.RecentCategoriesStore
import com.meldadex.ledger.data.SyncManager
import com.meldadex.ledger.data.entity.Transaction
import com.meldadex.ledger.data.repository.TransactionRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class EditTransactionViewModel(
    @JvmField val repository: TransactionRepository,
    savedStateHandle: SavedStateHandle,
    private val cloudSync: SyncManager?
) : ViewModel() {

    /**
     * checkNotNull throws at construction if the saved state has no "transactionId" entry.
     */
    val transactionId: Long = checkNotNull(savedStateHandle["transactionId"])

    @JvmField val isLoading = mutableStateOf(true)
    /**
     * Stays null until the init coroutine finishes, so save and delete have nothing to act on
     * before then.
     */
    @JvmField var transaction: Transaction? = null

    // 表单状态
    @JvmField val amountInput = mutableStateOf("")
    @JvmField val amountError = mutableStateOf(false)
    @JvmField val typeInput = mutableStateOf("EXPENSE")
    @JvmField val nameInput = mutableStateOf("")
    @JvmField val categoryInput = mutableStateOf("")
    @JvmField val noteInput = mutableStateOf("")
    @JvmField val dateInput = mutableStateOf(System.currentTimeMillis())
    val categories = repository.categories
    @JvmField val isAllocated = mutableStateOf(false)
    @JvmField val allocationDaysInput = mutableStateOf("")
    @JvmField val allocationStartDate = mutableStateOf(System.currentTimeMillis())

    @JvmField val isSaving = mutableStateOf(false)
    @JvmField val errorMessage = mutableStateOf<String?>(null)

    init {
        viewModelScope.launch {
            // This suspends until the repository sends a non-null row, so isLoading stays true
            // while the row is missing.
            val txn = repository.getTransactionById(transactionId).filterNotNull().first()
            transaction = txn
            // 初始化表单
            amountInput.value = if (txn.amount % 1.0 == 0.0) txn.amount.toLong().toString() else txn.amount.toString()
            typeInput.value = txn.type
            nameInput.value = txn.name
            categoryInput.value = txn.category
            noteInput.value = txn.note ?: ""
            dateInput.value = txn.date
            isAllocated.value = txn.isAllocated
            allocationDaysInput.value = if (txn.allocationDays > 0) txn.allocationDays.toString() else ""
            // A stored start of 0 or less means no start was set, so the picker opens on the
            // current time.
            allocationStartDate.value = if (txn.allocationStartDate > 0) txn.allocationStartDate else System.currentTimeMillis()
            isLoading.value = false
        }
    }

    fun save(onDone: () -> Unit) {
        val amount = amountInput.value.toDoubleOrNull()
        // Inputs such as "", "." or "0" flag amountError and stop here, so nothing is written.
        if (amount == null || amount <= 0) {
            amountError.value = true
            return
        }
        // 仅支出类型可标记为分摊
        val effectiveIsAllocated = isAllocated.value && typeInput.value == "EXPENSE"
        // Blank or non-numeric day text falls back to 1. For example, an allocated expense with ""
        // is saved with 1 day.
        val days = allocationDaysInput.value.toIntOrNull() ?: 1
        // Rows that are not allocated are saved with 0 days and start 0, which the load step reads
        // back as empty day text and the current time.
        val effectiveDays = if (effectiveIsAllocated) days else 0
        val effectiveStartDate = if (effectiveIsAllocated) allocationStartDate.value else 0L
        // If the row has not loaded yet, the elvis return leaves save without writing and without
        // an error.
        val updated = transaction?.copy(
            name = nameInput.value.ifBlank { "日常" },
            amount = amount,
            type = typeInput.value,
            category = categoryInput.value,
            note = noteInput.value,
            date = dateInput.value,
            isAllocated = effectiveIsAllocated,
            allocationDays = effectiveDays,
            allocationStartDate = effectiveStartDate
        ) ?: return
        viewModelScope.launch {
            repository.updateTransaction(updated)
            // 记录云端待同步更新
            cloudSync?.let {
                // The id is added to the in-memory set before it is saved, so the saved set
                // includes this update.
                it.pendingSyncIds.add(updated.id)
                it.savePendingSyncIds()
            }
            // onDone runs only after the update and the sync bookkeeping have finished.
            onDone()
        }
    }

    /** Records the category as recently used, then saves (the screen's save buttons). */
    fun save(store: RecentCategoriesStore, onDone: () -> Unit) {
        // The category is recorded before validation, so it is recorded even when save rejects the
        // amount.
        store.recordCategory(categoryInput.value)
        save(onDone)
    }

    fun onTypeChange(type: String) { typeInput.value = type }
    fun onCategoryChange(category: String) { categoryInput.value = category }
    fun onDescriptionChange(note: String) { noteInput.value = note }
    fun onDateChange(date: Long) { dateInput.value = date }
    fun onIsAllocatedChange(enabled: Boolean) { isAllocated.value = enabled }
    fun onAllocationDaysChange(days: String) { allocationDaysInput.value = days }
    fun onAllocationStartDateChange(date: Long) { allocationStartDate.value = date }
    fun clearError() { errorMessage.value = null }

    /** Accepts only digits with at most one decimal point; any other text is not applied. */
    fun onAmountChange(input: String) {
        // "1.2.3" and "-5" are rejected and the field keeps its old text, while "" is accepted and
        // left for save to flag.
        if (input.all { it.isDigit() || it == '.' } && input.count { it == '.' } <= 1) {
            amountInput.value = input
            amountError.value = false
        }
    }

    /** Deletes the loaded row; does nothing before loading finishes. */
    fun delete(onDone: () -> Unit) {
        transaction?.let { deleteTransaction(it, onDone) }
    }

    fun deleteTransaction(txn: Transaction, onDone: () -> Unit) {
        // isSaving stays true until the delete either finishes or throws.
        isSaving.value = true
        errorMessage.value = null
        viewModelScope.launch {
            try {
                repository.deleteTransaction(txn)
                // 记录云端待同步删除
                cloudSync?.let { sync ->
                    // 优先使用 cloudLocalId 作为删除标识，否则使用 Room ID
                    val deleteId = txn.cloudLocalId ?: txn.id
                    sync.pendingDeleteIds.add(deleteId)
                    // 同时从待同步列表中移除
                    sync.pendingSyncIds.remove(txn.id)
                    sync.savePendingSyncIds()
                    sync.savePendingDeleteIds()
                }
                isSaving.value = false
                onDone()
            } catch (e: Exception) {
                errorMessage.value = e.message ?: "删除失败"
                isSaving.value = false
            }
        }
    }
}

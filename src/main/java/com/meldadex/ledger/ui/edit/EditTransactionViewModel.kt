package com.meldadex.ledger.ui.edit

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldadex.ledger.data.SyncManager
import com.meldadex.ledger.data.entity.Transaction
import com.meldadex.ledger.data.repository.TransactionRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class EditTransactionViewModel(
    private val repository: TransactionRepository,
    savedStateHandle: SavedStateHandle,
    private val cloudSync: SyncManager?
) : ViewModel() {

    /**
     * Throws IllegalStateException when the navigation argument "transactionId" is absent, so the
     * screen cannot open without an id.
     */
    val transactionId: Long = checkNotNull(savedStateHandle["transactionId"])

    var isLoading by mutableStateOf(true)
    var transaction: Transaction? = null

    // 表单状态
    var amountInput by mutableStateOf("")
    var amountError by mutableStateOf(false)
    var typeInput by mutableStateOf("EXPENSE")
    var nameInput by mutableStateOf("")
    var categoryInput by mutableStateOf("")
    var noteInput by mutableStateOf("")
    var dateInput by mutableStateOf(System.currentTimeMillis())
    val categories = repository.categories
    var isAllocated by mutableStateOf(false)
    var allocationDaysInput by mutableStateOf("")
    var allocationStartDate by mutableStateOf(System.currentTimeMillis())

    var isSaving by mutableStateOf(false)
    var errorMessage by mutableStateOf<String?>(null)

    init {
        viewModelScope.launch {
            // Suspends until the row exists; while the repository emits only null, isLoading stays
            // true.
            val txn = repository.getTransactionById(transactionId).filterNotNull().first()
            transaction = txn
            // 初始化表单
            amountInput = if (txn.amount % 1.0 == 0.0) txn.amount.toLong().toString() else txn.amount.toString()
            typeInput = txn.type
            nameInput = txn.name
            categoryInput = txn.category
            noteInput = txn.note ?: ""
            dateInput = txn.date
            isAllocated = txn.isAllocated
            // A stored 0 means "not set", so the field starts empty instead of showing "0".
            allocationDaysInput = if (txn.allocationDays > 0) txn.allocationDays.toString() else ""
            allocationStartDate = if (txn.allocationStartDate > 0) txn.allocationStartDate else System.currentTimeMillis()
            isLoading = false
        }
    }

    fun save(onDone: () -> Unit) {
        val amount = amountInput.toDoubleOrNull()
        // Rejects non-numeric text, zero and negative amounts before anything is written.
        if (amount == null || amount <= 0) {
            amountError = true
            return
        }
        // 仅支出类型可标记为分摊
        val effectiveIsAllocated = isAllocated && typeInput == "EXPENSE"
        // Empty or unparseable day counts fall back to 1.
        val days = allocationDaysInput.toIntOrNull() ?: 1
        val effectiveDays = if (isAllocated) days else 0
        val effectiveStartDate = if (isAllocated) allocationStartDate else 0L
        // Before loading finishes, transaction is null, so save returns without writing or calling
        // onDone.
        val updated = transaction?.copy(
            name = nameInput.ifBlank { "日常" },
            amount = amount,
            type = typeInput,
            category = categoryInput,
            note = noteInput,
            date = dateInput,
            isAllocated = effectiveIsAllocated,
            allocationDays = effectiveDays,
            allocationStartDate = effectiveStartDate
        ) ?: return
        viewModelScope.launch {
            repository.updateTransaction(updated)
            // 记录云端待同步更新
            cloudSync?.let {
                it.pendingSyncIds.add(updated.id)
                it.savePendingSyncIds()
            }
            onDone()
        }
    }

    fun deleteTransaction(txn: Transaction, onDone: () -> Unit) {
        isSaving = true
        errorMessage = null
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
                isSaving = false
                onDone()
            } catch (e: Exception) {
                errorMessage = e.message ?: "删除失败"
                isSaving = false
            }
        }
    }
}

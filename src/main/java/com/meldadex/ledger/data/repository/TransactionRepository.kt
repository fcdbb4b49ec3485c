package com.meldadex.ledger.data.repository

import android.content.Context
import android.content.SharedPreferences
import com.meldadex.ledger.data.AppDatabase
import com.meldadex.ledger.data.dao.TransactionDao
import com.meldadex.ledger.data.entity.Transaction
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transformLatest

class TransactionRepository(
    val transactionDao: TransactionDao,
    context: Context
) {
    /**
     * Starts at 0 until a user is set. Each new value cancels the previous user's collection in
     * transactionsFlow.
     */
    val currentUserId: MutableStateFlow<Long> = MutableStateFlow(0L)

    // Switches to the transactions of whichever user is current.
    @OptIn(ExperimentalCoroutinesApi::class)
    val transactionsFlow = this.currentUserId.transformLatest { userId ->
        emitAll(transactionDao.getAllTransactionsByUser(userId))
    }

    val categoryPrefs: SharedPreferences =
        context.getSharedPreferences("category_prefs", Context.MODE_PRIVATE)

    /**
     * Used when nothing is saved. Once a custom category is added, these are saved along with it.
     */
    val defaultCategories: List<String> = listOf(
        "\u9910\u996e",
        "\u8d2d\u7269",
        "\u4ea4\u901a",
        "\u901a\u8baf",
        "\u533b\u7597",
        "\u5de5\u8d44",
        "\u6295\u8d44",
        "\u623f\u79df",
        "\u6c34\u7535",
        "\u65e5\u5e38"
    )

    // Saved categories are stored comma-separated; without them the defaults are used.
    val customCategoriesFlow: MutableStateFlow<List<String>> = run {
        val catString = categoryPrefs.getString("custom_categories", null)
        // A missing or blank saved value falls back to the defaults. Entries are split on commas,
        // so a stored name must not contain one.
        val cats = catString?.takeIf { it.isNotBlank() }?.split(",")
            ?: defaultCategories
        MutableStateFlow(cats)
    }

    /**
     * Same instance as customCategoriesFlow, so writes through either are seen by both.
     */
    val categories: MutableStateFlow<List<String>> = this.customCategoriesFlow

    /**
     * Returns false for blank input, a name holding a comma (the saved list's separator) or an
     * exact duplicate after trimming. Otherwise it appends the entry, publishes the list and saves
     * the whole list.
     */
    fun addCustomCategory(category: String): Boolean {
        val trimmed = category.trim()
        if (trimmed.isEmpty() || ',' in trimmed) return false
        val current = this.customCategoriesFlow.value
        if (current.contains(trimmed)) return false
        val updated = this.customCategoriesFlow.value + trimmed
        this.customCategoriesFlow.value = updated
        // apply() writes in the background. The flow is set first, so collectors see the change at
        // once.
        categoryPrefs.edit().putString("custom_categories", updated.joinToString(",")).apply()
        return true
    }

    /** Adds a category typed into a transaction form; same rules and result as addCustomCategory. */
    fun recordCategory(category: String): Boolean = addCustomCategory(category)

    fun getTransactionById(id: Long): Flow<Transaction?> = transactionDao.getTransactionById(id)

    suspend fun updateTransaction(transaction: Transaction) = transactionDao.update(transaction)

    suspend fun deleteTransaction(transaction: Transaction) = transactionDao.delete(transaction)

    /** The current user's transactions dated from start to end, both included. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getTransactionsBetween(start: Long, end: Long): Flow<List<Transaction>> =
        currentUserId.flatMapLatest { userId -> TransactionsByDateRangeLambda(this, start, end)(userId) }

    companion object {
        @Volatile
        private var instance: TransactionRepository? = null

        /** One repository per process, on AppDatabase.getInstance's DAO. */
        @JvmStatic
        fun getInstance(context: Context): TransactionRepository = instance ?: synchronized(this) {
            instance ?: TransactionRepository(
                AppDatabase.getInstance(context).transactionDao(),
                context.applicationContext
            ).also { instance = it }
        }
    }
}

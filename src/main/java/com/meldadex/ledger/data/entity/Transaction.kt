package com.meldadex.ledger.data.entity

/**
 * One row of the `transactions` table. The constructor order is the column order that
 * TransactionDao_Impl reads and binds; `type` is "INCOME" or "EXPENSE", dates are epoch ms.
 * An id of 0 lets SQLite assign one on insert, and userId 0 means no user yet.
 */
data class Transaction(
    val id: Long = 0L,
    val userId: Long = 0L,
    val name: String,
    val amount: Double,
    val type: String,
    val category: String,
    val note: String?,
    val date: Long,
    val createdAt: Long = System.currentTimeMillis(),
    val isAllocated: Boolean,
    val allocationDays: Int,
    val allocationStartDate: Long,
    val cloudLocalId: Long? = null
)

package com.meldadex.ledger.data

/**
 * 交易数据同步
 */
data class TransactionSyncData(
    val localId: Long,
    val amount: Double,
    val type: String,
    val category: String,
    val name: String,
    val note: String,
    val date: Long,
    val isAllocated: Boolean,
    val allocationDays: Int,
    val allocationStartDate: Long
)

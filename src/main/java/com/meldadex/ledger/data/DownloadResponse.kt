/*
 * One download payload: the transactions sent down plus a sync timestamp.
 */
package com.meldadex.ledger.data

data class DownloadResponse(
    val transactions: List<TransactionSyncData>,
    val syncTime: Long
)

/*
 * Carries a synced record count and message; neither field is nullable.
 */
package com.meldadex.ledger.data

data class SyncResponse(
    val syncedCount: Int,
    val message: String
)

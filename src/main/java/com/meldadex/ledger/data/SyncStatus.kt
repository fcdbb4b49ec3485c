package com.meldadex.ledger.data

/** State of the cloud sync, published by SyncManager.syncState. */
sealed class SyncStatus {
    object Idle : SyncStatus()
    object Syncing : SyncStatus()
    data class ErrorSync(val message: String) : SyncStatus()
    object SuccessSync : SyncStatus()
}

package com.meldadex.ledger.data

/**
 * Extends SyncResult, as Error does; carries a message.
 */
data class Success(val message: String) : SyncResult()

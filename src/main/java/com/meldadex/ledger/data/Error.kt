package com.meldadex.ledger.data

/**
 * Extends SyncResult, as Success does; holds only a message.
 */
data class Error(val message: String) : SyncResult()

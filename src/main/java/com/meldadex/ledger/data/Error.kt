package com.meldadex.ledger.data

/**
 * Extends SealedBase, as Success does; holds only a message.
 */
data class Error(val message: String) : SealedBase()

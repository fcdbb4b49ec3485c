package com.meldadex.ledger.data

/**
 * Extends SealedBase, not Outcome as Error does; carries a message.
 */
data class Success(val message: String) : SealedBase()

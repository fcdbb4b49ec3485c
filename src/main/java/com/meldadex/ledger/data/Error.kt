package com.meldadex.ledger.data

import result.Outcome

/**
 * Extends result.Outcome, while Success extends SealedBase; holds only a message.
 */
data class Error(val message: String) : Outcome()

package com.meldadex.ledger.data;

/**
 * Abstract base with no members. NotLoggedIn extends it.
 */
public abstract class SyncResult {
}

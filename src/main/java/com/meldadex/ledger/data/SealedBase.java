package com.meldadex.ledger.data;

/**
 * Abstract base with no members. SealedBaseSingleton extends it.
 */
public abstract class SealedBase {
}

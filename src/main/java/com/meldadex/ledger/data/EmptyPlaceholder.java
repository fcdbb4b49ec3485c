/*
 * Declares an empty final class with no fields or methods.
 */
package com.meldadex.ledger.data;

public final class EmptyPlaceholder {
}

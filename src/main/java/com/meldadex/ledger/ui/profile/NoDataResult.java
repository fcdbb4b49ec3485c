package com.meldadex.ledger.ui.profile;

/**
 * The shared INSTANCE is built with 1 passed to ExportResult.
 */
public final class NoDataResult extends ExportResult {

    public static final NoDataResult INSTANCE = new NoDataResult(1);

    public NoDataResult(int kind) {
        super(kind);
    }
}

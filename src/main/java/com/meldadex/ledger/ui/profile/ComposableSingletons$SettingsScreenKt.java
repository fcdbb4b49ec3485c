package com.meldadex.ledger.ui.profile;

import kotlin.jvm.functions.Function3;

/** Content lambdas of the settings screens, held once: the export button's label. */
public final class ComposableSingletons$SettingsScreenKt {
    public static final Function3 exportButtonContent = LedgerExporterKt.getExportButtonLabel();
}

/*
 * Holds the settings-related composable bodies as static ComposableLambda instances, each built
 * once with a fixed key and tracked set to false. It also exposes two aliases that name the date
 * pickers' dismiss labels.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsScreenLambdas {
    public static final ComposableLambda settingsLambda1 = ComposableLambdaKt.composableLambdaInstance(493667619, false, SubmitButtonComposable.settingsLambda1Body);
    /**
     * Key -782113052 matches the trace key inside ExportBackIconLambda, the body this entry wraps.
     */
    public static final ComposableLambda settingsLambda2 = ComposableLambdaKt.composableLambdaInstance(-782113052, false, ExportBackIconLambda.INSTANCE);
    public static final ComposableLambda settingsLambda3 = ComposableLambdaKt.composableLambdaInstance(-612852487, false, ProfileLambdas.settingsLambda3Body);
    public static final ComposableLambda settingsLambda4 = ComposableLambdaKt.composableLambdaInstance(-1635739064, false, ProfileLambdas.settingsLambda4Body);
    public static final ComposableLambda settingsLambda5 = ComposableLambdaKt.composableLambdaInstance(1835986445, false, SubmitButtonComposable.settingsLambda5Body);
    public static final ComposableLambda settingsLambda6 = ComposableLambdaKt.composableLambdaInstance(-1863914921, false, ProfileLambdas.settingsLambda6Body);
    public static final ComposableLambda settingsLambda7 = ComposableLambdaKt.composableLambdaInstance(-1315374699, false, ProfileLambdas.settingsLambda7Body);
    public static final ComposableLambda settingsLambda8 = ComposableLambdaKt.composableLambdaInstance(1877011648, false, ProfileLambdas.settingsLambda8Body);
    /**
     * Static fields initialize in textual order. The aliases below hold settingsLambda4 and
     * settingsLambda6 only because they are declared after those fields; if moved above them, they
     * would be null.
     */
    public static final ComposableLambda settingsLambda9 = ComposableLambdaKt.composableLambdaInstance(743187582, false, ProfileLambdas.settingsLambda9Body);
    /** Start date picker dismiss label. */
    public static final ComposableLambda firstDialogButtonLabel = settingsLambda4;
    /** End date picker dismiss label. */
    public static final ComposableLambda secondDialogButtonLabel = settingsLambda6;
}

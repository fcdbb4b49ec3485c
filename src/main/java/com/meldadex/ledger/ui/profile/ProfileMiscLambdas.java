/*
 * Holds miscellaneous profile composable bodies, mostly for the allocation rules screen, as static
 * ComposableLambda instances. Each is created once, when the class loads, with a fixed key and
 * tracked set to false, so screens reuse the same objects across compositions.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfileMiscLambdas {
    public static final ComposableLambda miscLambda1 = ComposableLambdaKt.composableLambdaInstance(-925629141, false, SubmitButtonComposable.miscLambda1Body);
    /**
     * This entry and the next wrap singleton objects. The last two wrap body fields held in
     * ProfileLambdas.
     */
    public static final ComposableLambda miscLambda2 = ComposableLambdaKt.composableLambdaInstance(1409792684, false, AllocationRulesBackIcon.instance);
    public static final ComposableLambda miscLambda3 = ComposableLambdaKt.composableLambdaInstance(-1762699694, false, AllocationRulesNoteLambda.INSTANCE);
    public static final ComposableLambda miscLambda4 = ComposableLambdaKt.composableLambdaInstance(-884653125, false, ProfileLambdas.allocationRulesSectionBody);
    public static final ComposableLambda miscLambda5 = ComposableLambdaKt.composableLambdaInstance(1864807226, false, ProfileLambdas.allocationRulesContentBody);
}

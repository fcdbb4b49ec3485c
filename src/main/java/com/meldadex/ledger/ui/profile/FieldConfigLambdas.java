/*
 * Holds the field configuration screen's two composable bodies as static ComposableLambda
 * instances, each built once with a fixed key and tracked set to false. fieldConfigLambda2 uses
 * key -1010724212, matching FieldConfigBackIconLambda's trace key.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FieldConfigLambdas {
    public static final ComposableLambda fieldConfigLambda1 = ComposableLambdaKt.composableLambdaInstance(-1344025589, false, SubmitButtonComposable.fieldConfigLambda1Body);
    public static final ComposableLambda fieldConfigLambda2 = ComposableLambdaKt.composableLambdaInstance(-1010724212, false, FieldConfigBackIconLambda.INSTANCE);
}

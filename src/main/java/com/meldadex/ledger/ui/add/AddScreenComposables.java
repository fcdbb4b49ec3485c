/*
 * Holds two shared composable lambda instances, the top-bar content and the back icon. Each is
 * wrapped once, with a fixed key and tracking off, so callers reuse the same object.
 */
package com.meldadex.ledger.ui.add;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AddScreenComposables {
    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(-85525551, false, AddScreenLambdaHolder.topBarContent);
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-178534032, false, AddScreenBackIconLambda.INSTANCE);
}

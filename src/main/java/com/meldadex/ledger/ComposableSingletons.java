/*
 * Holds two ComposableLambda wrappers around MainActivityLambda's bodies, each created once when
 * the class loads; each key equals the trace key that its body uses.
 */
package com.meldadex.ledger;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

   public static final ComposableLambda LAMBDA_1 = ComposableLambdaKt.composableLambdaInstance(1002228131, false, MainActivityLambda.LAMBDA_1);
   public static final ComposableLambda LAMBDA_2 = ComposableLambdaKt.composableLambdaInstance(-1155434872, false, MainActivityLambda.LAMBDA_2);

}

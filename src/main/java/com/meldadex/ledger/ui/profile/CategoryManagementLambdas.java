/*
 * Holds the composable bodies used by the category management screen as static ComposableLambda
 * instances. Each one is built once, when the class loads, by wrapping a Function2 body with a
 * fixed key and tracked set to false. Callers read these fields instead of creating lambdas on
 * every composition.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CategoryManagementLambdas {
    /**
     * Key 1117965893 is the same key CategoryManagementBackIconLambda passes to traceEventStart,
     * so the wrapper and the body report under one key.
     */
    public static final ComposableLambda categoryLambda1 = ComposableLambdaKt.composableLambdaInstance(1117965893, false, CategoryManagementBackIconLambda.INSTANCE);
    public static final ComposableLambda categoryLambda2 = ComposableLambdaKt.composableLambdaInstance(-1153001228, false, ProfileLambdas.categoryLambda2Body);
    public static final ComposableLambda categoryLambda3 = ComposableLambdaKt.composableLambdaInstance(520592571, false, ProfileLambdas.categoryLambda3Body);
    public static final ComposableLambda categoryLambda4 = ComposableLambdaKt.composableLambdaInstance(-1342675828, false, ProfileLambdas.categoryLambda4Body);
    /**
     * Unlike the others, this entry wraps a singleton object rather than a body field.
     */
    public static final ComposableLambda categoryLambda5 = ComposableLambdaKt.composableLambdaInstance(-648954585, false, ProfileSectionLambdas.INSTANCE);
    public static final ComposableLambda categoryLambda6 = ComposableLambdaKt.composableLambdaInstance(-1537645641, false, SubmitButtonComposable.categoryLambda6Body);
}

/*
 * Holds the home page setting screen's two composable bodies as static ComposableLambda instances,
 * each created once, when the class loads, with a fixed key and tracked set to false.
 * homePageLambda2 shares key 1190852812 with HomePageBackIconLambda's trace.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomePageSettingLambdas {
    public static final ComposableLambda homePageLambda1 = ComposableLambdaKt.composableLambdaInstance(-1144569013, false, SubmitButtonComposable.homePageLambda1Body);
    public static final ComposableLambda homePageLambda2 = ComposableLambdaKt.composableLambdaInstance(1190852812, false, HomePageBackIconLambda.INSTANCE);
}

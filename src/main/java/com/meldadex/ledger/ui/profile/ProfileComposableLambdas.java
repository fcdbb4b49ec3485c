/*
 * Each of the three lambdas is built once, when the class loads, with a fixed key and tracking
 * off. Screens therefore reuse the same instances instead of allocating new ones on every
 * recomposition.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Composable lambda singletons of the about-app screen.
public abstract class ProfileComposableLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-2109137081, false, AboutAppLambda1.instance);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1483072888, false, AboutAppBackIcon.instance);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(789322199, false, AboutAppLambda3.instance);
}

/*
 * Holds five profile screen composable lambdas, built once at class initialization and each keyed
 * by a fixed integer, plus an alias that points at the second one.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfileComposables {
    public static final ComposableLambda profileLambda1 = ComposableLambdaKt.composableLambdaInstance(-1899901599, false, ProfileLambda1.INSTANCE);
    public static final ComposableLambda profileLambda2 = ComposableLambdaKt.composableLambdaInstance(-1427561953, false, ProfileLambda2.profileLambda2);
    public static final ComposableLambda profileLambda3 = ComposableLambdaKt.composableLambdaInstance(1615444346, false, ProfileLambda3.INSTANCE);
    public static final ComposableLambda profileLambda4 = ComposableLambdaKt.composableLambdaInstance(1851614169, false, SubmitButtonComposable.profileLambda4);
    /**
     * The alias below must stay after profileLambda2: static fields initialize in declaration
     * order, so placing it earlier would leave it null.
     */
    public static final ComposableLambda profileLambda5 = ComposableLambdaKt.composableLambdaInstance(-491627015, false, ProfileLambda2.profileLambda5);
    /** Logout dialog dismiss label. */
    public static final ComposableLambda dialogButtonLabel = profileLambda2;
}

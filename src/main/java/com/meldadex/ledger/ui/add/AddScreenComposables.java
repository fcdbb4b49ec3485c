package com.meldadex.ledger.ui.add;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared, untracked composable lambda singletons for the add screen. Each integer is a group key
 * that must stay unique and unchanged; -178534032 must also match the trace key used inside
 * AddScreenBackIconLambda.
 */
public abstract class AddScreenComposables {
    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(-85525551, false, AddScreenLambdaHolder.topBarContent);
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-178534032, false, AddScreenBackIconLambda.INSTANCE);
    public static final ComposableLambda categoryLambda = ComposableLambdaKt.composableLambdaInstance(1330506542, false, AddScreenSectionLambda.INSTANCE);
    public static final ComposableLambda dateLambda = ComposableLambdaKt.composableLambdaInstance(-922200039, false, AddScreenRowLambda.INSTANCE);
    public static final ComposableLambda amountLambda = ComposableLambdaKt.composableLambdaInstance(1055157463, false, AmountHintComposable.instance);
    public static final ComposableLambda saveLambda = ComposableLambdaKt.composableLambdaInstance(876222739, false, AddScreenLambdaHolder.saveButtonContent);
    public static final ComposableLambda noteLambda = ComposableLambdaKt.composableLambdaInstance(953039051, false, AddScreenDividerLambda.INSTANCE);
}

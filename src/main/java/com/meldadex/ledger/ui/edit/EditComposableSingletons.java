/*
 * Holds the edit screen's fixed composable lambdas as static fields. Each one is created once,
 * when the class loads, and then shared by every composition that uses it, so none of them is
 * rebuilt on recomposition. Each wraps a content function under its own integer key, with tracking
 * set to false.
 */
package com.meldadex.ledger.ui.edit;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EditComposableSingletons {
    /**
     * The first argument is the lambda's group key, and each field in this class has a distinct
     * one.
     */
    public static final ComposableLambda topBarTitleLambda = ComposableLambdaKt.composableLambdaInstance(-1740119320, false, EditLambdaSingletons.topBarTitleContent);
    /**
     * The key here is the same number that BackIconContent passes to traceEventStart, so the
     * lambda and its body share one identity.
     */
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(1076175623, false, BackIconContent.INSTANCE);
    public static final ComposableLambda deleteLabelLambda = ComposableLambdaKt.composableLambdaInstance(1559442478, false, EditFieldLambdas.deleteLabelContent);
    public static final ComposableLambda amountLabelLambda = ComposableLambdaKt.composableLambdaInstance(1904270640, false, EditFieldLambdas.amountLabelContent);
    public static final ComposableLambda saveButtonLambda = ComposableLambdaKt.composableLambdaInstance(420578486, false, EditLambdaSingletons.saveButtonContent);
    public static final ComposableLambda confirmLabelLambda = ComposableLambdaKt.composableLambdaInstance(-1171312265, false, EditFieldLambdas.confirmLabelContent);
    public static final ComposableLambda deleteIconLambda = ComposableLambdaKt.composableLambdaInstance(1212952694, false, DeleteIconContent.INSTANCE);
    public static final ComposableLambda deleteMessageLambda = ComposableLambdaKt.composableLambdaInstance(-1107261359, false, DeleteMessageContent.INSTANCE);
    public static final ComposableLambda amountHintLambda = ComposableLambdaKt.composableLambdaInstance(757753231, false, AmountHintLambda.AmountHint);
    public static final ComposableLambda typeDialogTitleLambda = ComposableLambdaKt.composableLambdaInstance(600175307, false, EditLambdaSingletons.typeDialogTitleContent);
    public static final ComposableLambda noteLabelLambda = ComposableLambdaKt.composableLambdaInstance(1406207107, false, EditFieldLambdas.noteLabelContent);
}

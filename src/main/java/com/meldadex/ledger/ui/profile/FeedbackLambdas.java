/*
 * Groups the feedback screen's three composable bodies as static ComposableLambda instances. Each
 * is created once, when the class loads, with its own key and tracked set to false.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FeedbackLambdas {
    public static final ComposableLambda feedbackLambda1 = ComposableLambdaKt.composableLambdaInstance(1775803877, false, SubmitButtonComposable.feedbackLambda1Body);
    /**
     * Key -1893099226 matches the trace key inside FeedbackBackIconLambda.
     */
    public static final ComposableLambda feedbackLambda2 = ComposableLambdaKt.composableLambdaInstance(-1893099226, false, FeedbackBackIconLambda.INSTANCE);
    public static final ComposableLambda feedbackLambda3 = ComposableLambdaKt.composableLambdaInstance(379295861, false, FeedbackTipsContent.instance);
}

/*
 * Holds the member agreement screen's composable lambdas as static fields built once when the
 * class initializes; the two wrapped entries use fixed keys and no tracking of captured state.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MemberAgreementComposableSingletons {
    public static final ComposableLambda memberAgreementLambda = ComposableLambdaKt.composableLambdaInstance(-559026037, false, SubmitButtonComposable.memberAgreementLambda);
    public static final ComposableLambda memberAgreementBackLambda = ComposableLambdaKt.composableLambdaInstance(1776395788, false, MemberAgreementBackIcon.INSTANCE);
    /**
     * Cast instead of wrapped, so the field must already be a ComposableLambda, or class
     * initialization fails with a ClassCastException.
     */
    public static final ComposableLambda memberAgreementContentLambda = (ComposableLambda) (Object) MemberAgreementContentKt.memberAgreementContentBody;
}

/*
 * Builds the membership screen's two composable lambdas, the back icon and the benefits body, once
 * at class initialization, each keyed by a fixed integer and created without captured-state
 * tracking.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MembershipComposables {
    public static final ComposableLambda membershipBackIconLambda = ComposableLambdaKt.composableLambdaInstance(-2061305814, false, MembershipBackIcon.INSTANCE);
    public static final ComposableLambda membershipBenefitsLambda = ComposableLambdaKt.composableLambdaInstance(-3373789, false, MembershipComponents.membershipBenefitsBody);
}

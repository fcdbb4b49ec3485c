/*
 * Holds the permission info screen's four composable lambdas, created once at class
 * initialization, each under its own fixed key and without captured-state tracking; two wrap
 * fields of other holder classes and two wrap single-instance lambdas.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PermissionInfoComposables {
    public static final ComposableLambda permissionInfoLambda = ComposableLambdaKt.composableLambdaInstance(870707189, false, SubmitButtonComposable.permissionInfoLambda);
    public static final ComposableLambda permissionBackIconLambda = ComposableLambdaKt.composableLambdaInstance(-405073482, false, PermissionBackIcon.INSTANCE);
    public static final ComposableLambda permissionInfoSectionLambda = ComposableLambdaKt.composableLambdaInstance(-484352292, false, ProfileLambdas.permissionInfoSectionBody);
    public static final ComposableLambda permissionInfoBodyLambda = ComposableLambdaKt.composableLambdaInstance(64673220, false, PermissionInfoBodyLambda.INSTANCE);
}

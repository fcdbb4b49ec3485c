/*
 * Holds the settings screen's four composable lambdas, built once at class initialization with
 * fixed keys and no captured-state tracking; the back icon entry uses the same key that
 * SettingsBackIcon traces with.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsComposables {
    public static final ComposableLambda settingsLambda1 = ComposableLambdaKt.composableLambdaInstance(-930127955, false, SubmitButtonComposable.settingsLambda1);
    public static final ComposableLambda settingsBackIconLambda = ComposableLambdaKt.composableLambdaInstance(-2040649554, false, SettingsBackIcon.INSTANCE);
    public static final ComposableLambda settingsLambda2 = ComposableLambdaKt.composableLambdaInstance(2130699432, false, ProfileLambda2.settingsLambda2);
    public static final ComposableLambda settingsLambda3 = ComposableLambdaKt.composableLambdaInstance(865912859, false, ProfileLambda2.settingsLambda3);
}

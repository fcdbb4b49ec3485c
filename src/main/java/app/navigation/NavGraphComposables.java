package app.navigation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable content lambdas of the navigation graph held as singletons. */
public abstract class NavGraphComposables {

    /** Content of the statistics destination. */
    public static final ComposableLambda statsScreenLambda =
            ComposableLambdaKt.composableLambdaInstance(-449922322, false, StatsScreenLambda.INSTANCE);
}

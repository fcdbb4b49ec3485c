package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.S_2;
import androidx.lifecycle.Y;

import com.meldadex.ledger.ui.ViewModelFactories;
import com.meldadex.ledger.ui.stats.StatsScreenKt;
import com.meldadex.ledger.ui.stats.StatsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

/** Content of the statistics destination: obtains the view model and shows the stats screen. */
public final class StatsScreenLambda implements Function4 {

	/**
	 * The class holds no state, so one shared instance serves every composition.
	 */
	public static final StatsScreenLambda INSTANCE = new StatsScreenLambda();

	@Override
	public Object invoke(Object boxScope, Object navBackStackEntry, Object composer, Object changed) {
		AnimatedContentScope $receiver = (AnimatedContentScope) boxScope;
		androidx.navigation.n_2 it = (androidx.navigation.n_2) navBackStackEntry;
		Composer currentComposer = (Composer) composer;
		int i = ((Number) changed).intValue();
		if (ComposerKt.isTraceInProgress()) {
			// This trace key equals the key given to this lambda in NavGraphComposables. Keep them
			// equal when changing either.
			ComposerKt.traceEventStart(-449922322, i, -1, "com.meldadex.ledger.ui.navigation.ComposableSingletons$MeldadexNavGraphKt.lambda-1.<anonymous> (MeldadexNavGraph.kt:116)");
		}
		D.d factory = ViewModelFactories.factories;
		// Every normal exit from this group passes endReplaceableGroup. The only other exit is the
		// throw below.
		currentComposer.startReplaceableGroup(1729797275);
		Y viewModelStoreOwner = E.b_2.a(currentComposer, 6);
		if (viewModelStoreOwner == null) {
			throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
		}
		// Owners that are not j_2 get D.a_2.b as their creation extras.
		D.c_2 creationExtras = (viewModelStoreOwner instanceof androidx.lifecycle.j_2) ? ((androidx.lifecycle.j_2) viewModelStoreOwner).b() : D.a_2.b;
		S_2 statsViewModel = a.a_2.M(Reflection.getOrCreateKotlinClass(StatsViewModel.class), viewModelStoreOwner, factory, creationExtras, currentComposer);
		currentComposer.endReplaceableGroup();
		StatsScreenKt.statsScreen((StatsViewModel) statsViewModel, currentComposer, 0);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
		return Unit.INSTANCE;
	}
}

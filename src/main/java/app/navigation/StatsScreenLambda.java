/*
 * Supplies the content of the stats route. On each composition it looks up a StatsViewModel for
 * the nearest ViewModelStoreOwner with the shared factory, then draws the stats screen with it.
 * When tracing is active, the work is wrapped in a trace section that is ended before returning.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;

import com.meldadex.ledger.ui.ViewModelFactories;
import com.meldadex.ledger.ui.stats.StatsScreenKt;
import com.meldadex.ledger.ui.stats.StatsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

/** Content of the statistics destination: obtains the view model and shows the stats screen. */
public final class StatsScreenLambda implements Function4 {

	/**
	 * Holds no state, so one shared instance serves every composition; NavGraphComposables wraps
	 * it under the same key passed to traceEventStart.
	 */
	public static final StatsScreenLambda INSTANCE = new StatsScreenLambda();

	@Override
	public Object invoke(Object animatedContentScope, Object navBackStackEntry, Object composer, Object changed) {
		AnimatedContentScope $receiver = (AnimatedContentScope) animatedContentScope;
		NavBackStackEntry it = (NavBackStackEntry) navBackStackEntry;
		Composer currentComposer = (Composer) composer;
		// The changed flags are forwarded only to tracing; the screen below is called with 0.
		int changedFlags = ((Number) changed).intValue();
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(-449922322, changedFlags, -1, "com.meldadex.ledger.ui.navigation.ComposableSingletons$MeldadexNavGraphKt.lambda-1.<anonymous> (MeldadexNavGraph.kt:116)");
		}
		ViewModelProvider.Factory factory = ViewModelFactories.factories;
		// This group must be closed by endReplaceableGroup before StatsScreen is composed, keeping
		// the composer's group structure balanced.
		currentComposer.startReplaceableGroup(1729797275);
		ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(currentComposer, 6);
		if (viewModelStoreOwner == null) {
			throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
		}
		// Owners without default creation extras get empty ones.
		CreationExtras creationExtras = (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
		// Returns the StatsViewModel already held in the owner's store, or creates one through the
		// factory; under NavHost the owner is the back-stack entry, so the view model lives as
		// long as that entry.
		ViewModel statsViewModel = ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(StatsViewModel.class), viewModelStoreOwner, null, factory, creationExtras, currentComposer, 0, 0);
		currentComposer.endReplaceableGroup();
		StatsScreenKt.StatsScreen((StatsViewModel) statsViewModel, currentComposer, 0);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
		return Unit.INSTANCE;
	}
}

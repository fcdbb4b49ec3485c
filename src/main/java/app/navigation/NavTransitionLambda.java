/*
 * Maps an integer kind to one single-argument callback used while building the navigation graph
 * and view models. Most kinds return one of six shared transitions obtained from
 * DateRangePresetAction. Kinds 13, 14 and 27 configure a navigation argument, and kinds 23 to 25
 * map an Integer offset. Kind 28, every kind above it and every negative kind build a view model
 * from the application's repository found in CreationExtras. The kind alone decides how p1 is
 * cast, so a wrong pairing throws ClassCastException.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavType;

import com.meldadex.ledger.MeldadexApplication;
import com.meldadex.ledger.ui.add.AddTransactionViewModel;
import com.meldadex.ledger.ui.home.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument callbacks of the navigation graph: screen transitions, navigation argument setup,
 * offset functions and view model initializers.
 */
public final class NavTransitionLambda implements Function1 {

	/**
	 * Fixed at construction; NavGraphLambda chooses the kind that fits each slot, such as 27 for
	 * the add screen's type argument.
	 */
	public final int kind;

	public NavTransitionLambda(int kind) {
		this.kind = kind;
	}

	@Override public Object invoke(Object p1) {
		switch (kind) {
			// Kinds 0 to 12 group by role: 3 and 9 return enterTransition; 0, 5 and 10 return
			// exitTransition; 1, 6 and 11 return popEnterTransition; 2, 8 and 12 return
			// popExitTransition; 4 and 7 return tabEnterTransition.
			case 0: {
				AnimatedContentTransitionScope $this$AnimatedContent = (AnimatedContentTransitionScope) p1;
				return DateRangePresetAction.exitTransition();
			}
			case 1: {
				AnimatedContentTransitionScope $this$AnimatedContent = (AnimatedContentTransitionScope) p1;
				return DateRangePresetAction.popEnterTransition();
			}
			case 2: {
				AnimatedContentTransitionScope $this$AnimatedContent = (AnimatedContentTransitionScope) p1;
				return DateRangePresetAction.popExitTransition();
			}
			case 3: {
				AnimatedContentTransitionScope $this$AnimatedContent = (AnimatedContentTransitionScope) p1;
				return DateRangePresetAction.enterTransition();
			}
			case 4: {
				AnimatedContentTransitionScope $this$AnimatedContent = (AnimatedContentTransitionScope) p1;
				return DateRangePresetAction.tabEnterTransition();
			}
			case 5: {
				AnimatedContentTransitionScope $this$AnimatedContent = (AnimatedContentTransitionScope) p1;
				return DateRangePresetAction.exitTransition();
			}
			case 6: {
				AnimatedContentTransitionScope $this$AnimatedContent = (AnimatedContentTransitionScope) p1;
				return DateRangePresetAction.popEnterTransition();
			}
			case 7: {
				AnimatedContentTransitionScope $this$AnimatedContent = (AnimatedContentTransitionScope) p1;
				return DateRangePresetAction.tabEnterTransition();
			}
			case 8: {
				AnimatedContentTransitionScope $this$AnimatedContent = (AnimatedContentTransitionScope) p1;
				return DateRangePresetAction.popExitTransition();
			}
			case 9: {
				AnimatedContentTransitionScope $this$AnimatedContent = (AnimatedContentTransitionScope) p1;
				return DateRangePresetAction.enterTransition();
			}
			case 10: {
				AnimatedContentTransitionScope $this$AnimatedContent = (AnimatedContentTransitionScope) p1;
				return DateRangePresetAction.exitTransition();
			}
			case 11: {
				AnimatedContentTransitionScope $this$AnimatedContent = (AnimatedContentTransitionScope) p1;
				return DateRangePresetAction.popEnterTransition();
			}
			case 12: {
				AnimatedContentTransitionScope $this$AnimatedContent = (AnimatedContentTransitionScope) p1;
				return DateRangePresetAction.popExitTransition();
			}
			case 13: {
				// Kinds 13 and 14 set only the string type, leaving nullable false and no default
				// value.
				NavArgumentBuilder $this$AnimatedContent = (NavArgumentBuilder) p1;
				NavType navType = NavType.StringType;
				NavArgumentBuilder argumentBuilder = $this$AnimatedContent;
				argumentBuilder.setType(navType);
				Unit unit = Unit.INSTANCE;
				return unit;
			}
			case 14: {
				NavArgumentBuilder $this$AnimatedContent = (NavArgumentBuilder) p1;
				NavType navType = NavType.StringType;
				NavArgumentBuilder argumentBuilder = $this$AnimatedContent;
				argumentBuilder.setType(navType);
				Unit unit = Unit.INSTANCE;
				return unit;
			}
			// Kinds 15 and 21 return tabEnterTransition, and 19, 22 and 26 return
			// tabExitTransition, the set used by the stats and profile tabs.
			case 15: {
				AnimatedContentTransitionScope $this$AnimatedContent = (AnimatedContentTransitionScope) p1;
				return DateRangePresetAction.tabEnterTransition();
			}
			// Kinds 16, 17, 18 and 20 return enter, exit, pop enter and pop exit, the four used by
			// the payment route.
			case 16: {
				AnimatedContentTransitionScope $this$AnimatedContent = (AnimatedContentTransitionScope) p1;
				return DateRangePresetAction.enterTransition();
			}
			case 17: {
				AnimatedContentTransitionScope $this$AnimatedContent = (AnimatedContentTransitionScope) p1;
				return DateRangePresetAction.exitTransition();
			}
			case 18: {
				AnimatedContentTransitionScope $this$AnimatedContent = (AnimatedContentTransitionScope) p1;
				return DateRangePresetAction.popEnterTransition();
			}
			case 19: {
				AnimatedContentTransitionScope $this$AnimatedContent = (AnimatedContentTransitionScope) p1;
				return DateRangePresetAction.tabExitTransition();
			}
			case 20: {
				AnimatedContentTransitionScope $this$AnimatedContent = (AnimatedContentTransitionScope) p1;
				return DateRangePresetAction.popExitTransition();
			}
			case 21: {
				AnimatedContentTransitionScope $this$AnimatedContent = (AnimatedContentTransitionScope) p1;
				return DateRangePresetAction.tabEnterTransition();
			}
			case 22: {
				AnimatedContentTransitionScope $this$AnimatedContent = (AnimatedContentTransitionScope) p1;
				return DateRangePresetAction.tabExitTransition();
			}
			case 23: {
				// Kinds 23 and 24 negate the offset, so 300 gives -300 and -40 gives 40; kind 25
				// returns the same value.
				Integer slot = (Integer) p1;
				return -slot.intValue();
			}
			case 24: {
				Integer slot = (Integer) p1;
				return -slot.intValue();
			}
			case 25: {
				Integer slot = (Integer) p1;
				slot.intValue();
				return slot;
			}
			case 26: {
				AnimatedContentTransitionScope $this$AnimatedContent = (AnimatedContentTransitionScope) p1;
				return DateRangePresetAction.tabExitTransition();
			}
			case 27: {
				// "type" argument: string, defaults to "EXPENSE", nullable
				NavArgumentBuilder $this$AnimatedContent = (NavArgumentBuilder) p1;
				NavType navType = NavType.StringType;
				NavArgumentBuilder argumentBuilder = $this$AnimatedContent;
				argumentBuilder.setType(navType);
				argumentBuilder.setDefaultValue("EXPENSE");
				argumentBuilder.setNullable(true);
				Unit unit = Unit.INSTANCE;
				return unit;
			}
			case 28: {
				CreationExtras extras = (CreationExtras) p1;
				// CreationExtras.get returns null when the key is absent, and the call on that
				// null then throws NullPointerException; a present value must be the application
				// class, or the cast fails.
				return new HomeViewModel(((MeldadexApplication) extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY)).getRepository());
			}
			// The application is read twice, once for the repository and once for syncManager's
			// value, and both go to the AddTransactionViewModel constructor in that order.
			default: {
				CreationExtras extras = (CreationExtras) p1;
				// The value under APPLICATION_KEY must be a MeldadexApplication. Otherwise a cast throws ClassCastException.
				return new AddTransactionViewModel(((MeldadexApplication) extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY)).getRepository(), ((MeldadexApplication) extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY)).syncManager.getValue());
			}
		}
	}
}

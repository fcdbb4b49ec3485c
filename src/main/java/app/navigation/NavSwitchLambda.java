package app.navigation;

import kotlin.jvm.functions.Function1;

/**
 * Screen transitions of the navigation graph, of the same family as NavTransitionLambda. Kind
 * numbers are fixed by the constructor calls in NavGraphLambda.
 */
public final class NavSwitchLambda implements Function1 {

	public final int kind;

	public NavSwitchLambda(int kind) {
		this.kind = kind;
	}

	@Override public Object invoke(Object p1) {
		switch (kind) {
			case 14:
				return DateRangePresetAction.tabEnterTransition();
			case 2: case 25:
				return DateRangePresetAction.tabExitTransition();
			case 1: case 7: case 11: case 16: case 20: case 24: case 29:
				return DateRangePresetAction.enterTransition();
			case 4: case 8: case 12: case 17: case 21: case 26:
				return DateRangePresetAction.exitTransition();
			case 5: case 9: case 13: case 18: case 22: case 27:
				return DateRangePresetAction.popEnterTransition();
			default:
				return DateRangePresetAction.popExitTransition();
		}
	}
}

package app.navigation;

import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument callbacks of the navigation graph, of the same family as NavTransitionLambda:
 * screen transitions and navigation argument setup. Kind numbers are fixed by the constructor
 * calls in NavGraphLambda.
 */
public final class DateField implements Function1 {

	public final int kind;

	public DateField(int kind) {
		this.kind = kind;
	}

	@Override public Object invoke(Object p1) {
		switch (kind) {
			case 5: {
				// "transactionId" argument: the row id, a long.
				NavArgumentBuilder argumentBuilder = (NavArgumentBuilder) p1;
				argumentBuilder.setType(NavType.LongType);
				return Unit.INSTANCE;
			}
			case 6: {
				// "from" argument: string, nullable, null when absent.
				NavArgumentBuilder argumentBuilder = (NavArgumentBuilder) p1;
				argumentBuilder.setType(NavType.StringType);
				argumentBuilder.setNullable(true);
				argumentBuilder.setDefaultValue(null);
				return Unit.INSTANCE;
			}
			case 8:
				return DateRangePresetAction.tabExitTransition();
			case 20:
				return DateRangePresetAction.tabEnterTransition();
			case 1: case 7: case 13: case 17: case 23: case 27:
				return DateRangePresetAction.enterTransition();
			case 2: case 9: case 14: case 18: case 24: case 28:
				return DateRangePresetAction.exitTransition();
			case 3: case 10: case 15: case 19: case 25: case 29:
				return DateRangePresetAction.popEnterTransition();
			default:
				return DateRangePresetAction.popExitTransition();
		}
	}
}

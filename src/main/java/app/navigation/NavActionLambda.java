/*
 * Turns an integer kind into one no-argument action on a captured NavHostController, so a screen
 * can be handed a ready-made callback. Thirteen kinds open a fixed route and sixteen pop the top
 * back-stack entry. Every remaining kind, including negatives and values above 28, pops back to
 * the membership route and may then move up once more. The kind is fixed at construction, so the
 * same instance always does the same thing.
 */
package app.navigation;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** No-argument navigation callbacks: open a route or go back. */
public final class NavActionLambda implements Function0<Unit> {

	/**
	 * Each kind either navigates to one fixed route or calls popBackStack(). The route strings must match
	 * those registered in NavGraphLambda kind 0, or the call targets an unregistered route.
	 */
	public final int kind;

	public final NavHostController navController;

	public NavActionLambda(NavHostController navController, int kind) {
		this.kind = kind;
		this.navController = navController;
	}

	/**
	 * popBackStack reports false when nothing is left to pop; the plain pop kinds drop that result
	 * and still return Unit.
	 */
	@Override public Unit invoke() {
		NavController navController = this.navController;
		switch (kind) {
			case 0: {
				// Kinds 0 to 6, 15 to 19 and 26 each push one fixed route on top of the current
				// entry; calling one twice pushes two copies, since no launchSingleTop option is
				// passed.
				navController.navigate("category_management");
				return Unit.INSTANCE;
			}
			case 1: {
				navController.navigate("home_page_setting");
				return Unit.INSTANCE;
			}
			case 2: {
				navController.navigate("field_config");
				return Unit.INSTANCE;
			}
			case 3: {
				navController.navigate("export_transactions");
				return Unit.INSTANCE;
			}
			case 4: {
				navController.navigate("allocation_rules");
				return Unit.INSTANCE;
			}
			case 5: {
				navController.navigate("settings");
				return Unit.INSTANCE;
			}
			case 6: {
				navController.navigate("membership");
				return Unit.INSTANCE;
			}
			case 7: {
				// Kinds 7 to 14, 20 to 25, 27 and 28 all remove just the top entry.
				navController.popBackStack();
				return Unit.INSTANCE;
			}
			case 8: {
				navController.popBackStack();
				return Unit.INSTANCE;
			}
			case 9: {
				navController.popBackStack();
				return Unit.INSTANCE;
			}
			case 10: {
				navController.popBackStack();
				return Unit.INSTANCE;
			}
			case 11: {
				navController.popBackStack();
				return Unit.INSTANCE;
			}
			case 12: {
				navController.popBackStack();
				return Unit.INSTANCE;
			}
			case 13: {
				navController.popBackStack();
				return Unit.INSTANCE;
			}
			case 14: {
				navController.popBackStack();
				return Unit.INSTANCE;
			}
			case 15: {
				navController.navigate("about_app");
				return Unit.INSTANCE;
			}
			case 16: {
				navController.navigate("user_agreement");
				return Unit.INSTANCE;
			}
			case 17: {
				navController.navigate("privacy_policy");
				return Unit.INSTANCE;
			}
			case 18: {
				navController.navigate("permission_info");
				return Unit.INSTANCE;
			}
			case 19: {
				navController.navigate("feedback");
				return Unit.INSTANCE;
			}
			case 20: {
				navController.popBackStack();
				return Unit.INSTANCE;
			}
			case 21: {
				navController.popBackStack();
				return Unit.INSTANCE;
			}
			case 22: {
				navController.popBackStack();
				return Unit.INSTANCE;
			}
			case 23: {
				navController.popBackStack();
				return Unit.INSTANCE;
			}
			case 24: {
				navController.popBackStack();
				return Unit.INSTANCE;
			}
			case 25: {
				navController.popBackStack();
				return Unit.INSTANCE;
			}
			case 26: {
				navController.navigate("member_agreement");
				return Unit.INSTANCE;
			}
			case 27: {
				navController.popBackStack();
				return Unit.INSTANCE;
			}
			case 28: {
				navController.popBackStack();
				return Unit.INSTANCE;
			}
			default: {
				// navigateUp() runs only when popping back to "membership" succeeds. Otherwise
				// this callback does nothing.
				if (navController.popBackStack("membership", false, false)) {
					// Since inclusive is false, membership itself is now on top, so navigateUp
					// moves up from it as one more step.
					navController.navigateUp();
				}
				return Unit.INSTANCE;
			}
		}
	}
}

package app.navigation;

import androidx.navigation.a0_2;
import androidx.navigation.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** No-argument navigation callbacks: open a route or go back. */
public final class NavActionLambda implements Function0 {

	/**
	 * Each kind either navigates to one fixed route or calls l(). The route strings must match
	 * those registered in NavGraphLambda kind 0, or the call targets an unregistered route.
	 */
	public final int kind;

	public final a0_2 navController;

	public NavActionLambda(a0_2 navController, int kind) {
		this.kind = kind;
		this.navController = navController;
	}

	@Override public Object invoke() {
		// a0_2 is assignable to y_2, so the same controller feeds both the static y_2.k calls and
		// the instance calls.
		y_2 navController = this.navController;
		switch (kind) {
			case 0: {
				y_2.k(navController, "category_management", null, 6);
				return Unit.INSTANCE;
			}
			case 1: {
				y_2.k(navController, "home_page_setting", null, 6);
				return Unit.INSTANCE;
			}
			case 2: {
				y_2.k(navController, "field_config", null, 6);
				return Unit.INSTANCE;
			}
			case 3: {
				y_2.k(navController, "export_transactions", null, 6);
				return Unit.INSTANCE;
			}
			case 4: {
				y_2.k(navController, "allocation_rules", null, 6);
				return Unit.INSTANCE;
			}
			case 5: {
				y_2.k(navController, "settings", null, 6);
				return Unit.INSTANCE;
			}
			case 6: {
				y_2.k(navController, "membership", null, 6);
				return Unit.INSTANCE;
			}
			case 7: {
				navController.l();
				return Unit.INSTANCE;
			}
			case 8: {
				navController.l();
				return Unit.INSTANCE;
			}
			case 9: {
				navController.l();
				return Unit.INSTANCE;
			}
			case 10: {
				navController.l();
				return Unit.INSTANCE;
			}
			case 11: {
				navController.l();
				return Unit.INSTANCE;
			}
			case 12: {
				navController.l();
				return Unit.INSTANCE;
			}
			case 13: {
				navController.l();
				return Unit.INSTANCE;
			}
			case 14: {
				navController.l();
				return Unit.INSTANCE;
			}
			case 15: {
				y_2.k(navController, "about_app", null, 6);
				return Unit.INSTANCE;
			}
			case 16: {
				y_2.k(navController, "user_agreement", null, 6);
				return Unit.INSTANCE;
			}
			case 17: {
				y_2.k(navController, "privacy_policy", null, 6);
				return Unit.INSTANCE;
			}
			case 18: {
				y_2.k(navController, "permission_info", null, 6);
				return Unit.INSTANCE;
			}
			case 19: {
				y_2.k(navController, "feedback", null, 6);
				return Unit.INSTANCE;
			}
			case 20: {
				navController.l();
				return Unit.INSTANCE;
			}
			case 21: {
				navController.l();
				return Unit.INSTANCE;
			}
			case 22: {
				navController.l();
				return Unit.INSTANCE;
			}
			case 23: {
				navController.l();
				return Unit.INSTANCE;
			}
			case 24: {
				navController.l();
				return Unit.INSTANCE;
			}
			case 25: {
				navController.l();
				return Unit.INSTANCE;
			}
			case 26: {
				y_2.k(navController, "member_agreement", null, 6);
				return Unit.INSTANCE;
			}
			case 27: {
				navController.l();
				return Unit.INSTANCE;
			}
			case 28: {
				navController.l();
				return Unit.INSTANCE;
			}
			default: {
				// b() runs only when the n call for "membership" returns true. Otherwise this
				// callback does nothing.
				if (navController.n("membership", false, false)) {
					navController.b();
				}
				return Unit.INSTANCE;
			}
		}
	}
}

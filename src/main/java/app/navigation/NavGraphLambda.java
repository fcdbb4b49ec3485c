/*
 * Builds the app's navigation graph and holds the small callbacks that navigate on the same
 * NavHostController. With kind 0, invoke receives a NavGraphBuilder and registers nineteen routes,
 * each with enter, exit, pop-enter and pop-exit callbacks and a content lambda. Kinds 1 and 2 turn
 * a chosen type or a Transaction into a route string and navigate to it. Any other kind fills
 * NavOptions so the navigation pops to the graph's start and keeps saved state. The strings built
 * by kinds 1 and 2, and those used by NavActionLambda and DualArgLambda, must match the patterns
 * registered here.
 */
package app.navigation;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;

import com.meldadex.ledger.data.entity.Transaction;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import java.util.List;

/**
 * Builds the navigation graph ({@code kind} 0) and holds the one-argument navigation callbacks
 * that share the nav controller.
 */
public final class NavGraphLambda implements Function1<Object, Unit> {

	/**
	 * Picks the role of invoke, which also fixes how p1 is cast: NavGraphBuilder for 0, String for
	 * 1, Transaction for 2, NavOptionsBuilder otherwise.
	 */
	public final int kind;

	/**
	 * Captured by every content lambda except stats, and read by the default kind, whose getGraph
	 * call throws IllegalStateException until a graph has been set.
	 */
	public final NavHostController navController;

	public NavGraphLambda(NavHostController navController, int kind) {
		this.kind = kind;
		this.navController = navController;
	}

	@Override
	public Unit invoke(Object p1) {
		final NavHostController navController = this.navController;
		switch (kind) {
			case 0: {
				NavGraphBuilder navGraphBuilder = (NavGraphBuilder) p1;
				// Callbacks follow the order enter, exit, pop enter, pop exit. Home enters with
				// NavTransitionLambda 4, the tab enter transition, and takes the other three from
				// DateField and NavSwitchLambda.
				composable(
						navGraphBuilder,
						HomeDestination.instance.route,
						null,
						new NavTransitionLambda(4),
						new DateField(8),
						new DateField(20),
						new NavSwitchLambda(2),
						ComposableLambdaKt.composableLambdaInstance(-1950572105, true, new NavDestinationContent(navController, 9)),
						134);
				// Stats is the only route whose content is a shared singleton without the
				// controller; its pop enter and pop exit are NavTransitionLambda 7 and 19, the tab
				// enter and tab exit transitions.
				composable(navGraphBuilder, StatsDestination.instance.route, null, new NavSwitchLambda(14), new NavSwitchLambda(25), new NavTransitionLambda(7), new NavTransitionLambda(19), NavGraphComposables.statsScreenLambda, 134);
				// Profile uses tab transitions in all four slots: kinds 21 and 15 return tab
				// enter, 22 and 26 tab exit.
				composable(
						navGraphBuilder,
						ProfileDestination.instance.route,
						null,
						new NavTransitionLambda(21),
						new NavTransitionLambda(22),
						new NavTransitionLambda(15),
						new NavTransitionLambda(26),
						ComposableLambdaKt.composableLambdaInstance(-440151761, true, new NavDestinationContent(navController, 0)),
						134);
				// The type argument is set up by NavTransitionLambda 27; case 1 below fills the
				// same ?type= query, so both must change together.
				composable(
						navGraphBuilder,
						AddTransactionDestination.instance.route,
						CollectionsKt.listOf(NamedNavArgumentKt.navArgument("type", new NavTransitionLambda(27))),
						new DateField(1),
						new DateField(2),
						new DateField(3),
						new DateField(4),
						ComposableLambdaKt.composableLambdaInstance(-430381200, true, new NavDestinationContent(navController, 1)),
						132);
				// Case 2 below builds routes for this pattern, and its two arguments are
				// configured by DateField kinds 5 and 6.
				composable(
						navGraphBuilder,
						EditTransactionDestination.instance.route,
						CollectionsKt.listOf(new NamedNavArgument[]{
								NamedNavArgumentKt.navArgument("transactionId", new DateField(5)),
								NamedNavArgumentKt.navArgument("from", new DateField(6))
						}),
						new DateField(7),
						new DateField(9),
						new DateField(10),
						new DateField(12),
						ComposableLambdaKt.composableLambdaInstance(-420610639, true, new NavDestinationContent(navController, 2)),
						132);
				// From here through feedback, ten argument-free routes take transitions from
				// DateField and NavSwitchLambda kinds; each string must equal the one
				// NavActionLambda navigates to, or that call finds no destination.
				composable(
						navGraphBuilder,
						"category_management",
						null,
						new DateField(13),
						new DateField(14),
						new DateField(15),
						new DateField(16),
						ComposableLambdaKt.composableLambdaInstance(-410840078, true, new NavDestinationContent(navController, 3)),
						134);
				composable(
						navGraphBuilder,
						"home_page_setting",
						null,
						new DateField(17),
						new DateField(18),
						new DateField(19),
						new DateField(21),
						ComposableLambdaKt.composableLambdaInstance(-401069517, true, new NavDestinationContent(navController, 4)),
						134);
				composable(
						navGraphBuilder,
						"field_config",
						null,
						new DateField(23),
						new DateField(24),
						new DateField(25),
						new DateField(26),
						ComposableLambdaKt.composableLambdaInstance(-391298956, true, new NavDestinationContent(navController, 5)),
						134);
				composable(
						navGraphBuilder,
						"export_transactions",
						null,
						new DateField(27),
						new DateField(28),
						new DateField(29),
						new NavSwitchLambda(0),
						ComposableLambdaKt.composableLambdaInstance(-381528395, true, new NavDestinationContent(navController, 6)),
						134);
				composable(
						navGraphBuilder,
						"allocation_rules",
						null,
						new NavSwitchLambda(1),
						new NavSwitchLambda(4),
						new NavSwitchLambda(5),
						new NavSwitchLambda(6),
						ComposableLambdaKt.composableLambdaInstance(-371757834, true, new NavDestinationContent(navController, 7)),
						134);
				composable(
						navGraphBuilder,
						"settings",
						null,
						new NavSwitchLambda(7),
						new NavSwitchLambda(8),
						new NavSwitchLambda(9),
						new NavSwitchLambda(10),
						ComposableLambdaKt.composableLambdaInstance(766529506, true, new NavDestinationContent(navController, 8)),
						134);
				composable(
						navGraphBuilder,
						"user_agreement",
						null,
						new NavSwitchLambda(11),
						new NavSwitchLambda(12),
						new NavSwitchLambda(13),
						new NavSwitchLambda(15),
						ComposableLambdaKt.composableLambdaInstance(776300067, true, new NavDestinationContent(navController, 10)),
						134);
				composable(
						navGraphBuilder,
						"privacy_policy",
						null,
						new NavSwitchLambda(16),
						new NavSwitchLambda(17),
						new NavSwitchLambda(18),
						new NavSwitchLambda(19),
						ComposableLambdaKt.composableLambdaInstance(786070628, true, new NavDestinationContent(navController, 11)),
						134);
				composable(
						navGraphBuilder,
						"permission_info",
						null,
						new NavSwitchLambda(20),
						new NavSwitchLambda(21),
						new NavSwitchLambda(22),
						new NavSwitchLambda(23),
						ComposableLambdaKt.composableLambdaInstance(795841189, true, new NavDestinationContent(navController, 12)),
						134);
				composable(
						navGraphBuilder,
						"feedback",
						null,
						new NavSwitchLambda(24),
						new NavSwitchLambda(26),
						new NavSwitchLambda(27),
						new NavSwitchLambda(28),
						ComposableLambdaKt.composableLambdaInstance(805611750, true, new NavDestinationContent(navController, 13)),
						134);
				// About, membership and member agreement use NavTransitionLambda kinds in role
				// order: 3, 5, 6 and 8 for membership and 9 to 12 for member agreement. Only
				// about's enter comes from NavSwitchLambda 29.
				composable(
						navGraphBuilder,
						"about_app",
						null,
						new NavSwitchLambda(29),
						new NavTransitionLambda(0),
						new NavTransitionLambda(1),
						new NavTransitionLambda(2),
						ComposableLambdaKt.composableLambdaInstance(815382311, true, new NavDestinationContent(navController, 14)),
						134);
				// NavActionLambda's default kind pops back to this exact string, so renaming it
				// must change both places.
				composable(
						navGraphBuilder,
						"membership",
						null,
						new NavTransitionLambda(3),
						new NavTransitionLambda(5),
						new NavTransitionLambda(6),
						new NavTransitionLambda(8),
						ComposableLambdaKt.composableLambdaInstance(825152872, true, new NavDestinationContent(navController, 15)),
						134);
				composable(
						navGraphBuilder,
						"member_agreement",
						null,
						new NavTransitionLambda(9),
						new NavTransitionLambda(10),
						new NavTransitionLambda(11),
						new NavTransitionLambda(12),
						ComposableLambdaKt.composableLambdaInstance(834923433, true, new NavDestinationContent(navController, 16)),
						134);
				// DualArgLambda kind 0 fills this pattern, URL-encoding payUrl so its own ? and &
				// cannot split the query; NavTransitionLambda 13 and 14 declare both arguments as
				// strings.
				composable(
						navGraphBuilder,
						"payment?payUrl={payUrl}&orderId={orderId}",
						CollectionsKt.listOf(new NamedNavArgument[]{
								NamedNavArgumentKt.navArgument("payUrl", new NavTransitionLambda(13)),
								NamedNavArgumentKt.navArgument("orderId", new NavTransitionLambda(14))
						}),
						new NavTransitionLambda(16),
						new NavTransitionLambda(17),
						new NavTransitionLambda(18),
						new NavTransitionLambda(20),
						ComposableLambdaKt.composableLambdaInstance(844693994, true, new NavDestinationContent(navController, 17)),
						132);
				return Unit.INSTANCE;
			}
			case 1: {
				String chosenType = (String) p1;
				AddTransactionDestination.instance.getClass();
				// A type of INCOME gives add_transaction?type=INCOME; the value is not
				// URL-encoded, so a character such as & would cut it short.
				navController.navigate("add_transaction?type=" + chosenType);
				return Unit.INSTANCE;
			}
			case 2: {
				Transaction tx = (Transaction) p1;
				EditTransactionDestination destination = EditTransactionDestination.instance;
				long id = tx.getId();
				destination.getClass();
				String from = "detail";
				// For a transaction with id 42 this gives edit_transaction/42?from=detail,
				// matching the edit pattern with both arguments filled.
				navController.navigate(StringsKt.isBlank(from) ? "edit_transaction/" + id : "edit_transaction/" + id + "?from=" + from);
				return Unit.INSTANCE;
			}
			default: {
				// Pop up to the graph's start destination
				NavOptionsBuilder $this$popUpTo = (NavOptionsBuilder) p1;
				// The graph's start ids are followed to the last, innermost destination.
				NavDestination startDestination = NavGraph.findStartDestination(navController.getGraph());
				// Popping to the start with saveState stores the state of the removed entries, and
				// restoreState brings back any state saved earlier for the target, so a screen
				// returns as it was left.
				$this$popUpTo.popUpTo(startDestination.getId(), popUpToBuilder -> { popUpToBuilder.setSaveState(true); return Unit.INSTANCE; });
				// Prevents a second copy when the target is already on top of the stack.
				$this$popUpTo.setLaunchSingleTop(true);
				$this$popUpTo.setRestoreState(true);
				return Unit.INSTANCE;
			}
		}
	}
	/**
	 * Registers a route with no deep links and the default size transform; null arguments means
	 * none. The last value names the defaults taken and is not needed here.
	 */
	private static void composable(NavGraphBuilder builder, String route, List<NamedNavArgument> arguments, Function1 enter, Function1 exit, Function1 popEnter, Function1 popExit, Function4 content, int defaultsMask) {
		NavGraphBuilderKt.composable(builder, route, arguments == null ? CollectionsKt.<NamedNavArgument>emptyList() : arguments, CollectionsKt.emptyList(), enter, exit, popEnter, popExit, null, content);
	}
}

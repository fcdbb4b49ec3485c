/*
 * Re-runs one of nine composables when Compose asks its recompose scope to redraw. Each instance
 * stores a kind, the composable's two arguments and the changed bits of the first call. invoke
 * receives the Composer and an Integer from the runtime, casts the two stored arguments to the
 * chosen composable's parameter types and calls it with freshly adjusted flags. Only kind decides
 * the casts, so a kind paired with the wrong arguments fails with ClassCastException, and only
 * when recomposition happens.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import com.meldadex.ledger.data.Announcement;
import com.meldadex.ledger.ui.components.CategoryDropdownKt;
import com.meldadex.ledger.ui.components.LoginDialogKt;
import com.meldadex.ledger.ui.profile.CategoryManagementScreenKt;
import com.meldadex.ledger.ui.profile.LedgerExporter;
import com.meldadex.ledger.ui.profile.PermissionInfoScreenKt;
import com.meldadex.ledger.ui.profile.ProfileStateViewModel;
import com.meldadex.ledger.ui.profile.ProfileViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition callbacks that re-invoke a composable with its two captured arguments. */
public final class CreateMemberOrderLambda implements Function2 {

	/**
	 * Kinds 0 to 7 each select one composable; every other value, negatives included, falls
	 * through to PermissionItem.
	 */
	public final int kind;
	/**
	 * Passed unchanged as the composable's first and second parameters, so their runtime types
	 * must match the casts of the chosen kind.
	 */
	public final Object first, second;
	/**
	 * Changed flags of the original call; every re-run starts from these rather than from the
	 * Integer given to invoke.
	 */
	public final int changedBits;

	public CreateMemberOrderLambda(int changedBits, int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.changedBits = changedBits;
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		Composer composer = (Composer) p1;
		Integer changed = (Integer) p2;
		switch (kind) {
			case 0: {
				changed.intValue();
				// The lowest bit is always set before updateChangedFlags: changedBits 6 gives 7,
				// while 7 stays 7. The same step repeats in each case.
				int $$changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
				DateRangePresetAction.MeldadexNavGraph((NavHostController) first, (Modifier) second, composer, $$changed);
				return Unit.INSTANCE;
			}
			case 1: {
				changed.intValue();
				int $$changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
				com.meldadex.ledger.ui.AnnouncementDialogKt.AnnouncementDialog((Announcement) first, (Function0) second, composer, $$changed);
				return Unit.INSTANCE;
			}
			case 2: {
				changed.intValue();
				int $$changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
				CategoryDropdownKt.CategoryDropdownItem((String) first, (Function0) second, composer, $$changed);
				return Unit.INSTANCE;
			}
			case 3: {
				changed.intValue();
				int $$changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
				LoginDialogKt.LoginDialog((Function0) first, (Function1) second, composer, $$changed);
				return Unit.INSTANCE;
			}
			case 4: {
				changed.intValue();
				int $$changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
				CategoryManagementScreenKt.CategoryManagementScreen((Function0) first, (ProfileViewModel) second, composer, $$changed);
				return Unit.INSTANCE;
			}
			case 5: {
				changed.intValue();
				int $$changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
				CategoryManagementScreenKt.CategoryActions((Function0) first, (Function0) second, composer, $$changed);
				return Unit.INSTANCE;
			}
			case 6: {
				changed.intValue();
				int $$changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
				CategoryManagementScreenKt.CategoryList((List) first, (Function1) second, composer, $$changed);
				return Unit.INSTANCE;
			}
			case 7: {
				changed.intValue();
				int $$changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
				LedgerExporter.Content((Function0) first, (ProfileStateViewModel) second, composer, $$changed);
				return Unit.INSTANCE;
			}
			default: {
				changed.intValue();
				int $$changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
				PermissionInfoScreenKt.PermissionItem((String) first, (String) second, composer, $$changed);
				return Unit.INSTANCE;
			}
		}
	}
}

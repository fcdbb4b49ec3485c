/*
 * Carries out one of three two-argument actions on a captured target. Kind 0 builds a payment
 * route from a pay URL and an order id and navigates the controller there. Kind 1 stores a start
 * and end time in a HomeViewModel. Every other kind writes the range into a StatsViewModel state
 * and reloads it.
 */
package app.navigation;

import androidx.navigation.NavHostController;

import com.meldadex.ledger.ui.home.HomeViewModel;
import com.meldadex.ledger.ui.stats.StatsUiState;
import com.meldadex.ledger.ui.stats.StatsViewModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

/** Two-argument callbacks: opening the payment screen and applying a picked date range. */
public final class DualArgLambda implements Function2<Object, Object, Unit> {

	public final int kind;

	/**
	 * Its type follows kind: NavHostController for 0, HomeViewModel for 1, StatsViewModel
	 * otherwise; a mismatch throws ClassCastException.
	 */
	public final Object target;

	public DualArgLambda(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override public Unit invoke(Object p1, Object p2) {
		switch (kind) {
			case 0: {
				String encodedUrl = (String) p1;
				String encodedOrderId = (String) p2;
				// URL-encode the pay URL so it can be passed as a query parameter
				String encodedPayUrl;
				try {
					// URLEncoder form-encodes, so "a b&c" becomes "a+b%26c" and cannot split the
					// route's query; the order id is appended as given.
					encodedPayUrl = URLEncoder.encode(encodedUrl, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					// Declaring T as RuntimeException lets the checked exception leave invoke
					// undeclared, and the throw ends the branch so encodedPayUrl is definitely
					// assigned.
					throw DualArgLambda.<RuntimeException>sneakyThrow(e);
				}
				String route = "payment?payUrl=" + encodedPayUrl + "&orderId=" + encodedOrderId;
				((NavHostController) target).navigate(route);
				return Unit.INSTANCE;
			}
			case 1: {
				Long startMillis = (Long) p1;
				startMillis.longValue();
				Long endMillis = (Long) p2;
				endMillis.longValue();
				HomeViewModel homeViewModel = (HomeViewModel) target;
				homeViewModel.dateRangeInput.setValue(TuplesKt.to(startMillis, endMillis));
				homeViewModel.rangeLabelInput.setValue(null);
				return Unit.INSTANCE;
			}
			default: {
				long startMillis = ((Long) p1).longValue();
				long endMillis = ((Long) p2).longValue();
				StatsViewModel statsViewModel = (StatsViewModel) target;
				MutableStateFlow mutableStateFlow = statsViewModel.uiState;
				Object oldValue = mutableStateFlow.getValue();
				mutableStateFlow.setValue(StatsUiState.copy((StatsUiState) oldValue, startMillis, endMillis, null, null, 0.0d, 0.0d, null, null, null, null, null, null, null, 8184));
				// reload runs only after uiState already holds the new range.
				statsViewModel.reload();
				return Unit.INSTANCE;
			}
		}
	}

	/** Rethrows a checked exception unchanged, without wrapping it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

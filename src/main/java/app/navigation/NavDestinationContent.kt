/*
 * Renders the screen for one navigation destination, picked by the fixed switchId, when called as
 * a four-argument content function with an animation scope, the back-stack entry, the composer and
 * change flags. Each branch opens a trace section through startTrace and reads any string
 * arguments from the entry. It builds its navigation callbacks through rememberFor, so they
 * survive recomposition while navController stays the same instance, and fetches view models
 * through obtainViewModel where the screen needs one. After the branch runs, invoke closes the
 * trace section, so each branch must call startTrace exactly once to keep start and end paired.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.meldadex.ledger.ui.ViewModelFactories
import com.meldadex.ledger.ui.content
import com.meldadex.ledger.ui.add.AddTransactionScreen
import com.meldadex.ledger.ui.add.AddTransactionViewModel
import com.meldadex.ledger.ui.edit.EditTransactionViewModel
import com.meldadex.ledger.ui.edit.EditTransactionScreen
import com.meldadex.ledger.ui.home.HomeViewModel
import com.meldadex.ledger.ui.home.HomeScreen
import com.meldadex.ledger.ui.profile.AboutScreen
import com.meldadex.ledger.ui.profile.AllocationRulesScreen
import com.meldadex.ledger.ui.profile.CategoryManagementScreen
import com.meldadex.ledger.ui.profile.FeedbackScreen
import com.meldadex.ledger.ui.profile.HelpScreen
import com.meldadex.ledger.ui.profile.HomePageSettingScreen
import com.meldadex.ledger.ui.profile.LedgerExporter
import com.meldadex.ledger.ui.profile.MemberAgreementComposables
import com.meldadex.ledger.ui.profile.MembershipScreen
import com.meldadex.ledger.ui.profile.PaymentScreen
import com.meldadex.ledger.ui.profile.PermissionInfoScreen
import com.meldadex.ledger.ui.profile.PrivacyPolicyScreen
import com.meldadex.ledger.ui.profile.SettingsScreen
import com.meldadex.ledger.ui.profile.FieldConfigScreen
import com.meldadex.ledger.ui.profile.ProfileScreen
import java.net.URLDecoder
import kotlin.jvm.functions.Function4
import kotlin.reflect.KClass

/**
 * One instance serves one destination. The navController is shared by every callback it creates,
 * switchId values 0 through 16 each pick a specific screen, and any other value falls to the
 * payment branch.
 */
class NavDestinationContent(
    val navController: NavHostController,
    val switchId: Int
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * changed is only forwarded to the trace start, and animatedContentScope is not read here.
     */
    override fun invoke(animatedContentScope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        composer.content { when (switchId) {
            0 -> {
                // Each branch passes its own trace key and a number that startTrace appends after
                // the colon in the trace label.
                startTrace(-440151761, changed, 126)
                // Callback indexes 0 to 29 are each used at exactly one call site in this class.
                // Each callback also has its own group key, so each keeps its own remembered slot.
                val p0 = rememberFor(composer, 1795543739) { NavActionLambda(navController, 0) }
                val p1 = rememberFor(composer, 1795547000) { NavActionLambda(navController, 1) }
                val p2 = rememberFor(composer, 1795550036) { NavActionLambda(navController, 2) }
                val p3 = rememberFor(composer, 1795552783) { NavActionLambda(navController, 3) }
                val p4 = rememberFor(composer, 1795555352) { NavActionLambda(navController, 4) }
                val p5 = rememberFor(composer, 1795558289) { NavActionLambda(navController, 5) }
                val p6 = rememberFor(composer, 1795561075) { NavActionLambda(navController, 6) }
                ProfileScreen(p0, p1, p2, p3, p4, p5, p6)
            }
            1 -> {
                startTrace(-430381200, changed, 148)
                val bundle = entry.arguments
                // A missing bundle and a missing "type" key both fall back to "EXPENSE". A present
                // value is passed through unchecked.
                val type = bundle?.getString("type") ?: "EXPENSE"
                // obtainViewModel returns Any, so the cast must name the same class that was
                // requested.
                val viewModel = obtainViewModel(AddTransactionViewModel::class, composer) as AddTransactionViewModel
                val p0 = rememberFor(composer, 1795596576) { NavActionLambda(navController, 7) }
                AddTransactionScreen(viewModel, type, p0)
            }
            2 -> {
                startTrace(-420610639, changed, 174)
                val bundle = entry.arguments
                // Only the exact string "detail" sets the flag passed below. A missing argument
                // becomes "" and gives false, and so does "Detail".
                val from = bundle?.getString("from") ?: ""
                val viewModel = obtainViewModel(EditTransactionViewModel::class, composer) as EditTransactionViewModel
                val p0 = rememberFor(composer, 1795626016) { NavActionLambda(navController, 8) }
                EditTransactionScreen(viewModel, p0, from == "detail")
            }
            3 -> {
                startTrace(-410840078, changed, 190)
                val p0 = rememberFor(composer, 1795641728) { NavActionLambda(navController, 9) }
                CategoryManagementScreen(p0)
            }
            4 -> {
                startTrace(-401069517, changed, 199)
                val p0 = rememberFor(composer, 1795654272) { NavActionLambda(navController, 10) }
                HomePageSettingScreen(p0)
            }
            5 -> {
                startTrace(-391298956, changed, 208)
                val p0 = rememberFor(composer, 1795666560) { NavActionLambda(navController, 11) }
                FieldConfigScreen(p0)
            }
            6 -> {
                startTrace(-381528395, changed, 217)
                val p0 = rememberFor(composer, 1795678528) { NavActionLambda(navController, 12) }
                LedgerExporter.Content(p0, null)
            }
            7 -> {
                startTrace(-371757834, changed, 226)
                val p0 = rememberFor(composer, 1795691072) { NavActionLambda(navController, 13) }
                AllocationRulesScreen(p0)
            }
            8 -> {
                startTrace(766529506, changed, 235)
                val p0 = rememberFor(composer, 1795703712) { NavActionLambda(navController, 14) }
                val p1 = rememberFor(composer, 1795705809) { NavActionLambda(navController, 15) }
                val p2 = rememberFor(composer, 1795708694) { NavActionLambda(navController, 16) }
                val p3 = rememberFor(composer, 1795711734) { NavActionLambda(navController, 17) }
                val p4 = rememberFor(composer, 1795714807) { NavActionLambda(navController, 18) }
                val p5 = rememberFor(composer, 1795717713) { NavActionLambda(navController, 19) }
                SettingsScreen(p0, p1, p2, p3, p4, p5)
            }
            9 -> {
                // Home pairs its view model with NavGraphLambda callbacks at indexes 1 and 2,
                // instead of the NavActionLambda callbacks the other branches use.
                startTrace(-1950572105, changed, 100)
                val viewModel = obtainViewModel(HomeViewModel::class, composer) as HomeViewModel
                val p0 = rememberFor(composer, 1795508331) { NavGraphLambda(navController, 1) }
                val p1 = rememberFor(composer, 1795512050) { NavGraphLambda(navController, 2) }
                HomeScreen(viewModel, p0, p1)
            }
            10 -> {
                startTrace(776300067, changed, 251)
                val p0 = rememberFor(composer, 1795731072) { NavActionLambda(navController, 20) }
                HelpScreen(p0)
            }
            11 -> {
                startTrace(786070628, changed, 260)
                val p0 = rememberFor(composer, 1795743488) { NavActionLambda(navController, 21) }
                PrivacyPolicyScreen(p0)
            }
            12 -> {
                startTrace(795841189, changed, 269)
                val p0 = rememberFor(composer, 1795755968) { NavActionLambda(navController, 22) }
                PermissionInfoScreen(p0)
            }
            13 -> {
                startTrace(805611750, changed, 278)
                val p0 = rememberFor(composer, 1795768064) { NavActionLambda(navController, 23) }
                FeedbackScreen(p0)
            }
            14 -> {
                startTrace(815382311, changed, 287)
                val p0 = rememberFor(composer, 1795780160) { NavActionLambda(navController, 24) }
                AboutScreen(p0)
            }
            15 -> {
                startTrace(825152872, changed, 296)
                val p0 = rememberFor(composer, 1795792928) { NavActionLambda(navController, 25) }
                // The middle membership callback is a DualArgLambda built with index 0, between
                // two single-index action callbacks.
                val p1 = rememberFor(composer, 1795795102) { DualArgLambda(navController, 0) }
                val p2 = rememberFor(composer, 1795800440) { NavActionLambda(navController, 26) }
                MembershipScreen(p0, p1, p2)
            }
            16 -> {
                startTrace(834923433, changed, 311)
                val p0 = rememberFor(composer, 1795814144) { NavActionLambda(navController, 27) }
                // This screen takes the composer and a zero change mask as explicit arguments.
                MemberAgreementComposables.MemberAgreementScreen(p0, composer, 0)
            }
            else -> {
                // Any switchId outside 0 to 16, such as 17 or -1, lands in this branch.
                startTrace(844693994, changed, 324)
                val bundle = entry.arguments
                // payUrl is URL-decoded as UTF-8, so "a%3Db+c" becomes "a=b c". A malformed escape
                // such as "%G1" makes URLDecoder throw IllegalArgumentException, and a missing
                // value becomes "". orderId below is read raw, with no decoding.
                val payUrl = bundle?.getString("payUrl")?.let { URLDecoder.decode(it, "UTF-8") } ?: ""
                val bundle2 = entry.arguments
                val orderId = bundle2?.getString("orderId") ?: ""
                val p0 = rememberFor(composer, 1795842976) { NavActionLambda(navController, 28) }
                val p1 = rememberFor(composer, 1795845298) { NavActionLambda(navController, 29) }
                PaymentScreen(payUrl, orderId, p0, p1)
            }
        } }
        // Closes the section that the branch's startTrace opened. Both sides check
        // isTraceInProgress, so no event is emitted while tracing is off.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * Emits a start event only while tracing is active. key and changed go through unchanged, and
     * the third argument is fixed at -1.
     */
    private fun startTrace(key: Int, changed: Int, line: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                key, changed, -1,
                "com.meldadex.ledger.ui.navigation.MeldadexNavGraph.<anonymous>.<anonymous>.<anonymous> (MeldadexNavGraph.kt:$line)"
            )
        }
    }

    // Keeps the callback stored in this group until the nav controller instance changes.
    private fun <T> rememberFor(composer: Composer, groupKey: Int, create: () -> T): T {
        // The replace group scopes the slots read below to this key, which keeps callbacks from
        // different call sites apart.
        composer.startReplaceGroup(groupKey)
        // changedInstance compares by identity with the controller recorded last time. It must run
        // before rememberedValue, because both move through the group's slots in order, and
        // swapping them would misread the stored values.
        val controllerChanged = composer.changedInstance(navController)
        var value = composer.rememberedValue()
        // Composer.Empty marks the first composition of this group. A new controller instance also
        // forces a fresh callback, so no callback keeps pointing at a replaced controller.
        if (controllerChanged || value === Composer.Empty) {
            value = create()
            composer.updateRememberedValue(value)
        }
        composer.endReplaceGroup()
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    // Resolves the view model from the current store owner using the app's factory.
    @Composable
    private fun obtainViewModel(modelClass: KClass<*>, composer: Composer): Any {
        // The factory comes from the ViewModelFactories holder and is passed on unchanged to the
        // lookup below.
        val factory = ViewModelFactories.factories
        composer.startReplaceableGroup(1729797275)
        // With no owner provided in the composition, this throws IllegalStateException.
        val owner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // Owners that implement HasDefaultViewModelProviderFactory pass on their default creation
        // extras, and all other owners get CreationExtras.Empty.
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        @Suppress("UNCHECKED_CAST")
        val viewModel = viewModel(modelClass as KClass<ViewModel>, owner, null, factory, extras)
        // Ends the group opened above before returning, so the composer's group structure stays
        // balanced.
        composer.endReplaceableGroup()
        return viewModel
    }
}

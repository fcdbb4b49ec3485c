/*
 * Performs the configured start-page navigation at most once. The shared flag is set before the
 * page type is checked, so later invocations do nothing, even when the type was HOME or NONE and
 * no navigation happened.
 */
package com.meldadex.ledger.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.meldadex.ledger.data.HomePageConfigStore
import com.meldadex.ledger.data.HomePageType
import kotlinx.coroutines.CoroutineScope

internal class HomeStartNavigationEffect(
    private val homePageConfig: HomePageConfigStore,
    private val navController: NavHostController,
    private val hasNavigatedToStartPage: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!hasNavigatedToStartPage.value) {
            hasNavigatedToStartPage.value = true
            when (homePageConfig.homePageState.value) {
                HomePageType.HOME, HomePageType.NONE -> {
                }
                HomePageType.ADD_INCOME -> {
                    // Both add routes use the same add_transaction route, with the transaction
                    // type passed as a query argument.
                    navController.navigate("add_transaction?type=INCOME")
                }
                HomePageType.ADD_EXPENSE -> {
                    navController.navigate("add_transaction?type=EXPENSE")
                }
            }
        }
    }
}

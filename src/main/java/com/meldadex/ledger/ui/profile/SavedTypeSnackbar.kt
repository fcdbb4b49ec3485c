package com.meldadex.ledger.ui.profile

import androidx.compose.material3.SnackbarHostState
import com.meldadex.ledger.data.HomePageType

/**
 * Confirms the saved start page. Suspends until the snackbar is dismissed.
 */
suspend fun SavedTypeSnackbar(snackbarHostState: SnackbarHostState, homePage: HomePageType) {
    snackbarHostState.showSnackbar("已设置首页为「${homePageLabel(homePage)}」")
}

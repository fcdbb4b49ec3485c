/*
 * Shows a snackbar naming the deleted category, suspending until it is dismissed.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.material3.SnackbarHostState

/**
 * 删除分类后弹出Snackbar提示。
 */
suspend fun DeleteCategorySnackbarEffect(
    snackbarHostState: SnackbarHostState,
    category: String,
) {
    snackbarHostState.showSnackbar("已删除「$category」")
}

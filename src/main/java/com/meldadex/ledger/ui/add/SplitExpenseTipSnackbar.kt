/*
 * Suspends until the snackbar ends, discarding its result.
 */
package com.meldadex.ledger.ui.add

import androidx.compose.material3.SnackbarHostState

suspend fun SplitExpenseTipSnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("💡 分摊功能可将大额支出平均到每天计算，便于分析每日开销")
}

/*
 * A suspend function object that shows a fixed tip snackbar on the given host state and suspends
 * until it is dismissed; the scope argument is unused.
 */
package com.meldadex.ledger.ui.edit

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/** 分摊功能提示 Snackbar */
class AllocationTipSnackbar(
    private val snackbarHostState: SnackbarHostState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar("💡 分摊功能可将大额支出平均到每天计算，便于分析每日开销")
    }
}

/*
 * Builds a suspend block that shows a fixed snackbar saying the category is empty or already
 * exists.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal fun categoryErrorMessageLambda(snackbarHostState: SnackbarHostState): suspend CoroutineScope.() -> Unit = {
    snackbarHostState.showSnackbar(
        message = "类别不能为空或已存在"
    )
}

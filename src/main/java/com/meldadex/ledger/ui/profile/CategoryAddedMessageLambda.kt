/*
 * Builds a suspend block that, once launched in a coroutine scope, shows one fixed snackbar
 * message on the given host.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal fun categoryAddedMessageLambda(snackbarHostState: SnackbarHostState): suspend CoroutineScope.() -> Unit = {
    snackbarHostState.showSnackbar(
        message = "新增类别成功"
    )
}

/*
 * Creates an order on a background dispatcher, then stops the loading indicator and reports the
 * outcome to the caller.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.meldadex.ledger.data.ApiClient
import com.meldadex.ledger.data.ApiResult
import com.meldadex.ledger.data.CreateOrderResponse
import com.meldadex.ledger.data.MemberStore
import com.meldadex.ledger.data.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun paymentOrderLambda(
    onPaymentUrl: (String, String) -> Unit,
    snackbarHostState: SnackbarHostState,
    apiService: ApiClient,
    memberManager: MemberStore,
    userInfo: State<UserInfo>,
    selectedProductType: MutableIntState,
    isLoading: MutableState<Boolean>
) {
    // deviceOrderLambda returns Any?, so its result is cast to ApiResult before branching.
    val result = withContext(Dispatchers.Default) {
        deviceOrderLambda(apiService, memberManager, userInfo, selectedProductType)
        } as ApiResult<*>

        // The flag is cleared before branching, so loading ends on both success and error.
        isLoading.value = false

        when(result){
        is ApiResult.Success -> {
            val data = result.data as CreateOrderResponse
            // The payment URL is passed first and the order id second, so the caller can open the
            // payment page and keep the order reference.
            onPaymentUrl(data.payUrl, data.orderId)
        }
        is ApiResult.Error -> snackbarHostState.showSnackbar(result.message)
    }
    }

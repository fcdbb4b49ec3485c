/*
 * Checks an order's payment status once and, if the order is paid, stores the membership locally
 * and notifies the caller. check suspends while the order-status task runs on the IO dispatcher,
 * then handles the result back on the caller's context.
 */
package com.meldadex.ledger.ui.profile

import com.meldadex.ledger.data.ApiClient
import com.meldadex.ledger.data.ApiResult
import com.meldadex.ledger.data.GetOrderStatusTask
import com.meldadex.ledger.data.MemberStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaymentStatusChecker(
    private val apiService: ApiClient,
    private val orderId: String,
    private val onPaymentSuccess: () -> Unit,
    private val memberManager: MemberStore
) {
    suspend fun check() {
        val result = withContext(Dispatchers.IO) {
            GetOrderStatusTask(orderId, apiService).execute()
        }
        when (result) {
            is ApiResult.Success -> {
                val res = result.data
                // Only status 1 counts as paid; any other status, like an Error result, returns
                // without saving or calling back.
                if (res.status == 1) {
                    val t = res.memberType
                    // A null memberType skips the save, but onPaymentSuccess still fires.
                    if (t != null) {
                        memberManager.saveMembership(t, res.expireTime, 0)
                    }
                    onPaymentSuccess()
                }
            }
            is ApiResult.Error -> {}
        }
    }
}

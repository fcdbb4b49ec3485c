/*
 * Polls an order every five seconds until the server reports status 1, then saves the membership
 * and calls onPaymentSuccess. The shared checkCount caps this at 60 rounds, about five minutes,
 * and it is not reset here.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.runtime.MutableIntState
import com.meldadex.ledger.data.ApiClient
import com.meldadex.ledger.data.ApiResult
import com.meldadex.ledger.data.MemberStore
import kotlinx.coroutines.delay

/**
 * 支付状态轮询逻辑组件
 */
class PaymentStatusPoller(
        private val apiService: ApiClient,
        private val orderId: String,
        private val onPaymentSuccess: () -> Unit,
        private val checkCount: MutableIntState,
        private val memberManager: MemberStore
) {

  suspend fun check() {
    // 最多检查60次，每5秒一次
    while (checkCount.intValue < 60) {
      delay(5000L)
      checkCount.intValue++

      val response = apiService.getOrderStatus(orderId)

      when (response) {
        is ApiResult.Success -> {
          val status = response.data.status
          // Any other status, like any Error, falls through to the next round; once the cap is
          // reached the loop ends without a callback.
          when (status.toInt()) {
            // 支付成功
            1 -> {
              val remoteMemberType = response.data.memberType
              // Membership is saved only when memberType is present, but success is signalled
              // either way.
              if (remoteMemberType != null) {
                val expireTime = response.data.expireTime
                memberManager.saveMembership(remoteMemberType.toInt(), expireTime, 0)
              }
              onPaymentSuccess()
              return
            }
          }
        }
        is ApiResult.Error -> {
          // 网络错误，继续轮询
        }
      }
    }
  }
}

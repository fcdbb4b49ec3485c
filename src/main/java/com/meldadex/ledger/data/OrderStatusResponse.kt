package com.meldadex.ledger.data

/**
 * 订单状态响应
 */
data class OrderStatusResponse(
    val orderId: String,
    val status: Int,
    val amount: Double,
    val productType: Int,
    val memberType: Int?,
    val expireTime: Long?
)

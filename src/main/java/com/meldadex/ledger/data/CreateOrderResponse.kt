package com.meldadex.ledger.data

/** 创建订单的返回结果 */
data class CreateOrderResponse(
    val orderId: String,  // 订单号
    val amount: Double,
    val payUrl: String,   // 跳转收银台的地址
    val productType: Int
)

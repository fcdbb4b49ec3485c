package com.meldadex.ledger.data

/**
 * 登录响应
 */
data class LoginResponse(
    val userId: Long,
    val phone: String,
    val nickname: String,
    val token: String? = null
)

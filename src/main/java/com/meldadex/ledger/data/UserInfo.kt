/*
 * Holds one user's account state, and the defaults describe a signed-out user without a token.
 */
package com.meldadex.ledger.data

data class UserInfo(
    val userId: Long = 0,
    val phone: String = "",
    val nickname: String = DEFAULT_NICKNAME,
    val isLoggedIn: Boolean = false,
    val token: String? = null
) {
    companion object {
        const val DEFAULT_NICKNAME = "Abacus用户"
    }
}

/*
 * Holds a user's membership state and derives display text and remaining time from it; type 4 is
 * treated as never expiring, and an expire time of zero or less counts as unset.
 */
package com.meldadex.ledger.data

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 会员信息数据类
 */
data class MemberInfo(
    val isMember: Boolean = false,
    val memberType: Int = 0,  // 0: 无, 1: 月度, 2: 季度, 3: 年度, 4: 终身
    val expireTime: Long = 0L,
    val archivedCount: Int = 0,
    val lastVerifyTime: Long = 0L
) {
    fun getMemberTypeName(): String {
        return when (memberType) {
            1 -> "月度会员"
            2 -> "季度会员"
            3 -> "年度会员"
            4 -> "终身会员"
            else -> "普通用户"
        }
    }

    fun getExpireTimeFormatted(): String {
        if (memberType == 4) return "永久有效"
        if (expireTime <= 0) return ""
        val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
        return sdf.format(Date(expireTime))
    }

    fun getRemainingDays(): Int {
        if (memberType == 4) return Int.MAX_VALUE
        if (expireTime <= 0) return 0
        val now = System.currentTimeMillis()
        // Long division truncates, so 36 hours left gives 1 day; a past expiry gives a negative
        // count, clamped to 0.
        return ((expireTime - now) / (1000 * 60 * 60 * 24)).toInt().coerceAtLeast(0)
    }

    fun isExpiringSoon(): Boolean {
        if (memberType == 4) return false
        if (!isMember) return false
        // Because of the isMember check, a record with isMember false is never flagged, whatever
        // its expireTime.
        return getRemainingDays() <= 7
    }
}

/*
 * Membership status fields; expireTime is nullable, unlike MemberInfo's zero-default Long.
 */
package com.meldadex.ledger.data

data class MemberStatusResponse(
    val isMember: Boolean,
    val memberType: Int,
    val expireTime: Long?,
    val archivedCount: Int
)

package com.meldadex.ledger.data

/**
 * A membership plan offered by MemberStore.plans. [type] is the productType sent when ordering
 * (1 month, 2 quarter, 3 year, 4 lifetime); [price] and [originalPrice] are in yuan; [discount]
 * and [tag] are labels shown on the plan card.
 */
data class MemberProduct(
    @JvmField val type: Int,
    @JvmField val name: String,
    @JvmField val price: Double,
    @JvmField val originalPrice: Double? = null,
    @JvmField val discount: String? = null,
    @JvmField val days: Int,
    @JvmField val tag: String? = null
)

/*
 * One detail row holding a date, category, signed amount and an allocated-share flag.
 */
package com.meldadex.ledger.ui.stats

data class StatsDetailItem(@JvmField val date: Long, val category: String, @JvmField val amount: Double, val isAllocated: Boolean)

/*
 * Pairs a category name with the amount summed for it.
 */
package com.meldadex.ledger.ui.stats

data class CategoryStat(val category: String, val amount: Double)

/*
 * Adapts a KeyExtractor into an index-to-key function, passing each index together with its detail
 * item.
 */
package com.meldadex.ledger.ui.stats

import com.meldadex.ledger.ui.home.KeyExtractor

internal class KeyedItemLambda(
  private val itemsKey: KeyExtractor,
  private val items: List<StatsDetailItem>
) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? = itemsKey(index, items[index])
}

package com.meldadex.ledger.ui.stats

internal class NullItemLambda(
  private val items: List<StatsDetailItem>
) : Function1<Int, Any?> {
  // The item is still looked up, but no content type is given.
  override fun invoke(index: Int): Any? {
    // An out-of-range index still throws here, as in the keyed lookup.
    items[index]
    return null
  }
}

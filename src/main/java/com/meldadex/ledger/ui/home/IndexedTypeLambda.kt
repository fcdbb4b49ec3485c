package com.meldadex.ledger.ui.home

import com.meldadex.ledger.data.entity.Transaction

/** Content type lambda for indexed lazy items; reads the item and yields no type. */
class IndexedTypeLambda(
    private val items: List<Transaction>
) : (Int) -> Any? {
    /**
     * Every index gets the same null content type; an out-of-range index still throws.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

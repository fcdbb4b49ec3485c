package com.meldadex.ledger.ui.home

import com.meldadex.ledger.data.entity.Transaction

/** Key lambda for indexed lazy items: passes the index and its item to [key]. */
class IndexedKeyLambda(
    private val key: KeyExtractor,
    private val items: List<Transaction>
) : (Int) -> Any {
    /**
     * Throws when index is outside items, so items must cover every index the lazy list asks for.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}

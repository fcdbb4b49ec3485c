/*
 * Acts as a lazy-list content-type function: it indexes items, so an out-of-range index throws,
 * then returns null.
 */
package com.meldadex.ledger.ui.stats

// 列表内容类型：访问对应条目，类型恒为 null
class CategoryItemLookup(private val items: List<out Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

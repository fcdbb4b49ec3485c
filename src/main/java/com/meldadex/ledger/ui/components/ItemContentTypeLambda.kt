/*
 * Maps a lazy list index to a content type by applying contentType to items[index].
 */
package com.meldadex.ledger.ui.components

class ItemContentTypeLambda(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}

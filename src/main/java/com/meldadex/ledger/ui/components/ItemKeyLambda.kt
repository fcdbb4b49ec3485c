/*
 * Maps a lazy list index to an item key by applying the key projection to items[index].
 */
package com.meldadex.ledger.ui.components

import com.meldadex.ledger.ui.ProjectionFunction

class ItemKeyLambda(
    private val key: ProjectionFunction,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}

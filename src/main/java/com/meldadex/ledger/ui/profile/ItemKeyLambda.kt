/*
 * Maps a list index to a key by applying the supplied function to that item.
 */
package com.meldadex.ledger.ui.profile

public class ItemKeyLambda(
    private val key : (Any?) -> Any,
    private val items : List<Any?>
    ) : (Int) -> Any {
    public override fun invoke(index : Int) : Any {
        return key(items[index])
    }
}

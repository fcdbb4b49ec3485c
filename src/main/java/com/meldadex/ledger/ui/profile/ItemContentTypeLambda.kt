/*
 * Maps a list index to its item's content type by applying the supplied function.
 */
package com.meldadex.ledger.ui.profile

public class ItemContentTypeLambda(
    private val contentType : (Any?) -> Any?,
    private val items : List<Any?>
    ) : (Int) -> Any? {
    public override fun invoke(index : Int) : Any? {
        return contentType(items[index])
    }
}

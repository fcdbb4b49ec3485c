/*
 * Ignores its argument and always returns null, whatever it is given.
 */
package com.meldadex.ledger.ui.components

object NullLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}

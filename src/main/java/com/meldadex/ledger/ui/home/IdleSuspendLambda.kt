/*
 * A suspend invoke that returns at once without doing anything.
 */
package com.meldadex.ledger.ui.home

/** 不执行任何操作的挂起 lambda。 */
internal class IdleSuspendLambda {
    suspend operator fun invoke() { }
}

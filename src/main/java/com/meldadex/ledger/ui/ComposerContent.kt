package com.meldadex.ledger.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs a composable body with a composer that Java-shaped code (a FunctionN taking a Composer)
 * was handed. Kotlin source cannot pass a composer to a composable, so the body is a composable
 * lambda invoked with it.
 */
@Suppress("UNCHECKED_CAST")
internal fun Composer.content(body: @Composable () -> Unit) {
    (body as (Composer, Int) -> Unit)(this, 0)
}

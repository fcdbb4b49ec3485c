/*
 * Keeps two button label lambdas as object fields, created once, so each composition passes the
 * same instances; the dismiss label is drawn in gray.
 */
package com.meldadex.ledger.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Button texts of the privacy notice card (PrivacyDialogCard). */
object DialogComposables {
    val dismissButtonContent: @Composable RowScope.() -> Unit = { Text("不同意", color = Color.Gray) }
    val confirmButtonContent: @Composable RowScope.() -> Unit = { Text("同意并继续") }
}

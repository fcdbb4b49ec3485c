package com.meldadex.ledger.ui.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Capture-free labels of the edit screen's fields and buttons, shared through EditComposableSingletons. */
object EditFieldLambdas {
    /** Label of the delete dialog's button in TopBarLambda kind 1. */
    @JvmField val deleteLabelContent: @Composable RowScope.() -> Unit = { Text("删除") }

    /** Label of the amount field. */
    @JvmField val amountLabelContent: @Composable () -> Unit = { Text("金额 *") }

    /** Label of the error dialog's button in EditContentLambda kind 0. */
    @JvmField val confirmLabelContent: @Composable RowScope.() -> Unit = { Text("确定") }

    /** Label of the note field. */
    @JvmField val noteLabelContent: @Composable () -> Unit = { Text("备注") }
}

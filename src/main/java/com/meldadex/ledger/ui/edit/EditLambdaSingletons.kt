package com.meldadex.ledger.ui.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Capture-free content blocks of the edit screen, shared through EditComposableSingletons. */
object EditLambdaSingletons {
    /** Title of the top bar. */
    @JvmField val topBarTitleContent: @Composable () -> Unit = { Text("编辑账目") }

    /** Label of the save button. */
    @JvmField val saveButtonContent: @Composable RowScope.() -> Unit = { Text("保存") }

    /** Title of the type dialog. */
    @JvmField val typeDialogTitleContent: @Composable () -> Unit = { Text("选择账目类型") }
}

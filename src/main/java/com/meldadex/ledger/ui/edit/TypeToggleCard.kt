/*
 * Shows the income/expense toggle as two equal-width buttons in a row. Each button is marked
 * selected by comparing type with its own string constant, so a value matching neither leaves both
 * unselected. Clicks go through a TypeSelectAction built from onTypeSelected, so the caller owns
 * the type and decides how to update it.
 */
package com.meldadex.ledger.ui.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldadex.ledger.ui.add.TypeSelectAction
import com.meldadex.ledger.ui.components.TypeToggleButton

/** "收入/支出"切换卡片 */
@Composable
fun ColumnScope.TypeToggleCard(
    type: String,
    onTypeSelected: (String) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Selected only when type is exactly "INCOME"; any other string leaves this button
        // unselected. weight(1f) on both buttons splits the width that the spacer leaves.
        TypeToggleButton(
            text = "收入",
            selected = type == "INCOME",
            modifier = Modifier.weight(1f).height(48.dp),
            onClick = remember(onTypeSelected) { TypeSelectAction(onTypeSelected, 2) as () -> Unit }
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Mirrors the income button. The remember key on onTypeSelected rebuilds the action
        // whenever the caller passes a new callback, so clicks never reach a stale one.
        TypeToggleButton(
            text = "支出",
            selected = type == "EXPENSE",
            modifier = Modifier.weight(1f).height(48.dp),
            onClick = remember(onTypeSelected) { TypeSelectAction(onTypeSelected, 3) as () -> Unit }
        )
    }
}

/*
 * Draws the income/expense switch as two equal buttons that report the codes "INCOME" and
 * "EXPENSE". Which button is highlighted comes only from the type argument, so any other value
 * highlights neither, and the caller must update the state through onTypeChange.
 */
package com.meldadex.ledger.ui.add

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.meldadex.ledger.ui.components.TypeToggleButton as typeToggleButton

/**
 * 收入/支出类型切换内容。
 */
@Composable
fun TypeToggleContent(
    type: String,
    onTypeChange: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Both buttons take weight 1f, so they split the row width evenly around the fixed 8dp
        // spacer, each 48dp tall.
        typeToggleButton(
            text = "收入",
            selected = type == "INCOME",
            onClick = { onTypeChange("INCOME") },
            modifier = Modifier.weight(1f).height(48.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        typeToggleButton(
            text = "支出",
            selected = type == "EXPENSE",
            onClick = { onTypeChange("EXPENSE") },
            modifier = Modifier.weight(1f).height(48.dp)
        )
    }
}

package com.meldadex.ledger.ui.components

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

/** On/off switch; a tap calls onToggle, and the caller flips checked. */
@Composable
fun ToggleItem(checked: Boolean, onToggle: () -> Unit) {
    Switch(checked = checked, onCheckedChange = { onToggle() })
}

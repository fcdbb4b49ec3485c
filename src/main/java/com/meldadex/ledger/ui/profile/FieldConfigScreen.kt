/*
 * Lets the user switch two display flags kept in HomeFieldConfigStore. FieldConfigScreen collects
 * both flags as Compose state and hands the store and those State holders to
 * FieldConfigScreenContent, whose result is invoked with the scaffold padding to draw the body.
 * fieldConfigItem draws one labelled switch row and reports each change through its callback.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.meldadex.ledger.data.HomeFieldConfigStore
import theme.AppColors

/** 首页字段配置: switches for the optional columns of Home's list (name, allocation). */
@Composable
fun FieldConfigScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // The store comes from getInstance and is remembered, so recompositions keep using the same
    // store object.
    val store = remember { HomeFieldConfigStore.getInstance(context) }
    val showName = store.showNameFlow.collectAsState()
    val showAllocation = store.showAllocationFlow.collectAsState()
    // Built once per store and given the State holders rather than their current values, so it can
    // read fresh values each time it runs without being rebuilt; keying on store alone relies on
    // that.
    val content = remember(store) { FieldConfigScreenContent(store, showName, showAllocation) }
    Scaffold(
        topBar = { ScreenTopBar("首页字段配置", onBack) },
        containerColor = AppColors.background
    ) { padding ->
        content(padding)
    }
}

/**
 * One field row: the label and its switch. A required field always shows and its switch is
 * disabled; otherwise tapping the row or the switch reports the new value to onCheckedChange.
 */
@Composable
fun fieldConfigItem(label: String, checked: Boolean, required: Boolean, onCheckedChange: (Boolean) -> Any?) {
    // toggleable makes the whole row the tap target and passes the inverted value, so with checked
    // = true a tap sends false; when required is true the row ignores taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = checked, enabled = !required, role = Role.Switch, onValueChange = { onCheckedChange(it) })
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = AppColors.textPrimary,
            style = MaterialTheme.typography.bodyLarge
        )
        // onCheckedChange is null, so the switch has no click handler of its own and only mirrors
        // checked; taps on it are handled by the row's toggleable.
        Switch(checked = checked, onCheckedChange = null, enabled = !required)
    }
}

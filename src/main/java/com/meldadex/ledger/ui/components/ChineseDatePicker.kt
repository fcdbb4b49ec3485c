package com.meldadex.ledger.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import java.util.Calendar
import java.util.TimeZone

// Material3's pickers count days in UTC; the app keeps local times. These map a local time to
// the UTC midnight of the same calendar day and back to local midnight.
internal fun toUtcDay(localMillis: Long): Long {
    val local = Calendar.getInstance().apply { timeInMillis = localMillis }
    return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        clear()
        set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH))
    }.timeInMillis
}

private fun fromUtcDay(utcMillis: Long): Long {
    val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = utcMillis }
    return Calendar.getInstance().apply {
        clear()
        set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH))
    }.timeInMillis
}

/** Button labels of the add-category dialog: confirm and cancel. */
object AddCategoryDialogLabels {
    @JvmField val confirmButtonLabel: @Composable RowScope.() -> Unit = { Text("确定") }
    @JvmField val cancelButtonLabel: @Composable RowScope.() -> Unit = { Text("取消") }
}

/**
 * Date picker dialog. 确定 passes the picked day (local midnight) to onDateSelected and then calls
 * onDismiss; 取消 and outside taps only call onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChineseDatePickerDialog(
    initialDateMillis: Long,
    onDateSelected: (Long) -> Unit,
    onDismiss: () -> Unit
) {
    val state = rememberDatePickerState(initialSelectedDateMillis = toUtcDay(initialDateMillis))
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                state.selectedDateMillis?.let { onDateSelected(fromUtcDay(it)) }
                onDismiss()
            }) { Text("确定") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } }
    ) {
        DatePicker(state = state)
    }
}

object ChineseDatePicker {
    /** Inline calendar showing the day of timestamp; tapping another day passes it (local midnight) to onDateSelected. */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun ChineseCalendar(timestamp: Long, onDateSelected: (Long) -> Unit) {
        val shownDay = toUtcDay(timestamp)
        key(shownDay) {
            val state = rememberDatePickerState(initialSelectedDateMillis = shownDay)
            DatePicker(state = state, title = null, headline = null, showModeToggle = false)
            val picked = state.selectedDateMillis
            LaunchedEffect(picked) {
                if (picked != null && picked != shownDay) onDateSelected(fromUtcDay(picked))
            }
        }
    }
}

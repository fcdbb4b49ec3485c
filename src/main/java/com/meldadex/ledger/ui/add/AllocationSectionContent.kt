/*
 * Shows the allocation part of the add form: a day-count field, a clickable start date that opens
 * a date picker, and a summary with the per-day share. It keeps no state of its own. The caller
 * passes the raw texts and dates, gets edits back through the callbacks, and owns the MutableState
 * flag that shows the picker.
 */
package com.meldadex.ledger.ui.add

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import theme.AppColors
import com.meldadex.ledger.ui.components.ChineseDatePickerDialog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun AllocationSectionContent(
    daysText: String,
    onDaysChange: (String) -> Unit,
    startDateMillis: Long,
    onStartDateChange: (Long) -> Unit,
    amountText: String,
    dateFormat: SimpleDateFormat,
    showDatePicker: MutableState<Boolean>
) {
    // These fallbacks match the save logic, so a blank day count reads as 1. For example, amount
    // "100" with days "3" gives perDay 33.333…, shown as 33.33.
    val amount = amountText.toDoubleOrNull() ?: 0.0
    val days = daysText.toIntOrNull() ?: 1
    // A zero or negative day count yields 0.0 instead of dividing, for example days "0" with any
    // amount.
    val perDay = if (days > 0) amount / days else 0.0

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        OutlinedTextField(
            value = daysText,
            onValueChange = onDaysChange,
            label = { Text("分摊天数") },
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("分摊开始日期：", color = AppColors.labelColor, style = MaterialTheme.typography.bodyMedium)
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                dateFormat.format(Date(startDateMillis)),
                color = AppColors.valueColor,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.clickable { showDatePicker.value = true }
            )
        }
        // The picker stays in the composition while the flag is true. In this function only
        // onDismiss clears it; onStartDateChange just forwards the picked millis.
        if (showDatePicker.value) {
            ChineseDatePickerDialog(
                initialDateMillis = startDateMillis,
                onDateSelected = onStartDateChange,
                onDismiss = { showDatePicker.value = false }
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // This uses the parsed day count, so a blank field shows 1 day and "0" shows 0 days.
        Text(
            "将从 ${dateFormat.format(Date(startDateMillis))} 开始，将总额分摊到 $days 天。",
            color = AppColors.hintColor,
            style = MaterialTheme.typography.bodyMedium
        )
        // Hidden when the day count is zero or less, or when the amount is missing, unparseable or
        // zero. The share is formatted to two decimals in the default locale.
        if (days > 0 && amount > 0) {
            Text(
                "每日分摊: ${String.format(Locale.getDefault(), "%.2f", perDay)}",
                color = AppColors.valueColor,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }
}

/*
 * Renders the allocation settings block: a numeric field for the day count, the start date as
 * tappable text that opens a date picker, and a hint describing the split with the per-day share.
 * The caller owns every value and gets changes back through the two callbacks. The picker's
 * visibility lives in the shared MutableState, which a tap on the date sets to true and the
 * dialog's dismiss sets to false. The per-day figure is recomputed on each recomposition from the
 * raw amount and day strings.
 */
package com.meldadex.ledger.ui.edit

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
import com.meldadex.ledger.ui.components.ChineseDatePickerDialog
import theme.AppColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 分摊设置区块内容（日期选择 + 天数 + 提示）
 */
@Composable
fun AllocationSectionContent(
    allocationDays: String,
    onAllocationDaysChange: (String) -> Unit,
    allocationStartDate: Long,
    onAllocationStartDateSelected: (Long) -> Unit,
    amount: String,
    dateFormat: SimpleDateFormat,
    showAllocationDatePicker: MutableState<Boolean>
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OutlinedTextField(
            value = allocationDays,
            onValueChange = onAllocationDaysChange,
            label = { Text("分摊天数") },
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
        )

        Spacer(modifier = Modifier.height(12.dp))

        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "分摊开始日期：",
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.labelColor
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = dateFormat.format(Date(allocationStartDate)),
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.valueColor,
                modifier = Modifier.clickable { showAllocationDatePicker.value = true }
            )
        }

        // The dialog is composed only while the shared flag is true, so clearing the flag in
        // onDismiss removes it from the screen.
        if (showAllocationDatePicker.value) {
            ChineseDatePickerDialog(
                initialDateMillis = allocationStartDate,
                onDateSelected = onAllocationStartDateSelected,
                onDismiss = { showAllocationDatePicker.value = false }
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Empty or unparseable amount text becomes 0.0, which hides the per-day line below.
        val totalAmount = amount.toDoubleOrNull() ?: 0.0
        // Unparseable day text falls back to 1, so a blank field still reads "1 天" in the hint,
        // while "0" parses to 0 and is kept.
        val totalDays = allocationDays.toIntOrNull() ?: 1

        Text(
            text = "将从 ${dateFormat.format(Date(allocationStartDate))} 开始，将总额分摊到 $totalDays 天。",
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.hintColor
        )

        // Skips the line for zero or negative days, avoiding division by zero; e.g. amount "300"
        // with days "30" shows 10.00, but days "0" shows nothing.
        if (totalDays > 0 && totalAmount > 0) {
            // Uses the default locale, so the decimal separator follows the device settings.
            Text(
                text = "每日分摊: ${String.format(Locale.getDefault(), "%.2f", totalAmount / totalDays)}",
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.valueColor,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }
}

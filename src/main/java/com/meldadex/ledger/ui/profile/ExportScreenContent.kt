/*
 * Renders the body of an export form: a start time, an end time and an Excel-or-TXT choice, each
 * under a label. It holds no state; the caller owns both timestamps and the format, and gets taps
 * back through three callbacks that only report the user's request.
 */
package com.meldadex.ledger.ui.profile

import theme.AppColors
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Both timestamps are epoch milliseconds, as Date(Long) reads them, and both are printed with the
 * caller's dateFormat, so its pattern and time zone decide what appears; nothing here checks that
 * startTime precedes endTime.
 */
@Composable
internal fun ExportScreenContent(
    startTime: Long,
    endTime: Long,
    exportFormat: ExportFormat,
    onExportFormatChange: (ExportFormat) -> Unit,
    onShowStartPickerChange: (Boolean) -> Unit,
    onShowEndPickerChange: (Boolean) -> Unit,
    dateFormat: SimpleDateFormat
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = "起始时间",
                color = AppColors.labelColor,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Tapping anywhere across the full width only sends true to ask for the start picker;
            // closing it and storing the chosen time are left to the caller.
            Text(
                text = dateFormat.format(Date(startTime)),
                color = AppColors.valueColor,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onShowStartPickerChange(true) },
                textAlign = TextAlign.Start
            )
        }

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = "终止时间",
                color = AppColors.labelColor,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Works like the start field but goes through onShowEndPickerChange, so the caller can
            // tell which picker to open.
            Text(
                text = dateFormat.format(Date(endTime)),
                color = AppColors.valueColor,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onShowEndPickerChange(true) },
                textAlign = TextAlign.Start
            )
        }

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = "导出文件类型",
                color = AppColors.labelColor,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Selection comes from exportFormat alone, so a click only reports EXCEL and the
                // dot moves once the caller passes the new value back in.
                RadioButton(
                    selected = exportFormat == ExportFormat.EXCEL,
                    onClick = { onExportFormatChange(ExportFormat.EXCEL) }
                )
                Text(text = "Excel", color = AppColors.labelColor)
                // The zero-height spacer takes the row's leftover width through weight, spacing
                // the TXT option away from Excel.
                Spacer(modifier = Modifier.height(0.dp).weight(1f))
                RadioButton(
                    selected = exportFormat == ExportFormat.TXT,
                    onClick = { onExportFormatChange(ExportFormat.TXT) }
                )
                Text(text = "TXT", color = AppColors.labelColor)
            }
        }
    }
}

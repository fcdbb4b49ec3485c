/*
 * Renders the record export as a dialog over an otherwise empty full-screen column. The caller
 * creates and owns every state holder and picker state involved. In ExportScreenScaffoldContent
 * the confirm button runs viewModel.exportRecords in the passed scope, every dismiss path clears
 * the dialog flag and calls onBack, and two DatePickerDialogs copy a picked day into startDate or
 * endDate. ExportScreenContent is stateless: it receives preformatted date strings plus callbacks
 * that set the picker flags, so tapping a date field turns into a flag change that shows a picker.
 * The pickers sit inside the dialog's if-block, so clearing showExportDialog hides them too.
 */
package com.meldadex.ledger.ui.profile

import theme.AppColors
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The screen consists of the export dialog and its two date pickers.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExportScreenScaffoldContent(
    paddingValues: PaddingValues,
    onBack: () -> Unit,
    showExportDialog: MutableState<Boolean>,
    scope: CoroutineScope,
    dateFormat: SimpleDateFormat,
    viewModel: ExportViewModel,
    context: Context,
    snackbarHostState: SnackbarHostState,
    startDate: MutableState<Long?>,
    endDate: MutableState<Long?>,
    isExporting: MutableState<Boolean>,
    showStartDatePicker: MutableState<Boolean>,
    showEndDatePicker: MutableState<Boolean>,
    startDatePickerState: DatePickerState,
    endDatePickerState: DatePickerState
) {
    // The centered column fills the scaffold body but draws nothing of its own, so when
    // showExportDialog is false the screen shows only the background colour.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(paddingValues),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This function only ever clears this flag and never sets it, so the dialog's first
        // appearance depends on the caller's initial value.
        if (showExportDialog.value) {
            // Confirming never closes the dialog. Only dismissal does, and both the outside tap or
            // back press and the cancel button also call onBack, so closing the dialog always
            // leaves the screen.
            AlertDialog(
                onDismissRequest = {
                    showExportDialog.value = false
                    onBack()
                },
                confirmButton = {
                    TextButton(
                        onClick = {
                            scope.launch {
                                // The flag is raised before the suspending export call, so the
                                // confirm button (enabled = !isExporting) is disabled while the
                                // export runs and a second tap cannot start a parallel export.
                                isExporting.value = true
                                // The range goes through as nullable epoch milliseconds straight
                                // from state, so a field the user never picked reaches the view
                                // model as null. The view model also receives the same
                                // SimpleDateFormat used for display and the snackbar host state.
                                viewModel.exportRecords(
                                    context,
                                    startDate.value,
                                    endDate.value,
                                    dateFormat,
                                    snackbarHostState
                                )
                                // This is reached only after exportRecords returns, because the
                                // calls run sequentially inside the coroutine, and it re-enables
                                // the confirm button.
                                isExporting.value = false
                            }
                        },
                        enabled = !isExporting.value
                    ) {
                        Text(text = "导出")
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = {
                            showExportDialog.value = false
                            onBack()
                        }
                    ) {
                        Text(text = "取消")
                    }
                },
                title = {
                    Text(text = "导出账单")
                },
                text = {
                    ExportScreenContent(
                        dateFormat = dateFormat,
                        startDate = startDate.value,
                        startDateText = startDate.value?.let { dateFormat.format(Date(it)) } ?: "",
                        onShowStartDatePickerChange = { showStartDatePicker.value = it },
                        endDate = endDate.value,
                        endDateText = endDate.value?.let { dateFormat.format(Date(it)) } ?: "",
                        onShowEndDatePickerChange = { showEndDatePicker.value = it },
                        isExporting = isExporting.value
                    )
                }
            )

            // ExportScreenContent's start field sets this to true through
            // onShowStartDatePickerChange; both buttons and the dismiss request set it back to
            // false.
            if (showStartDatePicker.value) {
                // Confirm copies the selection into startDate only when one exists, so confirming
                // with nothing selected keeps the previous start date, while cancel leaves
                // startDate untouched. The picker state is not created here, so closing this
                // dialog does not reset the selection.
                DatePickerDialog(
                    onDismissRequest = { showStartDatePicker.value = false },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                startDatePickerState.selectedDateMillis?.let { startDate.value = it }
                                showStartDatePicker.value = false
                            }
                        ) {
                            Text(text = "确定")
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { showStartDatePicker.value = false }) {
                            Text(text = "取消")
                        }
                    }
                ) {
                    // DatePicker writes the user's choice into startDatePickerState, which is read
                    // only when confirm is pressed.
                    DatePicker(state = startDatePickerState)
                }
            }

            // The end picker mirrors the start picker but writes endDate, and its flag is
            // independent of showStartDatePicker.
            if (showEndDatePicker.value) {
                DatePickerDialog(
                    onDismissRequest = { showEndDatePicker.value = false },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                endDatePickerState.selectedDateMillis?.let { endDate.value = it }
                                showEndDatePicker.value = false
                            }
                        ) {
                            Text(text = "确定")
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { showEndDatePicker.value = false }) {
                            Text(text = "取消")
                        }
                    }
                ) {
                    // The choice stays in endDatePickerState until confirm copies it into endDate.
                    DatePicker(state = endDatePickerState)
                }
            }
        }
    }
}

/**
 * This is the stateless body of the export dialog: it draws the passed text and reports taps by
 * calling the two callbacks with true, leaving it to the caller's picker dialogs to close again.
 */
@Composable
fun ExportScreenContent(
    modifier: Modifier = Modifier,
    dateFormat: SimpleDateFormat,
    startDate: Long?,
    startDateText: String,
    onShowStartDatePickerChange: (Boolean) -> Unit,
    endDate: Long?,
    endDateText: String,
    onShowEndDatePickerChange: (Boolean) -> Unit,
    isExporting: Boolean
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "选择时间范围",
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp
            ),
            color = MaterialTheme.colorScheme.primary
        )
        
        // Label and field share a row, and weight(1f) on the Surface gives the field all the width
        // left after the label and the 12 dp gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                text = "开始日期：",
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            
            // Modifier order matters here. clip comes before clickable so the ripple stays inside
            // the 10 dp rounded shape, and the border uses the same shape so it follows the
            // clipped corners. The Surface's own colour matches the background modifier.
            Surface(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(10.dp))
                    .clickable { onShowStartDatePickerChange(true) }
                    .background(MaterialTheme.colorScheme.tertiaryContainer)
                    .border(
                        1.dp,
                        MaterialTheme.colorScheme.outline,
                        RoundedCornerShape(10.dp)
                    ),
                color = MaterialTheme.colorScheme.tertiaryContainer
            ) {
                // SpaceBetween keeps the date text at the left edge and pushes the chevron to the
                // right.
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // startDateText is empty exactly when startDate is null, because the caller
                    // maps null to "". For example, with no pick yet the placeholder appears in
                    // onSurfaceVariant, and after a pick the dateFormat output appears in
                    // onSurface.
                    Text(
                        text = if (startDateText.isNotEmpty()) startDateText else "请选择",
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        ),
                        color = if (startDateText.isNotEmpty()) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    // The contentDescription gives screen readers a label for the start field's
                    // chevron, which is decorative otherwise.
                    Icon(
                        imageVector = Icons.Default.ChevronRight,
                        contentDescription = "选择开始日期",
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.size(18.dp)
                    )
                }
            }
        }
        
        // The end-date row repeats the start row's layout but is bound to endDateText and
        // onShowEndDatePickerChange.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                text = "结束日期：",
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            
            Surface(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(10.dp))
                    .clickable { onShowEndDatePickerChange(true) }
                    .background(MaterialTheme.colorScheme.tertiaryContainer)
                    .border(
                        1.dp,
                        MaterialTheme.colorScheme.outline,
                        RoundedCornerShape(10.dp)
                    ),
                color = MaterialTheme.colorScheme.tertiaryContainer
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The same empty-string rule as the start field applies: an empty endDateText
                    // shows the placeholder in the dimmer colour.
                    Text(
                        text = if (endDateText.isNotEmpty()) endDateText else "请选择",
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        ),
                        color = if (endDateText.isNotEmpty()) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Icon(
                        imageVector = Icons.Default.ChevronRight,
                        contentDescription = "选择结束日期",
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.size(18.dp)
                    )
                }
            }
        }
        
        // This explanatory note is static and depends on no parameter.
        Text(
            text = "导出文件将保存为 Excel 格式，包含您选定时间范围内的所有账目明细。",
            style = MaterialTheme.typography.bodySmall.copy(
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

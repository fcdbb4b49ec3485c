/*
 * Builds ledger exports and the screen that requests them. export turns a list of Transaction rows
 * into a header plus one nine-column row per transaction. It writes them to a tab-separated text
 * file or an .xls workbook under the cache directory and returns a result object instead of
 * throwing; share then offers such a file to other apps. Content keeps the chosen start, end and
 * format as state, shows DatePickerFor dialogs for either bound, and passes the state holders to
 * ExportButton. exportRecords adapts nullable dates for the dialog in ExportScreenScaffoldContent.
 */
package com.meldadex.ledger.ui.profile

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.meldadex.ledger.data.entity.Transaction
import com.meldadex.ledger.data.repository.TransactionRepository
import com.meldadex.ledger.ui.components.toUtcDay
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.coroutineScope
import org.apache.poi.hssf.usermodel.HSSFWorkbook

/** Writes the user's rows to an Excel (.xls) or TXT file, shares it, and draws the export screen. */
object LedgerExporter {

    /** 近30天: from 00:00 of the day 29 days ago to 23:59:59.999 today, local time. */
    @JvmStatic
    fun defaultDateRange(): Pair<Long, Long> {
        // The end is taken from the current instant before the calendar is moved back, so the
        // range covers today plus 29 earlier days, 30 whole days in all.
        val calendar = Calendar.getInstance()
        val end = endOfDay(calendar.timeInMillis)
        calendar.add(Calendar.DAY_OF_YEAR, -29)
        return startOfDay(calendar.timeInMillis) to end
    }

    /**
     * Keeps the date of millis and zeroes the time of day in the default time zone, so a value
     * already at local midnight comes back unchanged.
     */
    @JvmStatic
    fun startOfDay(millis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * Keeps the same day as millis with the time set to 23:59:59.999 local time, so endOfDay(x) -
     * startOfDay(x) is 86,399,999 ms on a day with no clock change.
     */
    @JvmStatic
    fun endOfDay(millis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999)
    }.timeInMillis

    /** The latest start the range allows: the first instant of the end's day. */
    @JvmStatic
    fun limitStartMillis(endDate: MutableState<Long>): Long = startOfDay(endDate.value)

    /** The earliest end the range allows: the last instant of the start's day. */
    @JvmStatic
    fun limitEndMillis(startDate: MutableState<Long>): Long = endOfDay(startDate.value)

    /**
     * An empty list returns NoDataResult before any file is created. Any Exception thrown while
     * formatting or writing is caught and returned as ErrorResult with its message, or 未知错误 when
     * the message is null.
     */
    fun export(context: Context, transactions: List<Transaction>, startMillis: Long, endMillis: Long, format: ExportFormat): ExportResult {
        if (transactions.isEmpty()) return NoDataResult.INSTANCE
        return try {
            // A new formatter is made for each call, in the default locale and time zone. It
            // formats the row dates, the allocation start and the file name alike.
            val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // The header has nine titles, and each mapped row has nine values in the same order.
            // Type INCOME becomes 收入 and any other type becomes 支出. A null note becomes an empty
            // string, and the allocation start is formatted even when isAllocated is false.
            val rows = listOf(listOf<Any>("日期", "类型", "类别", "名称", "金额", "备注", "分摊", "分摊天数", "分摊开始")) +
                transactions.map { transaction ->
                    listOf<Any>(day.format(Date(transaction.date)), if (transaction.type == "INCOME") "收入" else "支出", transaction.category, transaction.name, transaction.amount,
                        transaction.note ?: "", if (transaction.isAllocated) "是" else "否", transaction.allocationDays, day.format(Date(transaction.allocationStartDate)))
                }
            // The result of mkdirs is not checked; if the folder cannot be made, creating the file
            // throws and the call ends in ErrorResult.
            val dir = File(context.cacheDir, "exports").apply { mkdirs() }
            // The name holds only the two days, so exporting the same range in the same format
            // again overwrites the earlier file.
            val name = "账目_${day.format(Date(startMillis))}_${day.format(Date(endMillis))}"
            // when is used as an expression, so every ExportFormat value must have a branch.
            val file = when (format) {
                // Columns are joined by tabs and rows by newlines, with no trailing newline;
                // writeText uses UTF-8.
                ExportFormat.TXT -> File(dir, "$name.txt").apply { writeText(rows.joinToString("\n") { it.joinToString("\t") }) }
                ExportFormat.EXCEL -> File(dir, "$name.xls").apply {
                    // use closes the workbook even when writing throws.
                    HSSFWorkbook().use { book ->
                        val sheet = book.createSheet("账目")
                        // The row index matches the list index, so the header lands in row 0 and
                        // the first transaction in row 1.
                        rows.forEachIndexed { i, values ->
                            val row = sheet.createRow(i)
                            values.forEachIndexed { j, value ->
                                when (value) {
                                    is Number -> row.createCell(j).setCellValue(value.toDouble())
                                    else -> row.createCell(j).setCellValue(value.toString())
                                }
                            }
                        }
                        // The whole workbook is written into the file in one step, and use closes
                        // the stream.
                        outputStream().use { book.write(it) }
                    }
                }
            }
            // The file stays in the cache directory; nothing here deletes it.
            SuccessResult(file)
        } catch (e: Exception) {
            ErrorResult(e.message ?: "未知错误")
        }
    }

    /** Offers the file to other apps through the app's FileProvider. */
    @JvmStatic
    fun share(context: Context, file: File) {
        // getUriForFile throws IllegalArgumentException unless the file lies under a path
        // configured for this authority, which is the package name plus .fileprovider.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        // Only the extension txt gives text/plain; every other file is announced as an Excel
        // workbook. FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content URI.
        val send = Intent(Intent.ACTION_SEND)
            .setType(if (file.extension == "txt") "text/plain" else "application/vnd.ms-excel")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, where
        // startActivity would otherwise throw.
        context.startActivity(Intent.createChooser(send, "分享账目").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The export screen (route export_transactions): dates, format, and the export button. */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun Content(onBack: () -> Unit, viewModel: ProfileStateViewModel?) {
        val context = LocalContext.current
        // A passed-in model is used as is. Otherwise one is fetched from the current
        // ViewModelStoreOwner and created with the shared TransactionRepository the first time.
        val vm = viewModel ?: viewModel { ProfileStateViewModel(TransactionRepository.getInstance(context)) }
        val scope = rememberCoroutineScope()
        val snackbarHostState = remember { SnackbarHostState() }
        val dateFormat = remember { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }
        // Both bounds start from defaultDateRange, each from its own call, and are kept only while
        // this composable stays in composition.
        val startDate = remember { mutableStateOf(defaultDateRange().first) }
        val endDate = remember { mutableStateOf(defaultDateRange().second) }
        // The format starts as EXCEL and changes only through the callback given to
        // ExportScreenContent.
        val format = remember { mutableStateOf(ExportFormat.EXCEL) }
        val showStartPicker = remember { mutableStateOf(false) }
        val showEndPicker = remember { mutableStateOf(false) }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("导出账目") },
                    navigationIcon = { IconButton(onClick = onBack) { ExportBackIconLambda.INSTANCE.invoke(currentComposer, 0) } }
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) }
        ) { padding ->
            Column(Modifier.padding(padding).padding(16.dp).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(24.dp)) {
                // The last three callbacks only set the picker flags; the dialogs themselves are
                // drawn by DatePickerFor after the Scaffold.
                ExportScreenContent(startDate.value, endDate.value, format.value, { format.value = it },
                    { showStartPicker.value = it }, { showEndPicker.value = it }, dateFormat)
                // The button receives the MutableState holders rather than their values, so it can
                // read the latest dates and format whenever it runs.
                rememberComposableLambda(1130673417, true, ExportButton(context, snackbarHostState, startDate, endDate, format, vm, dateFormat, scope))
                    .invoke(currentComposer, 0)
            }
        }
        // Each call edits its first bound and also passes the other bound; kind 0 marks the start
        // and 1 the end.
        DatePickerFor(showStartPicker, startDate, endDate, 0)
        DatePickerFor(showEndPicker, endDate, startDate, 1)
    }

    /** Kind 0 picks the start bound, 1 the end bound (DatePickerAction). */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun DatePickerFor(show: MutableState<Boolean>, date: MutableState<Long>, other: MutableState<Long>, kind: Int) {
        // Returning early drops the remembered picker state, so each opening starts again from the
        // bound's current value.
        if (!show.value) return
        // The picker counts days in UTC, so it opens on the UTC midnight of the bound's local day.
        val state = rememberDatePickerState(initialSelectedDateMillis = toUtcDay(date.value))
        // Cancel and outside taps only lower the flag and leave the bound unchanged. Confirm hands
        // the selection, both bounds, the flag and kind to DatePickerAction.
        DatePickerDialog(
            onDismissRequest = { show.value = false },
            confirmButton = { TextButton(onClick = { DatePickerAction(state, date, other, show, kind).invoke() }) { Text("确定") } },
            dismissButton = { TextButton(onClick = { show.value = false }) { Text("取消") } }
        ) { DatePickerContent(state, kind).invoke(this, currentComposer, 0) }
    }

    /**
     * A full-width text row whose tap calls onExport.
     */
    @JvmStatic
    @Composable
    fun ExportSection(onExport: () -> Unit) {
        Text("导出账目", Modifier.fillMaxWidth().clickable(onClick = onExport).padding(16.dp))
    }

    /**
     * Both buttons and an outside tap call onDismiss, because it is passed as both the confirm and
     * the dismiss action.
     */
    @JvmStatic
    @Composable
    fun ExportDialog(onDismiss: () -> Unit) {
        MessageDialog("导出账目", "导出成功，请选择分享方式", onDismiss, onDismiss)
    }

    /**
     * A full-width text row whose tap calls onImport.
     */
    @JvmStatic
    @Composable
    fun ImportSection(onImport: () -> Unit) {
        Text("导入账目", Modifier.fillMaxWidth().clickable(onClick = onImport).padding(16.dp))
    }

    /**
     * Same shape as ExportDialog, with an empty message.
     */
    @JvmStatic
    @Composable
    fun ImportDialog(onDismiss: () -> Unit) {
        MessageDialog("导入账目", "", onDismiss, onDismiss)
    }

    /**
     * onDismissRequest and the cancel button share onDismiss, so tapping outside acts like cancel.
     */
    @JvmStatic
    @Composable
    fun MessageDialog(title: String, message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onConfirm) { Text("确定") } },
            dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
            title = { Text(title) },
            text = { Text(message) }
        )
    }
}

/** The export dialog's confirm (ExportScreenScaffoldContent): the two days as Excel, through [exportDataLambda]. */
suspend fun ProfileStateViewModel.exportRecords(context: Context, start: Long?, end: Long?, dateFormat: SimpleDateFormat, snackbarHostState: SnackbarHostState) {
    // A null bound is replaced by the current time, so with neither date picked the range is this
    // single instant; the format is always EXCEL.
    val now = System.currentTimeMillis()
    // Fresh state holders wrap the values, so nothing exportDataLambda writes to them reaches the
    // caller's startDate or endDate.
    val block = exportDataLambda(dateFormat, this, snackbarHostState, context, mutableStateOf(start ?: now), mutableStateOf(end ?: now), mutableStateOf(ExportFormat.EXCEL))
    coroutineScope { block() }
}

/** The export button's label (ComposableSingletons$SettingsScreenKt.exportButtonContent). */
val exportButtonLabel: @Composable RowScope.() -> Unit = { Text("导出") }

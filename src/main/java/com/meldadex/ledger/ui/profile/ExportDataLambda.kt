/*
 * Builds the suspend export action, which runs the chosen start and end dates through
 * LedgerExporter.startOfDay and endOfDay and reads the transactions in that range once. An empty
 * range ends with a snackbar. Otherwise the list goes to LedgerExporter in the selected format,
 * and a success result opens the share flow for the written file. Other results, and any thrown
 * exception, end in a snackbar instead.
 */
package com.meldadex.ledger.ui.profile

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import java.text.SimpleDateFormat
import java.util.Date

internal fun exportDataLambda(
    dateFormat: SimpleDateFormat,
    viewModel: ExportViewModel,
    snackbarHostState: SnackbarHostState,
    context: Context,
    startDate: MutableState<Long>,
    endDate: MutableState<Long>,
    format: MutableState<ExportFormat>
): suspend CoroutineScope.() -> Unit = export@{
    try {
        val start = LedgerExporter.startOfDay(startDate.value)
        val end = LedgerExporter.endOfDay(endDate.value)
        dateFormat.format(Date(start))
        dateFormat.format(Date(end))

        // first() takes only the flow's current emission, so the export is a one-time snapshot
        // rather than a live subscription.
        val list = viewModel.repository.getTransactionsBetween(start, end).first()
        list.size

        if (list.isEmpty()) {
            snackbarHostState.showSnackbar(
                message = "该时间段内没有账目数据"
            )
            // Returning here skips the exporter entirely, so an empty range never produces a file.
            return@export
        }

        val result = LedgerExporter.export(
            context = context,
            transactions = list,
            startMillis = start,
            endMillis = end,
            format = format.value
        )

        when (result) {
            is SuccessResult -> {
                LedgerExporter.share(context, result.file)
                Toast.makeText(context, "导出成功，请选择分享方式", Toast.LENGTH_SHORT).show()
            }
            is NoDataResult -> {
                snackbarHostState.showSnackbar(
                    message = "该时间段内没有账目数据"
                )
            }
            is ErrorResult -> {
                snackbarHostState.showSnackbar(
                    message = "导出失败：${result.message}"
                )
            }
        }
    } catch (e: Exception) {
        // An exception from the query, the export or sharing lands here; it is logged and then
        // shown, with a fixed fallback text when its message is null.
        Log.e("ExportScreen", "导出异常", e)
        snackbarHostState.showSnackbar(
            message = "导出失败：${e.message ?: "未知错误"}"
        )
    }
}

/*
 * Builds the home screen's small display pieces: the preset and date button labels, the card of
 * income, expense and balance totals, and the floating add button. None of them keeps state of its
 * own. Each renders what its caller passes in, and taps leave only through the given callbacks.
 */
package com.meldadex.ledger.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Labels of the four preset range buttons of the date panel. */
object HomeComposables {
    /**
     * Each label is a fixed value held once in the object, so every caller is handed the same
     * lambda instance.
     */
    val last30DaysLabel: @Composable RowScope.() -> Unit = { PresetLabel("近30天") }
    val thisMonthLabel: @Composable RowScope.() -> Unit = { PresetLabel("本月") }
    val thisQuarterLabel: @Composable RowScope.() -> Unit = { PresetLabel("本季度") }
    val thisWeekLabel: @Composable RowScope.() -> Unit = { PresetLabel("本周") }
}

@Composable
private fun PresetLabel(text: String) {
    // The label is kept to one line at 12 sp, so a long label is clipped rather than wrapped onto
    // a second line.
    Text(text = text, fontSize = 12.sp, maxLines = 1)
}

/** Label of the start (kind 0) or end (kind 1) date button: the day of millis, yyyy-MM-dd. */
class DateRangeButtonLabel(private val millis: MutableLongState, private val kind: Int) {
    @Composable
    operator fun RowScope.invoke() {
        // A new formatter is built on each recomposition and uses the device's default locale and
        // time zone. The same millis can therefore show a different day on a device in another
        // zone.
        Text(
            text = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(millis.longValue)),
            color = AppColors.textPrimary,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/** The totals card of the home screen: income, expense and balance of the listed transactions. */
@Composable
fun HomeActionButtons(totalIncome: Double, totalExpense: Double, currentBalance: Double) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        HomeTotal("收入", totalIncome, AppColors.incomeColor)
        HomeTotal("支出", totalExpense, AppColors.expenseColor)
        // The balance uses the neutral text colour whatever its sign, while income and expense
        // keep their own colours.
        HomeTotal("结余", currentBalance, AppColors.textPrimary)
    }
}

@Composable
private fun HomeTotal(label: String, amount: Double, color: Color) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = label, color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
        // The amount is formatted to two decimals in the default locale, so 1234.5 shows as
        // 1234.50, and some locales use a comma as the decimal separator.
        Text(
            text = String.format(Locale.getDefault(), "%.2f", amount),
            color = color,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

/** The add button of the home screen: opens the add screen for an expense. */
@Composable
fun homeScreenFabContent(onAddTransaction: (String) -> Unit, fabScale: Float) {
    // The add screen always opens as an expense. fabScale lets the caller animate the button's
    // size without changing its layout slot.
    FloatingActionButton(
        onClick = { onAddTransaction("EXPENSE") },
        modifier = Modifier.scale(fabScale),
        containerColor = AppColors.primary,
        contentColor = Color.White
    ) {
        Icon(imageVector = Icons.Default.Add, contentDescription = "记一笔")
    }
}

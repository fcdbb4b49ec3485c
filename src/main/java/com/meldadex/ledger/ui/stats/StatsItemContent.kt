/*
 * Renders one row of a stats detail list inside a lazy list: the class holds the item list and a
 * shared date formatter, and its LazyItemScope extension is called per index to show date,
 * category and signed amount side by side. Columns are weighted 1.2 : 1 : 1.2, so the date and
 * amount columns get equal, wider space than the category.
 */
package com.meldadex.ledger.ui.stats

import theme.AppColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * 统计列表项内容
 */
class StatsItemContent(
    private val items: List<StatsDetailItem>,
    private val itemDateFormat: SimpleDateFormat
) {

    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, otherwise the list lookup throws.
        val item = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // 日期
            val dateStr = itemDateFormat.format(Date(item.date))
            // Allocated entries get a text marker after the date and a 12sp font instead of 14sp,
            // so the longer label fits its column.
            val isAllocated = item.isAllocated
            
            Text(
                text = if (isAllocated) "$dateStr(分摊)" else dateStr,
                modifier = Modifier.weight(1.2f),
                color = AppColors.textColor,
                fontSize = if (isAllocated) 12.sp else 14.sp,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium
            )
            // 分类
            Text(
                text = item.category,
                modifier = Modifier.weight(1f),
                color = AppColors.textColor,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
            // 金额
            val amountStr = if (item.amount > 0) "+${String.format(Locale.getDefault(), "%.2f", item.amount)}"
            else "-${String.format(Locale.getDefault(), "%.2f", abs(item.amount))}"
            // Only strictly positive amounts count as income; zero takes the else branch, so 0.0
            // shows as "-0.00" in the expense color, while -12.5 shows as "-12.50".
            val amountColor = if (item.amount > 0) {
                AppColors.incomeColor
            } else {
                AppColors.expenseColor
            }

            // End alignment lines the amounts up at the right edge of every row.
            Text(
                text = amountStr,
                modifier = Modifier.weight(1.2f),
                color = amountColor,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

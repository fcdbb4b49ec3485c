/*
 * Renders the ledger's home column: a title, a header row of column labels, a divider, and then
 * either an empty-state view or a lazy list of transactions. The class is itself a composable
 * function of a ColumnScope, built from callbacks, State holders and a HomeViewModel given at
 * construction. Three header labels are clickable and pass the view model to GroupModeSelectAction
 * with the indices 0, 1 and 2. The optional header columns and the list builder read the same
 * showNameField and showAllocationField states, so the header and the rows follow the same
 * toggles.
 */
package com.meldadex.ledger.ui.home

import theme.AppColors
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.meldadex.ledger.data.entity.Transaction
import com.meldadex.ledger.ui.add.AddScreenEffectHandler

/**
 * Constructor values are fixed for the instance's lifetime; only the State holders let later
 * changes reach the UI, because reading their value inside invoke makes the composition recompose
 * when they change.
 */
class HomeColumnContent(
    val onAddTransaction: (String) -> Unit,
    val transactions: State<List<Transaction>>,
    val onTransactionClick: (Transaction) -> Unit,
    val showNameField: State<Boolean>,
    val showAllocationField: State<Boolean>,
    val actions: HomeViewModel
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "账目明细",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                color = AppColors.headerText,
                style = MaterialTheme.typography.bodyMedium
            )
            // Columns share the row by weight: with both optional columns shown the weights are
            // 1.5 + 1 + 0.8 + 1 = 4.3, so the amount column gets about 23% of the width; with both
            // hidden the total is 2.5 and it gets 40%.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both clickable labels share one 1.5 weight, and each inner Text has weight 1, so
                // each gets half of that share.
                Row(
                    modifier = Modifier.weight(1.5f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "日期",
                        modifier = Modifier
                            .weight(1f)
                            .clickable(onClick = remember(actions) {
                                // remember keyed on actions keeps the same click handler across
                                // recompositions and makes a new one only when a different view
                                // model is passed; index 0 tells GroupModeSelectAction which label
                                // was tapped.
                                GroupModeSelectAction(actions, 0)
                            }),
                        color = AppColors.headerText,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(
                        text = "类别",
                        modifier = Modifier
                            .weight(1f)
                            .clickable(onClick = remember(actions) {
                                // Same pattern as the first label, with index 1.
                                GroupModeSelectAction(actions, 1)
                            }),
                        color = AppColors.headerText,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // Reading value here subscribes the header to the toggle, so the column appears or
                // disappears on the next recomposition.
                if (showNameField.value) {
                    Text(
                        text = "名称",
                        modifier = Modifier.weight(1f),
                        color = AppColors.headerText,
                        style = MaterialTheme.typography.bodySmall,
                        textAlign = TextAlign.Center
                    )
                }
                if (showAllocationField.value) {
                    Text(
                        text = "分摊",
                        modifier = Modifier.weight(0.8f),
                        color = AppColors.headerText,
                        style = MaterialTheme.typography.bodySmall,
                        textAlign = TextAlign.Center
                    )
                }
                Text(
                    text = "金额",
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = remember(actions) {
                            // Index 2 marks the right-aligned last column.
                            GroupModeSelectAction(actions, 2)
                        }),
                    color = AppColors.headerText,
                    style = MaterialTheme.typography.bodySmall,
                    textAlign = TextAlign.End
                )
            }
            HorizontalDivider(
                thickness = 1.dp,
                color = Color(0xFFEAEAEA)
            )
            // An empty list replaces the LazyColumn with EmptyStateContent, which gets the add
            // callback; the title and header row stay visible.
            if (transactions.value.isEmpty()) {
                EmptyStateContent(onAddTransaction)
            } else {
                // Keyed on the State holders and the click callback, not on their current values,
                // so a changed list or toggle value reuses the same builder, and a new one is made
                // only when one of these objects is replaced.
                val lazyListContent = remember(
                    transactions,
                    onTransactionClick,
                    showNameField,
                    showAllocationField
                ) {
                    AddScreenEffectHandler(2, transactions, onTransactionClick, showNameField, showAllocationField)
                }
                // The remembered value is cast to the LazyListScope receiver type that LazyColumn
                // takes; the suppression silences the unchecked generic cast warning.
                @Suppress("UNCHECKED_CAST")
                LazyColumn(content = lazyListContent as LazyListScope.() -> Unit)
            }
        }
    }
}

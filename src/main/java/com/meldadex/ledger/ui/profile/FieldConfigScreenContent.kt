/*
 * Lays out the body of the settings page for which fields the home list shows: a line of
 * explanation, a card of field switches, and a note on the fields that are always shown. The store
 * and the two State holders are kept only so they can be handed to FieldConfigFieldsLambda inside
 * the card.
 */
package com.meldadex.ledger.ui.profile

import theme.AppColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldadex.ledger.data.HomeFieldConfigStore

/**
 * 「账目首页展示字段」配置页面主体。
 * 含说明文字、字段开关卡片和必显字段提示。
 */
class FieldConfigScreenContent(
    private val store: HomeFieldConfigStore,
    private val showNameState: State<Boolean>,
    private val showAllocationState: State<Boolean>
) {

    /**
     * As an operator invoke, this lets callers write content(innerPadding), as if the instance
     * were a composable lambda.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // innerPadding is applied first, so the page's own 16dp/8dp margins fall inside the area
        // the surrounding bars leave free.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "配置首页账目列表显示的字段",
                color = AppColors.textSecondary,
                style = MaterialTheme.typography.bodyMedium
            )

            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                // A new FieldConfigFieldsLambda is built on each recomposition of the card and
                // called at once with the card's ColumnScope, so its rows stack inside the card.
                // It receives the State holders, not their current values.
                FieldConfigFieldsLambda(store, showNameState, showAllocationState)(this)
            }

            Text(
                text = "* 日期、类别、金额为必显字段，不支持关闭",
                color = AppColors.textSecondary,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

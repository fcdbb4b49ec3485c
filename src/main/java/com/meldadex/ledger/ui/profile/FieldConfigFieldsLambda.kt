/*
 * Renders a list of five field configuration rows separated by thin light-grey dividers. The date,
 * category and amount rows pass true for both flags and each gets a ProjectionFunction handler.
 * The account name and allocation rows take their first flag from caller-owned boolean states and
 * each gets a ShowToggleHandler built from the shared store. Reading those state values during
 * composition makes the rows redraw when the states change.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.meldadex.ledger.data.HomeFieldConfigStore
import com.meldadex.ledger.ui.ProjectionFunction

internal class FieldConfigFieldsLambda(
    private val store: (HomeFieldConfigStore),
    private val showNameState: (State<Boolean>),
    private val showAllocationState: (State<Boolean>)
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            modifier =
                Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each remember keeps one handler instance across recompositions instead of allocating
            // a new one every time the list redraws.
            fieldConfigItem("日期", true, true, remember { ProjectionFunction(17) })
            HorizontalDivider(
                thickness = 0.5.dp,
                color = Color(0xFFEEEEEE)
            )
            fieldConfigItem("类别", true, true, remember { ProjectionFunction(18) })
            HorizontalDivider(
                thickness = 0.5.dp,
                color = Color(0xFFEEEEEE)
            )
            fieldConfigItem("金额", true, true, remember { ProjectionFunction(19) })
            HorizontalDivider(
                thickness = 0.5.dp,
                color = Color(0xFFEEEEEE)
            )
            // Reading showNameState.value here subscribes this composable to that state.
            // remember(store) rebuilds the handler only when a different store instance is passed
            // in.
            fieldConfigItem(
                "账目名称",
                showNameState.value,
                false,
                remember(store) { ShowToggleHandler(store, 0) }
            )
            HorizontalDivider(
                thickness = 0.5.dp,
                color = Color(0xFFEEEEEE)
            )
            // Follows the same pattern as the name row, differing only in the state it reads and
            // in passing 1 where that row passes 0.
            fieldConfigItem(
                "是否分摊",
                showAllocationState.value,
                false,
                remember(store) { ShowToggleHandler(store, 1) }
            )
        }
    }
}

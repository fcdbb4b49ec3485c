package com.meldadex.ledger.ui.home

import app.ledger.db.TaskDispatcher
import com.meldadex.ledger.data.entity.Transaction

/** A tap on the 日期 (0), 类别 (1) or 金额 (2) column header of the home list. */
class GroupModeSelectAction(private val viewModel: HomeViewModel, private val index: Int) : () -> Unit {
    override fun invoke() = viewModel.selectGroupMode(GroupMode.entries[index])
}

/**
 * A tap on one of the preset range buttons 近30天 (0), 本月 (1), 本季度 (2) and 本周 (3): sets the
 * range through the dispatcher, then calls onPresetSelected.
 */
class PresetRangeClick(
    private val dispatcher: TaskDispatcher,
    private val onPresetSelected: () -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> dispatcher.selectLast30Days()
            1 -> dispatcher.selectThisMonth()
            2 -> dispatcher.selectThisQuarter()
            else -> dispatcher.selectThisWeek()
        }
        onPresetSelected()
    }
}

/** A tap on a row of the home list: hands the row's transaction to onClick. */
class HomeItemAction(
    private val kind: Int,
    private val transaction: Transaction,
    private val onClick: (Transaction) -> Unit
) : () -> Unit {
    override fun invoke() = onClick(transaction)
}

/**
 * Key of a lazy list row: for kind 0, a home row, the transaction's id; for any other kind, such
 * as the statistics details, which carry no id, the row's index.
 */
class KeyExtractor(private val kind: Int) : (Int, Any?) -> Any {
    override fun invoke(index: Int, item: Any?): Any = if (kind == 0) (item as Transaction).id else index
}

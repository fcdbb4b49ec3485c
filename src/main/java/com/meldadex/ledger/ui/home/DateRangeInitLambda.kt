/*
 * Copies an external (start, end) pair into the local date states; invoke is suspend but never
 * suspends.
 */
package com.meldadex.ledger.ui.home

import androidx.compose.runtime.MutableLongState

/** 把起止时间从外部区间同步到本地状态。 */
internal class DateRangeInitLambda(
    private val currentRange: Pair<Long, Long>,
    private val startDate: MutableLongState,
    private val endDate: MutableLongState
) {
    suspend operator fun invoke() {
        startDate.longValue = currentRange.first
        endDate.longValue = currentRange.second
    }
}

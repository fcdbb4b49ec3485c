/*
 * Combines a summary string and a start/end pair into one flat Triple, preserving argument order.
 */
package com.meldadex.ledger.ui.home

/**
 * 将摘要文本与日期区间合并为一个 [Triple]。
 */
class DateRangeTripleLambda {
    suspend operator fun invoke(
        summary: String,
        range: Pair<Long, Long>
    ): Triple<String, Long, Long> = Triple(
        summary,
        range.first,
        range.second
    )
}

/*
 * Describes one in-app notice: the pages that show it, how often, and its rank.
 */
package com.meldadex.ledger.data

data class Announcement(
    val msgId: String,          // 唯一ID
    val title: String,          // 标题
    val content: String,        // 内容
    val buttonText: String = "我知道了",
    val triggerPages: List<String>, // 触发页面
    val frequency: String,      // 弹出频率
    val priority: Int = 10      // 优先级
)

package com.meldadex.ledger.home

import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.test.core.app.ApplicationProvider
import com.meldadex.ledger.data.entity.Transaction
import com.meldadex.ledger.data.repository.TransactionRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking

val appContext: Context get() = ApplicationProvider.getApplicationContext()

fun prefs(name: String) = appContext.getSharedPreferences(name, Context.MODE_PRIVATE)

/** Local time [offset] days from today at [hour]:[minute]:[second]. */
fun day(offset: Int, hour: Int = 12, minute: Int = 0, second: Int = 0): Long = Calendar.getInstance().apply {
    add(Calendar.DAY_OF_YEAR, offset)
    set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, second); set(Calendar.MILLISECOND, 0)
}.timeInMillis

fun md(millis: Long): String = SimpleDateFormat("MM-dd", Locale.getDefault()).format(Date(millis))

/** Stores a row through the app's repository (DAO), as the add screen does. */
fun store(amount: Double, type: String, category: String, date: Long, name: String = "", note: String? = null,
          userId: Long = 0, allocated: Boolean = false) = runBlocking {
    TransactionRepository.getInstance(appContext).transactionDao.insert(
        Transaction(userId = userId, name = name, amount = amount, type = type, category = category, note = note,
            date = date, isAllocated = allocated, allocationDays = if (allocated) 3 else 0, allocationStartDate = date)
    )
}

/** Home's rows top to bottom, each as its texts: date, category, [name], [allocation], amount. */
fun AndroidComposeTestRule<*, *>.homeRows(): List<List<String>> {
    waitForIdle()
    return onAllNodes(hasClickAction()).fetchSemanticsNodes()
        .map { it.boundsInRoot.top to (it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } ?: emptyList()) }
        .filter { it.second.size >= 3 }.sortedBy { it.first }.map { it.second }
}

/** Waits until Home's amount column reads [amounts] top to bottom. */
fun AndroidComposeTestRule<*, *>.awaitAmounts(vararg amounts: String) {
    runCatching { waitUntil(20_000) { homeRows().map { it.last() } == amounts.toList() } }
    org.junit.Assert.assertEquals(amounts.toList(), homeRows().map { it.last() })
}

/** The text after [label] on the first root, e.g. a total under 收入 / 支出 / 结余. */
fun AndroidComposeTestRule<*, *>.textAfter(label: String): String {
    val texts = mutableListOf<String>()
    fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach { walk(it) }
    }
    walk(onAllNodes(isRoot()).onFirst().fetchSemanticsNode())
    return texts[texts.indexOf(label) + 1]
}

/** On the add screen: types the amount and saves, which returns to Home. */
fun AndroidComposeTestRule<*, *>.saveAmount(amount: String) {
    onNodeWithText("记一笔").assertExists()
    onNode(hasSetTextAction() and hasText("金额")).performTextInput(amount)
    onNode(hasText("保存") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
    waitUntil(20_000) { runCatching { onNodeWithText("拆拆记账").assertExists() }.isSuccess }
}

/*
 * Robolectric tests of the profile's export: rows are inserted through Room, the export dialog is
 * driven through its date pickers and format radio buttons, and the written file and the share
 * intent are then checked. The default time zone is switched to Asia/Shanghai when the test object
 * is built and restored in @After, so day() and daysAgo() agree with the pickers. The rule chain
 * wraps, from outside in, FreshApp, DrawDialogs, the executor and FileProvider setup, and finally
 * the activity, so the setup is in place before MainActivity starts. exported() then advances the
 * paused clock frame by frame until a toast or a failure text appears.
 */
package com.meldadex.ledger.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.core.content.FileProvider
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.meldadex.ledger.DrawDialogs
import com.meldadex.ledger.FreshApp
import com.meldadex.ledger.MainActivity
import com.meldadex.ledger.data.AppDatabase
import com.meldadex.ledger.data.entity.Transaction
import com.meldadex.ledger.day
import com.meldadex.ledger.daysAgo
import com.meldadex.ledger.pickDate
import java.io.File
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ExportTest {
    // Days as the app's users in China see them (the pickers count days in UTC); restored in @After.
    private val zone: TimeZone = TimeZone.getDefault().also { TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai")) }
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Room's work runs on a thread with a Looper: on a device the export's coroutine resumes on the
     * main thread after its query, the test's composition dispatcher resumes it on Room's thread
     * instead, where the app's Toast needs a Looper. And FileProvider forgets the folders of the
     * last test, whose data folder Robolectric has replaced.
     */
    private val testEnvironment = TestRule { base, _ ->
        object : Statement() {
            // Clears FileProvider's static cache by reflection, then routes Room's disk work to a
            // HandlerThread named "room" so that whatever runs there has a Looper.
            override fun evaluate() {
                (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
                val io = HandlerThread("room").apply { start() }
                ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
                    override fun executeOnDiskIO(runnable: Runnable) { Handler(io.looper).post(runnable) }
                    override fun postToMainThread(runnable: Runnable) { Handler(Looper.getMainLooper()).post(runnable) }
                    // The main thread is recognised by comparing with the main Looper's thread, so
                    // work running on the "room" thread does not count as main.
                    override fun isMainThread() = Looper.getMainLooper().thread == Thread.currentThread()
                })
                // The finally block restores the default executor and stops the thread even when a
                // test fails.
                try { base.evaluate() } finally { ArchTaskExecutor.getInstance().setDelegate(null); io.quitSafely() }
            }
        }
    }

    /**
     * testEnvironment sits inside FreshApp and DrawDialogs but outside compose, so the executor
     * delegate is set before the activity launches and removed after it closes.
     */
    @get:Rule
    val rules: TestRule = RuleChain.outerRule(FreshApp).around(DrawDialogs).around(testEnvironment).around(compose)

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * If the exports folder does not exist, listFiles() returns null and this yields an empty
     * list.
     */
    private val exports get() = File(context.cacheDir, "exports").listFiles().orEmpty().toList()
    /**
     * 24 × 3,600,000 − 1 = 86,399,999 ms, one millisecond short of a full day.
     */
    private val lastMs = 24 * 3600_000L - 1

    /** Rows at the edges of the days 5..3 ago, of this user (0, logged out) and of another. */
    private fun addRows() = runBlocking {
        val dao = AppDatabase.getInstance(context).transactionDao()
        // Expected outcome by index: 0 (start of the day 5 back) and 1 (end of the day 3 back) are
        // inside the range. Index 2 ends one millisecond before the range, 3 starts after it, and
        // 4 is inside it but belongs to user 9, so only amounts 10.0 and 11.0 should be exported.
        listOf(0L to daysAgo(5), 0L to daysAgo(3) + lastMs, 0L to daysAgo(6) + lastMs, 0L to daysAgo(2), 9L to daysAgo(4))
            .forEachIndexed { i, (user, date) ->
                dao.insert(Transaction(userId = user, name = "账$i", amount = 10.0 + i, type = "EXPENSE", category = "餐饮",
                    note = "备注$i", date = date, isAllocated = false, allocationDays = 0, allocationStartDate = 0))
            }
    }

    /** Profile 导出账目, the days from..to (5..3 days ago), the format's radio button (0 Excel, 1 TXT), 导出. */
    private fun export(format: Int, from: Long = daysAgo(5), to: Long = daysAgo(3)) {
        compose.onNodeWithText("同意并继续").performClick()
        compose.onNodeWithText("我的").performClick()
        compose.onNodeWithText("导出账目").performClick()
        // The end-date button shows today's date; the start-date button shows the day 29 days
        // back.
        compose.onNodeWithText(day(System.currentTimeMillis())).performClick()
        compose.pickDate(to)
        compose.onNodeWithText(day(daysAgo(29))).performClick()
        compose.onNodeWithText("确定").performClick() // confirmed unchanged, the start day stays
        compose.onNodeWithText(day(daysAgo(29))).performClick()
        compose.pickDate(from)
        // Selectable nodes are the format radio buttons, in order: index 0 is Excel and index 1 is
        // TXT.
        compose.onAllNodes(isSelectable())[format].performClick()
        compose.mainClock.autoAdvance = false // a snackbar would time out before it is seen
        compose.onNodeWithText("导出").performClick()
    }

    private fun failures() = compose.onAllNodesWithText("导出失败", substring = true).fetchSemanticsNodes()

    private fun exported(): File {
        // The clock does not advance on its own here, so each check moves it one frame, stopping
        // at the first toast or 导出失败 text.
        compose.waitUntil(60_000) { compose.mainClock.advanceTimeByFrame(); ShadowToast.shownToastCount() > 0 || failures().isNotEmpty() }
        // The message lists the semantics of any failure nodes, so a failed export reports its
        // error text.
        assertEquals(failures().joinToString { it.config.toString() }, "导出成功，请选择分享方式", ShadowToast.getTextOfLatestToast())
        val chooser = shadowOf(compose.activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // single() also asserts that exactly one file was written.
        val file = exports.single()
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared stream must be a FileProvider URI under the app's authority whose last
        // segment is the exported file's name.
        assertEquals("com.meldadex.ledger.fileprovider" to file.name, uri.authority to uri.lastPathSegment)
        return file
    }

    @Test
    fun txtHoldsExactlyTheUsersRowsOfTheChosenDaysAndIsShared() {
        addRows()
        export(1)
        val lines = exported().readLines()
        assertEquals("日期\t类型\t类别\t名称\t金额\t备注\t分摊\t分摊天数\t分摊开始", lines[0])
        // Order is not asserted. allocationStartDate 0 prints as 1970-01-01, since 0 ms is 08:00
        // that day in Asia/Shanghai.
        assertEquals(setOf("${day(daysAgo(5))}\t支出\t餐饮\t账0\t10.0\t备注0\t否\t0\t1970-01-01",
            "${day(daysAgo(3))}\t支出\t餐饮\t账1\t11.0\t备注1\t否\t0\t1970-01-01"), lines.drop(1).toSet())
        // Three lines are expected: the header plus the two rows.
        assertEquals(3, lines.size)
    }

    @Test
    fun excelHoldsTheSameRows() {
        addRows()
        export(0)
        val file = exported()
        assertTrue(file.name.endsWith(".xls"))
        HSSFWorkbook(file.inputStream()).use { book ->
            val sheet = book.getSheetAt(0)
            // lastRowNum is zero-based, so 2 means a header and two data rows. Column 3 holds the
            // names and column 4 the amounts, which sum to 10 + 11 = 21.
            assertEquals(2, sheet.lastRowNum)
            assertEquals(listOf("账0", "账1"), (1..2).map { sheet.getRow(it).getCell(3).stringCellValue }.sorted())
            assertEquals(21.0, (1..2).sumOf { sheet.getRow(it).getCell(4).numericCellValue }, 0.0)
        }
    }

    @Test
    fun aRangeWithoutRowsSaysSoAndWritesNothing() {
        addRows()
        // No row falls between 20 and 10 days back, so the export must report that and leave the
        // exports folder empty.
        export(1, daysAgo(20), daysAgo(10))
        compose.waitUntil(10_000) {
            compose.mainClock.advanceTimeByFrame()
            compose.onAllNodesWithText("该时间段内没有账目数据").fetchSemanticsNodes().isNotEmpty()
        }
        assertTrue(exports.isEmpty())
    }
}

/*
 * Drives the settings under the 我的 tab through MainActivity under Robolectric: adding, rejecting
 * and deleting categories, the start-page choice, home-column toggles, the info screens and the
 * one-time tips. Every test starts with openProfile, which taps the privacy consent and opens 我的.
 * The helpers wait on visible text instead of fixed delays, and prefs is read back to check what a
 * choice stored.
 */
package com.meldadex.ledger.profile

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.meldadex.ledger.FreshApp
import com.meldadex.ledger.MainActivity
import com.meldadex.ledger.home.awaitAmounts
import com.meldadex.ledger.home.day
import com.meldadex.ledger.home.homeRows
import com.meldadex.ledger.home.md
import com.meldadex.ledger.home.prefs
import com.meldadex.ledger.home.saveAmount
import com.meldadex.ledger.home.store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// 320 dp wide: wider windows never get idle under Robolectric once an AlertDialog holds a text field.
@Config(qualifiers = "w320dp-h800dp")
class SettingsTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * FreshApp is the outer rule, so its setup runs before the activity launches and its teardown
     * runs after the activity closes.
     */
    @get:Rule
    val rules: TestRule = RuleChain.outerRule(FreshApp).around(compose)

    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    private fun back() = compose.onNodeWithContentDescription("返回").performClick()

    /**
     * Polls for up to 20 s until a node with exactly this text exists; assertExists throws while
     * the node is missing, and runCatching turns that into false.
     */
    private fun shows(text: String) =
        compose.waitUntil(20_000) { runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess }

    /** Agrees to the privacy dialog and opens 我的; tips are marked shown unless [tips]. */
    private fun openProfile(tips: Boolean = false) {
        // commit() writes synchronously, so both tip flags are stored before the screens are
        // tapped through. With tips = true neither flag is written, and both tips can appear.
        if (!tips) prefs("onboarding_prefs").edit().putBoolean("profile_home_setting_tip", true)
            .putBoolean("profile_field_config_tip", true).commit()
        click("同意并继续")
        click("我的")
    }

    /** The categories the add screen's dropdown offers. */
    private fun dropdownHas(name: String): Boolean {
        // Goes 记账, then the add screen, then the category dropdown, and returns to 我的 so the
        // caller can go on from the profile. The result is true when any node carries [name] while
        // the dropdown is open.
        click("记账")
        compose.onNodeWithContentDescription("记一笔").performClick()
        click("类别：")
        compose.waitForIdle()
        val found = compose.onAllNodes(hasText(name)).fetchSemanticsNodes().isNotEmpty()
        // The system back closes the dropdown. If 记一笔 is still on screen after that, the toolbar
        // back leaves the add screen.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        if (runCatching { compose.onNodeWithText("记一笔").assertExists() }.isSuccess) back()
        click("我的")
        return found
    }

    @Test
    fun categoriesAreListedAddedAndDeleted() {
        openProfile()
        click("类别管理")
        listOf("餐饮", "工资", "日常").forEach { compose.onNodeWithText(it).assertExists() }
        click("新增类别")
        compose.onNode(hasSetTextAction()).performTextInput("宠物")
        click("确定")
        shows("新增类别成功")
        compose.onNodeWithText("宠物").assertExists()
        click("新增类别")
        // A blank name, the name just added and a built-in name are each rejected with the same
        // message.
        for (name in listOf(" ", "宠物", "餐饮")) {
            compose.onNode(hasSetTextAction()).performTextReplacement(name)
            click("确定")
            shows("类别不能为空或已存在")
            // Waits for the message to vanish, so the next round's shows() cannot pass on the
            // previous message.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("类别不能为空或已存在")).fetchSemanticsNodes().isEmpty() }
        }
        click("取消")
        back()
        // The new category must reach the add screen's dropdown, not only the management list.
        assertTrue("宠物 in the add screen's dropdown", dropdownHas("宠物"))
        click("类别管理")
        compose.onNodeWithContentDescription("删除宠物").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("宠物").assertDoesNotExist()
        back()
        assertTrue("宠物 gone from the dropdown", !dropdownHas("宠物"))
    }

    @Test
    fun homePageSettingChoosesTheNextStartPage() {
        openProfile()
        click("首页设置")
        // 记收入 is stored as 1 and 首页 further down as 0 under home_page_type. -1 is only the read
        // default, so a missing value fails the check.
        click("记收入")
        assertEquals(1, prefs("home_page_config").getInt("home_page_type", -1))
        back()
        click("记账")
        // Recreating the activity reads the setting again, so the start page is now the add
        // screen; saving 5 there then lists 5.00.
        compose.activityRule.scenario.recreate()
        shows("记一笔")
        compose.saveAmount("5")
        compose.awaitAmounts("5.00")
        click("我的")
        click("首页设置")
        click("首页")
        assertEquals(0, prefs("home_page_config").getInt("home_page_type", -1))
        back()
        click("记账")
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
        compose.onNodeWithText("记一笔").assertDoesNotExist()
        compose.onNodeWithText("拆拆记账").assertExists()
    }

    @Test
    fun fieldConfigShowsAndHidesHomeColumns() {
        store(9.0, "EXPENSE", "餐饮", day(0), name = "晚饭", allocated = true)
        openProfile()
        click("首页字段配置")
        // Each tap flips one column. The first pass turns name and allocation on, so the row reads
        // date, category, 晚饭, 是, amount; the second pass hides both again.
        click("账目名称")
        click("是否分摊")
        back()
        click("记账")
        compose.awaitAmounts("-9.00")
        assertEquals(listOf(md(day(0)), "餐饮", "晚饭", "是", "-9.00"), compose.homeRows().single())
        click("我的")
        click("首页字段配置")
        click("账目名称")
        click("是否分摊")
        back()
        click("记账")
        compose.awaitAmounts("-9.00")
        assertEquals(listOf(md(day(0)), "餐饮", "-9.00"), compose.homeRows().single())
    }

    @Test
    fun settingsRowsOpenTheirScreensAndBackReturns() {
        openProfile()
        click("设置")
        for ((row, text) in listOf(
            "关于我们" to "核心功能", "用户协议" to "一、服务内容", "隐私政策" to "一、我们收集的信息",
            "权限说明" to "为了保障App的正常运行", "意见反馈" to "feedback@mail.example"
        )) {
            click(row)
            compose.onNodeWithText(text, substring = true).assertExists()
            if (row == "意见反馈") {
                click("feedback@mail.example")
                // Robolectric's shadow records the intent started by tapping the contact text: a
                // SENDTO with a mailto URI and the app's feedback subject.
                val intent = shadowOf(compose.activity).nextStartedActivity
                assertEquals(Intent.ACTION_SENDTO, intent.action)
                assertEquals("mailto:feedback@mail.example", intent.dataString)
                assertEquals("拆拆记账 - 意见反馈", intent.getStringExtra(Intent.EXTRA_SUBJECT))
            }
            // The agreement and privacy screens are left through their own 返回 text button, the
            // others through the toolbar back icon; 账号注销 then proves settings is showing again.
            if (row == "用户协议" || row == "隐私政策") click("← 返回") else back()
            compose.onNodeWithText("账号注销").assertExists()
        }
        back()
        click("分摊规则说明")
        compose.onNodeWithText("费用分摊计算规则").assertExists()
        compose.onNodeWithText("示例", substring = true).assertExists()
    }

    @Test
    fun eachProfileTipShowsOnce() {
        openProfile(tips = true)
        shows("💡 试试「首页设置」可以自定义默认打开页面")
        shows("💡「首页字段配置」可以自定义账目显示的字段")
        assertTrue(prefs("onboarding_prefs").getBoolean("profile_home_setting_tip", false))
        assertTrue(prefs("onboarding_prefs").getBoolean("profile_field_config_tip", false))
        // Waits until no tip remains. After a tab round trip and one second on the compose clock,
        // no tip may appear again.
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("💡", substring = true)).fetchSemanticsNodes().isEmpty() }
        click("记账")
        click("我的")
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("💡", substring = true).assertDoesNotExist()
    }
}

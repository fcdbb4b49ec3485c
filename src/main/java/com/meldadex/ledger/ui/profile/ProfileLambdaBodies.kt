package com.meldadex.ledger.ui.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Bodies of the composable lambda holders (ProfileComposables, SettingsComposables,
// SettingsScreenLambdas, CategoryManagementLambdas, ...): screen titles, button labels and card
// contents.

/** Titles of the profile's screens, and some button labels. */
object SubmitButtonComposable {
    /** Logout dialog text. */
    @JvmField val profileLambda4: @Composable () -> Unit = { Text("确定要退出当前账号吗？") }
    /** Allocation rules title. */
    @JvmField val miscLambda1Body: @Composable () -> Unit = { Text("分摊规则说明") }
    /** Settings title. */
    @JvmField val settingsLambda1: @Composable () -> Unit = { Text("设置") }
    /** Export title. */
    @JvmField val settingsLambda1Body: @Composable () -> Unit = { Text("导出账目") }
    /** Export: end date confirm. */
    @JvmField val settingsLambda5Body: @Composable RowScope.() -> Unit = { Text("确定") }
    /** Feedback title. */
    @JvmField val feedbackLambda1Body: @Composable () -> Unit = { Text("意见反馈") }
    /** Permission info title. */
    @JvmField val permissionInfoLambda: @Composable () -> Unit = { Text("权限说明") }
    /** Add-category dialog dismiss. */
    @JvmField val categoryLambda6Body: @Composable RowScope.() -> Unit = { Text("取消") }
    /** Field config title. */
    @JvmField val fieldConfigLambda1Body: @Composable () -> Unit = { Text("首页字段配置") }
    /** Home page setting title. */
    @JvmField val homePageLambda1Body: @Composable () -> Unit = { Text("首页设置") }
    /** Member agreement title. */
    @JvmField val memberAgreementLambda: @Composable () -> Unit = { Text("会员服务协议") }
}

/** Export screen labels, category management pieces and the text screens' card contents. */
object ProfileLambdas {
    /** Export: start date confirm. */
    @JvmField val settingsLambda3Body: @Composable RowScope.() -> Unit = { Text("确定") }
    /** Export: start date dismiss. */
    @JvmField val settingsLambda4Body: @Composable RowScope.() -> Unit = { Text("取消") }
    /** Export: end date dismiss. */
    @JvmField val settingsLambda6Body: @Composable RowScope.() -> Unit = { Text("取消") }
    /** Export dialog confirm. */
    @JvmField val settingsLambda7Body: @Composable RowScope.() -> Unit = { Text("导出") }
    /** Export dialog dismiss. */
    @JvmField val settingsLambda8Body: @Composable RowScope.() -> Unit = { Text("取消") }
    /** Export button. */
    @JvmField val settingsLambda9Body: @Composable RowScope.() -> Unit = { Text("导出账目") }
    /** Category management title. */
    @JvmField val categoryLambda2Body: @Composable () -> Unit = { Text("类别管理") }
    /** Add-category icon. */
    @JvmField val categoryLambda3Body: @Composable () -> Unit = { Icon(Icons.Default.Add, contentDescription = "新增类别") }
    /** Add-category dialog title. */
    @JvmField val categoryLambda4Body: @Composable () -> Unit = { Text("新增类别") }
    /** Allocation rules: the example table card. */
    @JvmField val allocationRulesSectionBody: @Composable ColumnScope.() -> Unit = { AllocationRulesSection() }
    /** Allocation rules: the screen body. */
    @JvmField val allocationRulesContentBody: @Composable (androidx.compose.foundation.layout.PaddingValues) -> Unit = { AllocationRulesContent(it) }
    /** Permission info: the notice card. */
    @JvmField val permissionInfoSectionBody: @Composable ColumnScope.() -> Unit = { PermissionInfoSection() }
}

/** Logout dialog confirm label. */
object ProfileLambda1 : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text("确定")
    }
}

/** Labels shared by the profile's logout dialog and the settings' delete-account panel. */
object ProfileLambda2 {
    /** Logout dialog dismiss. */
    @JvmField val profileLambda2: @Composable RowScope.() -> Unit = { Text("取消") }
    /** Login row label. */
    @JvmField val profileLambda5: @Composable RowScope.() -> Unit = { Text("登录") }
    /** Delete-account cancel. */
    @JvmField val settingsLambda2: @Composable RowScope.() -> Unit = { Text("取消") }
    /** Delete-account confirm. */
    @JvmField val settingsLambda3: @Composable RowScope.() -> Unit = { Text("确认注销") }
}

/** Logout dialog title. */
object ProfileLambda3 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text("退出登录")
    }
}

/** Add-category dialog confirm label. */
object ProfileSectionLambdas : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text("确定")
    }
}

/** About screen title. */
object AboutAppLambda1 {
    @JvmField val instance: @Composable () -> Unit = { Text("关于我们") }
}

/** About screen card content. */
object AboutAppLambda3 {
    @JvmField val instance: @Composable ColumnScope.() -> Unit = { CwsAboutAppContent() }
}

/** Feedback screen: the about card's content. */
object FeedbackTipsContent {
    @JvmField val instance: @Composable ColumnScope.() -> Unit = { CwsAboutAppContent() }
}

/** The permissions the app asks for, one PermissionItem each. */
object PermissionInfoBodyLambda : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        PermissionItem("网络访问（INTERNET）", "用于账号登录、数据云端同步、获取验证码等网络功能（必须）")
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), thickness = 0.5.dp, color = Color(0xFFEEEEEE))
        PermissionItem("获取网络状态（ACCESS_NETWORK_STATE）", "用于检测当前网络连接状态，在无网络时提示用户（必须）")
    }
}

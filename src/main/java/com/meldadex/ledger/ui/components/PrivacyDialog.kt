/*
 * Builds a privacy consent prompt with three views: a summary dialog with decline and agree
 * buttons, and two full-screen pages that show the complete policy and agreement text.
 * PrivacyDialog holds two remembered flags. Each underlined link in the summary sets one flag,
 * which swaps the summary for a full-screen Dialog hosting the matching detail page. That page's
 * back button clears the flag, and the summary comes back. Each detail page puts a fixed header
 * above a weighted, scrollable Column, and the matching content composable emits its text blocks
 * straight into that Column.
 */
package com.meldadex.ledger.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

// 隐私政策全屏页面组件
@Composable
fun PrivacyPolicyFullScreen(onBack: () -> Unit) {
    // Passes onBack through unchanged, so the lambda from PrivacyDialog reaches the page's back
    // button with no wrapping.
    PrivacyPolicyDetailPage(onBack)
}

// 内嵌隐私政策详情组件
@Composable
fun PrivacyPolicyContent() {
    // Emits several sibling composables and has no container of its own, so it must be called
    // inside a Column, as the detail page does. Inside a Box the blocks would overlap. The grey
    // rounded background comes before padding in the chain, so the 12dp inset falls inside the
    // grey box.
    Text(text = "APP名称：拆拆记账\n开发者：示例企业\n版本：1.0.0",
        color = Color.DarkGray, fontSize = 14.sp, modifier = Modifier.fillMaxWidth().background(Color(0xFFF5F5F5), RoundedCornerShape(8.dp)).padding(12.dp), lineHeight = 22.sp)
    Spacer(Modifier.height(16.dp))
    // The 16dp bottom padding separates this intro from the first section heading.
    Text(text = "示例企业（以下简称『我们』）深知个人信息对您的重要性，我们将按照法律法规的规定，保护您的个人信息及隐私安全。我们制定本隐私政策并特别提示：希望您在使用『拆拆记账』及相关服务前仔细阅读并理解本隐私政策，以便作出适当的选择。", color = Color.DarkGray, fontSize = 14.sp, modifier = Modifier.padding(bottom = 16.dp), lineHeight = 22.sp)
    // Each Pair maps a heading to its body, and list order is display order, giving ten sections.
    // Bodies use double newlines to leave a blank line between numbered items.
    val sections = listOf(
        "一、我们收集的信息" to "为向您提供记账服务，我们会收集以下信息：\n\n1. 账号信息：手机号码，用于账号注册、登录验证、找回密码（用户主动填写）。\n\n2. 账目数据：收支记录、消费分类、分摊费用、备注信息，用于记账统计、数据分析、云端备份同步（用户主动录入）。\n\n3. 设备信息：设备型号、操作系统版本，用于适配App功能，保障运行稳定性（系统自动获取）。\n\n4. 广告标识：OAID（Android）/ IDFA（iOS），用于广告投放、归因及效果统计（经用户授权后获取）。\n\n关于广告标识的特别说明：Android端OAID需集成移动安全联盟（MSA）及对应厂商SDK获取，iOS端IDFA需您主动同意『允许跟踪』后才能获取，若您拒绝，我们无法获取该标识，但不影响您使用App的核心记账功能。",
        "二、APP权限说明" to "为保障App正常运行，我们需要申请以下系统权限：\n\n1. 网络访问（INTERNET）：用于账号登录、数据云端同步、获取验证码等网络功能（必须）。\n\n2. 获取网络状态（ACCESS_NETWORK_STATE）：用于检测当前网络连接状态，在无网络时提示用户（必须）。\n\n说明：本App仅申请上述必要权限，不会申请通讯录、相机、麦克风、位置等敏感权限。",
        "三、信息的用途" to "我们收集的信息将用于以下目的：\n\n1. 为您提供记账、数据统计、云端同步、数据备份等核心服务；\n\n2. 通过阿里云短信SDK向您发送账号验证、安全通知类短信；\n\n3. 利用OAID/IDFA开展广告投放、广告效果归因与统计（仅用于广告相关场景，不用于账号绑定或其他非必要功能）；\n\n4. 优化App性能，修复功能故障；\n\n5. 遵守适用的法律法规及监管要求。",
        "四、信息的存储与保护" to "1. 存储地点：您的信息将存储在已完成ICP备案的中国境内阿里云服务器中；\n\n2. 存储期限：您使用App期间 + 账号注销后15天（到期后将永久删除）；\n\n3. 安全措施：我们采用数据加密（HTTPS传输）、访问权限控制、安全审计等技术措施，保障您的信息安全；\n\n4. 广告标识保护：OAID/IDFA的传输与存储将采用加密方式，仅上报原值或哈希值，不与手机号、身份证等实名信息关联。",
        "五、信息共享与披露" to "我们不会向第三方出售您的个人信息。仅在以下情况下，我们可能会共享您的信息：\n\n1. 获得您的明确同意后；\n\n2. 根据法律法规的要求、强制性的行政执法或司法要求；\n\n3. 与授权合作伙伴共享（如短信服务商、广告服务商），且会要求其遵守保密义务。",
        "六、您的权利" to "根据相关法律法规，您对您的个人信息享有以下权利：\n\n1. 查看：在App『我的-数据管理』中查看您的账目数据及已授权的广告标识相关设置；\n\n2. 导出：通过『我的-数据管理』导出账目数据至本地；\n\n3. 更正：在App内修改您的账目记录和个人设置；\n\n4. 删除：在App内删除指定账目数据，或通过客服申请注销账号并删除全部信息；\n\n5. 撤回同意：您可随时撤回对本隐私政策的同意，撤回后我们将停止收集您的信息，但不影响撤回前的信息处理；\n\n6. 广告标识管控：您可在App内相关设置中关闭广告跟踪、重置广告标识，关闭后我们将停止获取及上报该标识。",
        "七、第三方SDK说明" to "为实现特定功能，本App集成了以下第三方SDK：\n\n1. 阿里云短信SDK：用于发送验证码短信，可能收集手机号、设备基础信息；\n\n2. MSA OAID SDK：用于获取匿名设备标识OAID；\n\n3. 广告SDK（如穿山甲、优量汇等）：用于展示广告，可能收集OAID/IDFA、设备信息。\n\n各第三方SDK的隐私政策请参考其官方说明。",
        "八、未成年人保护" to "我们非常重视对未成年人个人信息的保护。本App主要面向成年人提供服务。若您是未满18周岁的未成年人，请在监护人的陪同下阅读本政策，并在取得监护人同意的前提下使用我们的服务。",
        "九、政策变更" to "我们可能适时修订本政策。当政策发生重大变更时，我们会在App内以弹窗等显著方式通知您。若您在政策变更后继续使用我们的服务，即表示您同意接受修订后的政策。",
        "十、联系我们" to "如您对本隐私政策有任何疑问、意见或建议，可通过以下方式联系我们：\n\n公司名称：示例企业\n联系邮箱：contact@mail.example\nApp内反馈：『我的』 → 『意见反馈』\n\n我们将在15个工作日内回复您的请求。"
    )
    // Destructures each Pair into a heading and a body. A body's 16dp bottom padding plus the next
    // heading's 8dp top padding leaves 24dp between sections.
    sections.forEach { (title, content) ->
        Text(text = title, color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(vertical = 8.dp))
        // Uses the same colour, size and line height as the intro paragraph, so the body text
        // reads as one continuous flow.
        Text(text = content, color = Color.DarkGray, fontSize = 14.sp, modifier = Modifier.padding(bottom = 16.dp), lineHeight = 22.sp)
    }
}

// 隐私政策详情页面（Dialog 形式）
@Composable
fun PrivacyPolicyDetailPage(onBack: () -> Unit) {
    // The white Box fills the whole dialog window, so the page is opaque over whatever the dialog
    // covers.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // The 16dp padding is applied after fillMaxSize, so it insets the header and the scroll
        // area from the screen edges.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {
            // 顶部返回按钮 + 标题
            TextButton(
                onClick = onBack
            ) {
                // Tapping calls onBack; when shown from PrivacyDialog, that clears
                // showPolicyDialog and brings the summary back.
                Text("← 返回", fontSize = 16.sp)
            }
            Spacer(Modifier.height(8.dp))
            Text(
                text = "隐私政策",
                color = Color.Black,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(4.dp))
            // The back button, title and this date line sit outside the scrolling Column, so they
            // stay visible while the policy text scrolls.
            Text(
                text = "更新日期：2025年1月20日",
                color = Color.Gray,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(16.dp))
            // 滚动内容区域：占据剩余的所有高度
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // The enclosing Column takes weight(1f), meaning the height left after the header,
                // and scrolls within it. Its scroll state is remembered while the page stays
                // composed and starts at the top each time PrivacyDialog shows the page again.
                PrivacyPolicyContent()
            }
        }
    }
}

// 用户协议Dialog全屏组件
@Composable
fun UserAgreementFullScreen(onBack: () -> Unit) {
    // Mirrors PrivacyPolicyFullScreen for the agreement page.
    UserAgreementDetailPage(onBack)
}

// 内嵌用户协议详情组件
@Composable
fun UserAgreementContent() {
    // Follows the same layout contract as PrivacyPolicyContent: its blocks are emitted into the
    // caller's Column, which stacks them.
    Text(text = "APP名称：拆拆记账\n开发者：示例企业\n版本：1.0.0",
        color = Color.DarkGray, fontSize = 14.sp, modifier = Modifier.fillMaxWidth().background(Color(0xFFF5F5F5), RoundedCornerShape(8.dp)).padding(12.dp), lineHeight = 22.sp)
    Spacer(Modifier.height(16.dp))
    Text(text = "欢迎您使用『拆拆记账』（以下简称『本App』）！本App由示例企业（以下简称『我们』）开发和运营。在使用本App前，请您仔细阅读并充分理解本协议的全部内容。", color = Color.DarkGray, fontSize = 14.sp, modifier = Modifier.padding(bottom = 16.dp), lineHeight = 22.sp)
    // Eight heading and body pairs, shown in list order with the same double-newline spacing
    // between items.
    val sections = listOf(
        "一、服务内容" to "本App为您提供个人/家庭收支记录、消费分类统计、费用分摊计算、数据云端同步等记账工具服务，同时可能通过合规获取的广告标识（OAID/IDFA）展示个性化广告。",
        "二、用户权利与义务" to "1. 您的权利：\n（1）合法使用App的全部功能（包括记账、同步、备份及广告相关设置功能）；\n（2）按《隐私政策》规定管理您的信息及广告标识相关权限（如拒绝跟踪、关闭广告等）。\n\n2. 您的义务：\n（1）注册账号时提供真实、有效的手机号；\n（2）不得利用App存储、传输违法、侵权内容；\n（3）妥善保管账号信息，因账号泄露导致的损失由您自行承担；\n（4）关于广告标识：您需知晓并同意《隐私政策》中关于OAID/IDFA的获取及使用规则，若您拒绝提供该标识，可能无法接收个性化广告，但不影响记账核心功能的使用。",
        "三、我们的权利与义务" to "1. 我们的权利：\n（1）对违规使用App的账号采取限制功能、注销等措施；\n（2）根据业务调整，暂停或终止部分服务（需提前7天通知）；\n（3）在符合《隐私政策》及相关法规的前提下，通过OAID/IDFA开展广告投放及效果统计。\n\n2. 我们的义务：\n（1）为您提供稳定的App核心服务；\n（2）按《隐私政策》保护您的信息及广告标识安全，不违规收集、使用该标识；\n（3）为您提供广告标识相关的设置入口，保障您的知情权与选择权。",
        "四、知识产权" to "App的软件著作权、商标、界面设计、文案内容等知识产权均归示例企业所有，您不得复制、修改、传播、商用。",
        "五、违约责任" to "若您违反本协议，我们有权终止服务，且您需承担因此造成的损失。",
        "六、协议变更" to "我们可能调整本协议，变更后会在App内弹窗通知，若您继续使用则视为同意新协议。",
        "七、其他" to "本协议受中华人民共和国法律管辖，若发生争议，双方应协商解决；协商不成的，由示例企业所在地有管辖权的人民法院管辖。",
        "八、联系我们" to "如您对本协议有任何疑问，可通过以下方式联系我们：\n\n公司名称：示例企业\n联系邮箱：contact@mail.example"
    )
    // Uses the same heading and body styling as the policy loop, so the two pages look alike.
    sections.forEach { (title, content) ->
        Text(text = title, color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(vertical = 8.dp))
        Text(text = content, color = Color.DarkGray, fontSize = 14.sp, modifier = Modifier.padding(bottom = 16.dp), lineHeight = 22.sp)
    }
}

// 用户协议详情页面（Dialog 形式）
@Composable
fun UserAgreementDetailPage(onBack: () -> Unit) {
    // Has the same structure as PrivacyPolicyDetailPage; only the title and the hosted content
    // differ.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {
            // 顶部返回按钮 + 标题
            TextButton(
                onClick = onBack
            ) {
                Text("← 返回", fontSize = 16.sp)
            }
            Spacer(Modifier.height(8.dp))
            Text(
                text = "用户协议",
                color = Color.Black,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = "更新日期：2025年1月20日",
                color = Color.Gray,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(16.dp))
            // 滚动内容区域：占据剩余的所有高度
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // Scrolls inside the weighted Column, below the fixed header.
                UserAgreementContent()
            }
        }
    }
}

/**
 * Shows one of three dialogs at a time: the consent summary, or a full-screen policy or agreement
 * page opened from its links. It never hides itself. The caller must remove it from composition in
 * onAgree or onDecline, or the summary stays on screen.
 */
@Composable
fun PrivacyDialog(
    onAgree: () -> Unit,
    onDecline: () -> Unit,
    onShowPrivacyPolicy: () -> Unit,
    onShowUserAgreement: () -> Unit
) {
    // 控制 Dialog 是否显示隐私政策全屏视图
    val showPolicyDialog = remember { mutableStateOf(false) }
    // 控制 Dialog 是否显示用户协议全屏视图
    val showAgreementDialog = remember { mutableStateOf(false) }

    // Only one Dialog is composed at a time. The policy flag is checked first, so it would win if
    // both were set. In practice the links that set the flags exist only in the summary, which is
    // not composed while either page is up. Clearing a flag drops that page's Dialog, and the
    // summary is composed again on the next recomposition.
    if (showPolicyDialog.value) {
        // 隐私政策独立 Dialog，占据整个屏幕
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(usePlatformDefaultWidth = false, dismissOnBackPress = true, dismissOnClickOutside = false)
        ) {
            // With usePlatformDefaultWidth set to false, the page spans the full screen width
            // rather than the platform's default dialog width.
            PrivacyPolicyFullScreen(onBack = { showPolicyDialog.value = false })
        }
    } else if (showAgreementDialog.value) {
        // 用户协议独立 Dialog，占据整个屏幕
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(usePlatformDefaultWidth = false, dismissOnBackPress = true, dismissOnClickOutside = false)
        ) {
            // Uses the same full-screen properties as the policy page; the back button clears only
            // the agreement flag.
            UserAgreementFullScreen(onBack = { showAgreementDialog.value = false })
        }
    } else {
        // 主 Dialog：隐私政策摘要和确认
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ) {
            // The summary dialog keeps the platform's default dialog width, so fillMaxWidth(0.9f)
            // takes 90% of that width, not of the screen. The height is 90% of what the dialog
            // window allows.
            Card(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .fillMaxHeight(0.9f),
                shape = RoundedCornerShape(16.dp),
                colors = androidx.compose.material3.CardDefaults.cardColors(containerColor = Color.White)
            ) {
                // This Column has no scroll of its own; only the weighted summary Text below it
                // scrolls.
                Column(modifier = Modifier.padding(20.dp)) {
                    // 标题
                    Text(
                        text = "欢迎使用『拆拆记账』",
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.Black,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center
                    )
                    // The summary Text below takes weight(1f), so it gets the height left after
                    // the title, description, links and buttons are measured, which keeps the
                    // button row on screen. Its padding comes before verticalScroll, so the 20dp
                    // gap above the links stays fixed while only the text scrolls.
                    Spacer(Modifier.height(12.dp))
                    // 描述文字
                    Text(
                        text = "为了更好地保护您的个人信息安全与合法权益，请您仔细阅读并充分理解以下协议内容。",
                        color = Color.Gray,
                        fontSize = 14.sp,
                        modifier = Modifier.padding(bottom = 16.dp),
                        lineHeight = 22.sp
                    )
                    // 隐私政策要点（滚动区域）
                    Text(
                        text = buildAnnotatedString {
                            // Every point except the last ends with two newlines, which puts a
                            // blank line between items without leaving a trailing gap.
                            append("1. 我们会收集您的手机号码用于账号注册、登录及服务通知；\n\n")
                            append("2. 若您同意，我们将获取您的匿名设备标识OAID（Android）/IDFA（iOS），用于广告投放及效果统计；\n\n")
                            append("3. 您可在App内查看、更正、删除您的账目数据，或申请注销账号；\n\n")
                            append("4. 我们采用加密存储技术保护您的数据安全，绝不向第三方出售您的个人信息；\n\n")
                            // The last point has no trailing newlines, so the scroll area ends
                            // right after its text.
                            append("5. 如您是未满18周岁的未成年人，请在监护人指导下阅读并使用本服务。")
                        },
                        color = Color.DarkGray,
                        fontSize = 14.sp,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(bottom = 20.dp)
                            .verticalScroll(rememberScrollState()),
                        lineHeight = 22.sp
                    )
                    // 查看完整隐私政策和用户协议链接
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // Sets the agreement flag. On the next recomposition the summary Dialog
                        // leaves composition and the full-screen agreement page replaces it.
                        Text(
                            text = "《用户协议》",
                            color = Color(0xFFFF8C00),
                            fontSize = 14.sp,
                            textDecoration = TextDecoration.Underline,
                            modifier = Modifier.clickable { showAgreementDialog.value = true }
                        )
                        // This plain connector is not clickable, so only the two bracketed titles
                        // open pages.
                        Text(
                            text = " 和 ",
                            color = Color.Gray,
                            fontSize = 14.sp
                        )
                        // Sets the policy flag, which replaces the summary with the full-screen
                        // policy page, as the agreement link does for its page.
                        Text(
                            text = "《隐私政策》",
                            color = Color(0xFFFF8C00),
                            fontSize = 14.sp,
                            textDecoration = TextDecoration.Underline,
                            modifier = Modifier.clickable { showPolicyDialog.value = true }
                        )
                    }
                    // 按钮区（固定在底部）
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Both buttons take weight(1f) in a row spaced by 16dp, so each gets an
                        // equal share of what the gap leaves. On a 300dp row, each is (300 − 16) /
                        // 2 = 142dp wide.
                        TextButton(
                            onClick = onDecline,
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(8.dp),
                            colors = androidx.compose.material3.ButtonDefaults.textButtonColors(contentColor = Color.Gray)
                        ) {
                            // The decline button keeps the default transparent container with grey
                            // text, so it reads as the secondary choice.
                            Text(text = "暂不使用", fontSize = 16.sp)
                        }
                        // Setting containerColor gives agree a filled orange background with white
                        // text, unlike the transparent decline button.
                        TextButton(
                            onClick = onAgree,
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(8.dp),
                            colors = androidx.compose.material3.ButtonDefaults.textButtonColors(containerColor = Color(0xFFFF8C00), contentColor = Color.White)
                        ) {
                            // Tapping calls onAgree directly; the dialog stays on screen until the
                            // caller removes it.
                            Text(text = "同意并继续", fontSize = 16.sp)
                        }
                    }
                }
            }
        }
    }
}

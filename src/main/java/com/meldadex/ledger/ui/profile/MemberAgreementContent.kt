/*
 * Renders a fixed, scrollable member service agreement as one Compose column of headings and body
 * paragraphs. MemberAgreementContent takes padding from an enclosing layout and applies it. It
 * then makes the column scroll and adds inner margins. memberAgreementContentBody exposes the same
 * screen as a lambda over that padding. Each section is a SectionTitle followed by a
 * SectionContent, and both forward their text to MemberAgreementComposables with the current
 * composer. The only state is the remembered scroll position.
 */
package com.meldadex.ledger.ui.profile

import theme.AppColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Has no state parameters or callbacks, so the same text renders on every composition.
 */
@Composable
fun MemberAgreementContent(values: PaddingValues) {
    // Remembered so the scroll offset survives recomposition instead of resetting to the top.
    val scrollState = rememberScrollState()
    // Modifier order matters here. padding(values) comes before verticalScroll, so the insets stay
    // outside the scrolling area. The later 16.dp padding sits inside the scrolled content and
    // moves with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(values)
            .verticalScroll(scrollState)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Document title, bold and in the primary app color.
        Text(
            text = "拆拆记账会员服务协议",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            color = AppColors.primary
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Update line in a smaller style and the secondary color.
        Text(
            text = "更新日期：2026年1月",
            style = MaterialTheme.typography.bodySmall,
            color = AppColors.secondary
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Section numbers are part of the literal heading strings, so adding or removing a section
        // means renumbering the headings by hand.
        SectionTitle("一、服务说明")
        // Paragraphs are joined with +, using \n for line breaks and \n\n for gaps, and the
        // bullets are plain characters rather than a list layout.
        SectionContent(
            "拆拆记账会员服务（以下简称\"本服务\"）是由拆拆记账为用户提供的增值服务。用户通过支付相应费用成为会员后，可享受会员专属权益。\n\n" +
            "本服务包括但不限于：\n" +
            "• 云端无限存储：会员用户可将全部历史记账数据同步至云端，不受时间限制。\n" +
            "• 多设备同步：支持在多台设备上登录同一账号，实时同步记账数据。\n" +
            "• 数据恢复：会员用户可随时从云端恢复历史数据，更换设备无忧。\n" +
            "• 数据安全保障：采用加密传输和存储，保障您的数据安全。"
        )

        SectionTitle("二、会员类型与价格")
        // Prices and durations are literal text, not read from any pricing data, so they must be
        // edited here when offers change.
        SectionContent(
            "本服务提供以下会员类型供用户选择：\n\n" +
            "1. 月度会员：人民币3元/月，有效期30天\n" +
            "2. 季度会员：人民币6元/季度（原价9元，6.7折），有效期90天\n" +
            "3. 年度会员：人民币18元/年（原价36元，5折），有效期365天\n" +
            "4. 终身会员：人民币88元（一次性付费），永久有效\n\n" +
            "会员有效期自支付成功之时起计算。若用户已有有效会员身份，新购买的会员时长将在现有会员到期后自动续接。"
        )

        SectionTitle("三、支付与生效")
        SectionContent(
            "1. 用户可通过支付宝等支付方式完成会员费用支付。\n" +
            "2. 支付成功后，会员身份立即生效，用户可立即享受会员权益。\n" +
            "3. 支付过程中产生的任何问题，请联系客服处理。"
        )

        SectionTitle("四、退款政策")
        // The contact address here is repeated literally in the final section, so both copies must
        // change together.
        SectionContent(
            "1. 由于虚拟服务的特殊性，会员服务一经开通，原则上不支持退款。\n" +
            "2. 如因系统故障等原因导致重复扣款或会员权益无法正常使用，用户可申请退款。\n" +
            "3. 退款申请请发送邮件至 support@ledger.example，邮件中请注明您的注册手机号、支付订单号、退款原因等信息。我们将在收到申请后3个工作日内处理。\n" +
            "4. 退款将原路返还至您的支付账户，具体到账时间以支付渠道为准。"
        )

        SectionTitle("五、服务变更与终止")
        SectionContent(
            "1. 我们有权根据业务发展需要，对会员服务内容、价格等进行调整，调整前将提前通知用户。\n" +
            "2. 用户如违反本协议或相关法律法规，我们有权终止其会员服务，已支付的会员费用不予退还。\n" +
            "3. 用户主动注销账号的，会员服务同时终止，剩余会员时长不予退还。"
        )

        SectionTitle("六、免责声明")
        SectionContent(
            "1. 因不可抗力因素（如自然灾害、政策变化等）导致服务中断的，我们不承担责任，但会尽快恢复服务。\n" +
            "2. 用户因自身原因（如设备问题、网络问题等）导致无法正常使用会员服务的，我们不承担责任。\n" +
            "3. 用户应妥善保管账号信息，因账号泄露导致的损失由用户自行承担。"
        )

        SectionTitle("七、其他条款")
        SectionContent(
            "1. 本协议的解释权归拆拆记账所有。\n" +
            "2. 如本协议与《用户协议》《隐私政策》存在冲突，以本协议为准。\n" +
            "3. 用户使用本服务即表示同意本协议全部内容。如有疑问，请联系客服。\n\n" +
            "联系方式：support@ledger.example"
        )

        // Extra bottom space keeps the last line clear of the scroll end.
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/** The agreement body as the Scaffold content lambda held by MemberAgreementComposableSingletons. */
@JvmField val memberAgreementContentBody: @Composable (PaddingValues) -> Unit = { MemberAgreementContent(it) }

/** A section heading: MemberAgreementComposables.SectionTitle, which Java compiled. */
@Composable
private fun SectionTitle(text: String) = MemberAgreementComposables.SectionTitle(currentComposer, 0, text)

/** A section's body text: MemberAgreementComposables.SectionContent. */
@Composable
private fun SectionContent(text: String) = MemberAgreementComposables.SectionContent(currentComposer, 0, text)

/*
 * Adds a consent sentence as five separate Text pieces to the caller's FlowRow, so the row can
 * wrap between pieces. The opt-in is there because FlowRowScope is an experimental layout API. The
 * two underlined accent-colored pieces only set their MutableState flag to true. The caller must
 * read that flag to show the document and must reset it afterwards. Every piece uses 13sp text
 * with a 20sp line height, which keeps wrapped lines evenly spaced.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
package com.meldadex.ledger.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import theme.AppColors

@Composable
fun FlowRowScope.PrivacyDialogLinks(
    showUserAgreement: MutableState<Boolean>,
    showPrivacyPolicy: MutableState<Boolean>
) {
    Text(
        "您可以查看完整版",
        color = Color.DarkGray,
        fontSize = 13.sp,
        lineHeight = 20.sp
    )
    // Tapping sets the flag even if it is already true, so a second tap while it is still set has
    // no visible effect.
    Text(
        "《用户协议》",
        color = AppColors.accentColor,
        textDecoration = TextDecoration.Underline,
        fontSize = 13.sp,
        lineHeight = 20.sp,
        modifier = Modifier.clickable { showUserAgreement.value = true }
    )
    Text(
        "和",
        color = Color.DarkGray,
        fontSize = 13.sp,
        lineHeight = 20.sp
    )
    Text(
        "《隐私政策》",
        color = AppColors.accentColor,
        textDecoration = TextDecoration.Underline,
        fontSize = 13.sp,
        lineHeight = 20.sp,
        modifier = Modifier.clickable { showPrivacyPolicy.value = true }
    )
    Text(
        "以便了解我们收集、使用、共享、存储信息的情况。若您同意以上内容，请点击按钮继续使用。",
        color = Color.DarkGray,
        fontSize = 13.sp,
        lineHeight = 20.sp
    )
}

/*
 * Renders a contact section as one vertical column: a heading, an explanatory paragraph, a
 * tappable row with a mail icon, a label and an address, and a closing hint line. The only
 * interaction is the row's click, which calls invoke on an ActionCallback built from the given
 * context. Everything else is static text styled from MaterialTheme and AppColors.
 */
package com.meldadex.ledger.ui.profile

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldadex.ledger.ui.ActionCallback
import theme.AppColors

@Composable
fun CwsFeedbackContent(context: Context) {
    // spacedBy(16.dp) puts 16 dp between children, so with the 8 dp Spacer the gap before the
    // email row is 16 + 8 + 16 = 40 dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "联系我们",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Medium,
            color = AppColors.textPrimary
        )
        Text(
            text = "如果您在使用过程中遇到任何问题，或者有任何建议和意见，欢迎通过以下方式联系我们：",
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.textSecondary,
            lineHeight = 22.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        // remember(context) keeps one ActionCallback across recompositions and builds a new one
        // only when context changes. The bound ::invoke is the click handler. Because clickable
        // comes before padding, the 12 dp vertical padding is inside the touch area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = remember(context) { ActionCallback(context) }::invoke)
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription gives screen readers a label, and the tint matches the address
            // text colour.
            Icon(
                imageVector = Icons.Default.Email,
                contentDescription = "Email",
                modifier = Modifier.size(24.dp),
                tint = AppColors.primary
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "反馈邮箱",
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.textSecondary
                )
                // This text is only displayed; the tap is handled by the whole enclosing row.
                Text(
                    text = "feedback@mail.example",
                    style = MaterialTheme.typography.bodyLarge,
                    color = AppColors.primary,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // Sits outside the clickable row, so tapping this hint does nothing.
        Text(
            text = "点击邮箱可直接发送邮件",
            style = MaterialTheme.typography.bodySmall,
            color = AppColors.textSecondary
        )
    }
}

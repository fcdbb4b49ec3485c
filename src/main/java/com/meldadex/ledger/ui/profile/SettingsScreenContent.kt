/*
 * Renders the account-deletion confirmation panel: a title, the current phone number, a red
 * warning, and a row with cancel and confirm buttons. Cancel only sets showDeleteAccountDialog to
 * false. Confirm passes the scope, snackbar, database, stores, user state and dialog flag to
 * LoginDialogClick, and that call's result becomes the click handler. Whether the panel is visible
 * is left to whoever reads the dialog flag.
 */
package com.meldadex.ledger.ui.profile

import theme.AppColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldadex.ledger.data.AppDatabase
import com.meldadex.ledger.data.PrivacyStore
import com.meldadex.ledger.data.UserInfo
import com.meldadex.ledger.data.UserPreferences
import com.meldadex.ledger.ui.components.LoginDialogClick
import kotlinx.coroutines.CoroutineScope

// 账号注销确认面板
@Composable
 fun SettingsScreenContent(
    phoneNumber: String,
    scope: CoroutineScope,
    userInfoState: State<UserInfo>,
    userManager: UserPreferences,
    privacyManager: PrivacyStore,
    onNavigateBack: () -> Unit,
    showDeleteAccountDialog: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    database: AppDatabase
) {
    // Top arrangement keeps the content packed from the top, whatever height the surrounding
    // dialog gives the column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top

    ) {
        Text(
            text = "账号注销",
            style = MaterialTheme.typography.titleLarge,
            color = AppColors.primary,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "当前登录手机号",
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.secondary
        )
        // phoneNumber is shown exactly as the caller passes it, with no masking or formatting
        // here.
        Text(
            text = phoneNumber,
            style = MaterialTheme.typography.headlineSmall,
            color = AppColors.primary,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(20.dp))
        // 警告文本
        Text(
            text = "注销账号后，您的所有数据将被永久删除，包括所有账目记录、账号信息等。此操作不可恢复，请谨慎操作。",
            style = MaterialTheme.typography.bodyMedium,
            color = Color.Red.copy(alpha = 0.8f),
            textAlign = TextAlign.Center,
            lineHeight = 18.sp
        )
        // Both buttons take weight 1f, so they split the row width equally after the 12 dp gap.
        // The cancel lambda is remembered without keys, so it keeps the showDeleteAccountDialog
        // object from the first composition.
        Spacer(modifier = Modifier.height(24.dp))

        // 按钮区域
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top

        ) {
            // 取消按钮
            TextButton(
                onClick = remember { { showDeleteAccountDialog.value = false } },
                modifier = Modifier.weight(1f)
            ) {
                Text("取消")
            }

            // 确认按钮
            Button(
                onClick = remember(scope, userInfoState, userManager, privacyManager, onNavigateBack) {
                    // LoginDialogClick runs during composition, when this block is first
                    // remembered or when scope, userInfoState, userManager, privacyManager or
                    // onNavigateBack changes. A later snackbarHostState, database or
                    // showDeleteAccountDialog that differs is not picked up until one of those
                    // keys changes. The remembered result's invoke is what the button calls on
                    // each click.
                    LoginDialogClick(scope, snackbarHostState, onNavigateBack, database, userManager, privacyManager, userInfoState, showDeleteAccountDialog)
                }::invoke,
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Red)
            ) {
                // The red container colour and this label set confirm apart from the plain cancel
                // TextButton.
                Text("确认注销")
            }
        }
    }
}

/*
 * Builds the settings menu as six SettingsItem rows separated by inset dividers, and five of those
 * rows call their navigation callback directly. The last row instead launches a coroutine in the
 * caller's scope and checks the current user. With no user it shows a short snackbar; otherwise it
 * sets showDeleteAccountDialog so that the dialog observed by the caller appears.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import com.meldadex.ledger.data.UserInfo
import kotlinx.coroutines.launch

@Composable
fun SettingsListContent(
    onAbout: () -> Unit,
    onUserAgreement: () -> Unit,
    onPrivacyPolicy: () -> Unit,
    onPermissions: () -> Unit,
    onFeedback: () -> Unit,
    userState: State<UserInfo?>,
    scope: CoroutineScope,
    showDeleteAccountDialog: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState
) {

    // All five dividers share one light grey colour, each is inset 16 dp on both sides, and none
    // follows the last row.
    val dividerColor = Color(0xFFEAEAEA)
    Column(Modifier.fillMaxWidth()) {
        // Every row passes the same 0L and false, with the label first and the click handler last.
        SettingsItem("关于我们", 0L, false, onClick = onAbout)
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 1.dp,
            color = dividerColor
        )
        SettingsItem("用户协议", 0L, false, onClick = onUserAgreement)
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 1.dp,
            color = dividerColor
        )
        SettingsItem("隐私政策", 0L, false, onClick = onPrivacyPolicy)
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 1.dp,
            color = dividerColor
        )
        SettingsItem("权限说明", 0L, false, onClick = onPermissions)
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 1.dp,
            color = dividerColor
        )
        SettingsItem("意见反馈", 0L, false, onClick = onFeedback)
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 1.dp,
            color = dividerColor
        )
        // The check runs in a coroutine because showSnackbar suspends until the snackbar is
        // dismissed or times out.
        SettingsItem("账号注销", 0L, false, onClick = {
            scope.launch {
                // userState is read when the row is clicked, not when the list is composed, so a
                // login or logout after drawing still decides the branch.
                if (userState.value == null) {
                    snackbarHostState.showSnackbar(
                        message = "请先登录后再注销账号",
                        duration = SnackbarDuration.Short
                    )
                } else {
                    // This only raises the flag; showing and confirming the deletion dialog happen
                    // wherever showDeleteAccountDialog is observed.
                    showDeleteAccountDialog.value = true
                }
            }
        })
    }
}

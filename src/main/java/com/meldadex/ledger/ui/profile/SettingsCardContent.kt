/*
 * Wraps the settings list in one full-width rounded card on the app background, passing every
 * callback and state holder unchanged to SettingsListContent; it holds no state and runs no logic
 * of its own.
 */
package com.meldadex.ledger.ui.profile

import theme.AppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import com.meldadex.ledger.data.UserInfo

@Composable
fun SettingsCardContent(
    paddingValues: PaddingValues,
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
    // The scaffold insets from paddingValues apply first and the 16 dp horizontal, 8 dp vertical
    // margin after them, so the card clears the bars with extra space. spacedBy(16.dp) has no
    // visible effect while the card is the only child.
    Column(
        Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(paddingValues)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The 12 dp corners and cardBackground colour give the card its look, while the list draws
        // its own dividers.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = AppColors.cardBackground
            )
        ) {
            // scope, userState, showDeleteAccountDialog and snackbarHostState are used only by the
            // list's account-deletion row.
            SettingsListContent(
                onAbout = onAbout,
                onUserAgreement = onUserAgreement,
                onPrivacyPolicy = onPrivacyPolicy,
                onPermissions = onPermissions,
                onFeedback = onFeedback,
                userState = userState,
                scope = scope,
                showDeleteAccountDialog = showDeleteAccountDialog,
                snackbarHostState = snackbarHostState,
            )
        }
    }
}

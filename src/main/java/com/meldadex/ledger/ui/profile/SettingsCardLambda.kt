/*
 * Wraps the settings screen content in a full-width card with 16 dp rounded corners and the app's
 * card background colour. The class stores its constructor values: phone number, coroutine scope,
 * user info state, preference and privacy stores, back callback, dialog flag, snackbar host and
 * database. It forwards them unchanged and in the same order to SettingsScreenContent, so adding
 * or reordering a dependency means editing both the constructor and that call.
 */
package com.meldadex.ledger.ui.profile

import theme.AppColors
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldadex.ledger.data.AppDatabase
import com.meldadex.ledger.data.PrivacyStore
import com.meldadex.ledger.data.UserPreferences
import com.meldadex.ledger.data.UserInfo
import kotlinx.coroutines.CoroutineScope

internal class SettingsCardLambda(
    private val phoneNumber: String,
    private val scope: (CoroutineScope),
    private val uiState: (State<UserInfo>),
    private val accountRepository: (UserPreferences),
    private val privacyManager: (PrivacyStore),
    private val onNavigateBack: (() -> Unit),
    private val dialogState: (MutableState<Boolean>),
    private val snackbarHostState: (SnackbarHostState),
    private val database: (AppDatabase)
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Card(
            modifier =
                Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors =
                CardDefaults.cardColors(
                    containerColor = AppColors.cardBackground
                ),
            content = {
                SettingsScreenContent(
                    phoneNumber,
                    scope,
                    uiState,
                    accountRepository,
                    privacyManager,
                    onNavigateBack,
                    dialogState,
                    snackbarHostState,
                    database
                ) }
        )
    }
}

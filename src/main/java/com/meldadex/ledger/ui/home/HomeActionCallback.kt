/*
 * Holds callbacks for home-screen pickers and dialogs. HomeActionCallback turns a calendar tap
 * into a start or end edit of the shared range and keeps start no later than end; after an end
 * pick it reports the range and dismisses. LoginResultCallback and NicknameSaveCallback write to
 * SharedPreferences and the UserInfo state, hide their dialog and launch a snackbar effect.
 */
package com.meldadex.ledger.ui.home

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.meldadex.ledger.data.ApiClient
import com.meldadex.ledger.data.LoginResponse
import com.meldadex.ledger.data.SyncManager
import com.meldadex.ledger.data.UserInfo
import com.meldadex.ledger.data.UserPreferences
import com.meldadex.ledger.ui.profile.LoginSyncSnackbarEffect
import com.meldadex.ledger.ui.profile.NicknameUpdateSnackbarEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Calendar

internal class HomeActionCallback(
    private val onRangeSelected: (Long, Long) -> Unit,
    private val scope: CoroutineScope,
    private val selectionState: MutableState<RangeEdge?>,
    private val startDateState: MutableLongState,
    private val endDateState: MutableLongState,
    private val onDismiss: () -> Unit) : (Long) -> Unit {
    override fun invoke(it: Long) {
        var selectedStart = it

        val selection = selectionState.value
        var selectedEnd = endDateState.longValue
        // Any selection other than START, null included, treats the tap as a new end and keeps the
        // stored start.
        if (selection != RangeEdge.START) {
            // 非「开始」选择时，把结束时间设到所选日期当天 23:59:59
            val cal = Calendar.getInstance()
            cal.timeInMillis = selectedStart
            cal.set(Calendar.HOUR_OF_DAY, 23)
            cal.set(Calendar.MINUTE, 59)
            cal.set(Calendar.SECOND, 59)
            selectedEnd = cal.timeInMillis
            selectedStart = startDateState.longValue
        }

        // Orders the pair so the smaller value is the start. For example, with start 1 Mar and end
        // 10 Mar, editing START to 15 Mar yields start 10 Mar and end 15 Mar.
        if (selectedStart > selectedEnd) {
            val temp = selectedStart
            selectedStart = selectedEnd
            selectedEnd = temp
        }

        // After the swap, the START branch always writes selectedEnd to the end, and the other
        // branch always writes selectedStart to the start, so both ternaries take their first
        // value.
        if (selectionState.value == RangeEdge.START) {
            startDateState.longValue = selectedStart
            endDateState.longValue = if (selectedStart <= endDateState.longValue) selectedEnd else selectedStart
        } else {
            endDateState.longValue = selectedEnd
            startDateState.longValue = if (startDateState.longValue > selectedEnd) selectedEnd else selectedStart
        }

        // Read before the reset below. A null selection updates the end just like END, but it
        // neither reports the range nor dismisses.
        val wasEndSelection = selectionState.value == RangeEdge.END
        selectionState.value = null
        if (wasEndSelection) {
            onRangeSelected(startDateState.longValue, endDateState.longValue)
            scope.launch {
                DismissAfterDelayLambda(onDismiss)()
            }
        }
    }
}

internal class LoginResultCallback(
    private val userPreferences: UserPreferences,
    private val scope: CoroutineScope,
    private val showDialogState: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
    private val syncManager: SyncManager,
    private val syncState: MutableState<Boolean>) : (LoginResponse) -> Unit {
    override fun invoke(response: LoginResponse) {
        val userId = response.userId
        val phone = response.phone
        val nickname = response.nickname
        val token = response.token

        val loggedIn: Boolean
        // A phone that is not exactly 11 characters skips every preference write and the UserInfo
        // update. The dialog still closes, and the effect runs with loggedIn false.
        if (phone.length != 11) {
            loggedIn = false
        } else {
            val preferences = userPreferences.prefs
            // 优先沿用该手机号本地保存过的昵称
            val savedNickname = if (phone.isBlank()) {
                null
            } else {
                preferences.getString("nickname_$phone", null)
            }
            // A per-phone nickname saved earlier by NicknameSaveCallback wins over the one in the
            // response.
            val name = savedNickname ?: nickname
            val editor = preferences.edit().putBoolean("is_logged_in", true)
                .putLong("user_id", userId).putString("phone", phone).putString("nickname", name)
            // With a null token, any auth_token already stored is left unchanged.
            if (token != null) {
                editor.putString("auth_token", token)
            }
            editor.apply()
            userPreferences.userInfoState.value = UserInfo(userId, phone, name, true, token)
            loggedIn = true
        }

        showDialogState.value = false
        scope.launch {
            LoginSyncSnackbarEffect(loggedIn, snackbarHostState, syncManager, syncState)
        }
    }
}

internal class NicknameSaveCallback(
    private val userPreferences: UserPreferences,
    private val scope: CoroutineScope,
    private val showDialogState: MutableState<Boolean>,
    private val apiClient: ApiClient,
    private val snackbarHostState: SnackbarHostState,
    private val userInfoState: State<UserInfo>) : (String) -> Unit {
    override fun invoke(nickname: String) {
        // A blank nickname skips all storage, yet the dialog still closes and the snackbar effect
        // is still launched with that nickname.
        if (!nickname.isBlank()) {
            val userInfoFlow = userPreferences.userInfoState
            val phone = userInfoFlow.value.phone
            val preferences = userPreferences.prefs
            preferences.edit().putString("nickname", nickname).apply()
            // 同时按手机号保存一份，便于重新登录时沿用
            if (!phone.isBlank()) {
                preferences.edit().putString("nickname_$phone", nickname).apply()
            }
            userInfoFlow.value = userInfoFlow.value.copy(nickname = nickname)
        }

        showDialogState.value = false
        scope.launch {
            NicknameUpdateSnackbarEffect(apiClient, nickname, snackbarHostState, userInfoState)
        }
    }
}

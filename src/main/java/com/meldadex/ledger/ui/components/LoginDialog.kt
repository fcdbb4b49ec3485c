/*
 * Builds the SMS login dialog and the nickname edit dialog. LoginDialog keeps every field value,
 * error, countdown and busy flag in remembered state and passes those handles to
 * LoginDialogContent, which draws the fields and sends the code. Its own login button checks the
 * lengths and starts loginVerifyCoroutine, whose result becomes a UserInfo for onLogin.
 * EditNicknameDialog keeps the edited name and an error flag and sends its save click through
 * SaveNicknameAction.
 */
package com.meldadex.ledger.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.meldadex.ledger.MeldadexApplication
import com.meldadex.ledger.data.UserInfo
import kotlinx.coroutines.launch
import theme.AppColors

// Labels of the login dialog's two fields (LoginDialogContent).
const val loginDialogPhoneLabel = "手机号"
/**
 * The 11 in this placeholder matches the phone field's 11-digit cap and LoginDialog's length
 * check.
 */
const val loginDialogPhoneHint = "请输入11位手机号"
const val loginDialogCodeLabel = "验证码"
/**
 * The 6 here matches the code field's 6-digit cap and LoginDialog's code check.
 */
const val loginDialogCodeHint = "请输入6位验证码"

/** Texts of the login and nickname dialogs' buttons and nickname field. */
object LoginDialogComposables {
    @JvmField val nicknameFieldLambda: @Composable () -> Unit = { Text("昵称") }
    @JvmField val nicknamePlaceholderLambda: @Composable () -> Unit = { Text("请输入昵称") }
    /**
     * These are held as fields, so Button and TextButton get the same lambda instance on each
     * recomposition; cancelButtonLambda serves the cancel button of both dialogs.
     */
    @JvmField val saveButtonLambda: @Composable RowScope.() -> Unit = { Text("保存") }
    @JvmField val cancelButtonLambda: @Composable RowScope.() -> Unit = { Text("取消") }
}

/** Save click of the nickname dialog (kind 1): a blank name raises the error flag, else onSave gets the trimmed name. */
class SaveNicknameAction(
    private val onSave: (String) -> Unit,
    private val nickname: MutableState<String>,
    private val showNicknameError: MutableState<Boolean>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Trimming first means a name of only spaces counts as empty: "  " sets the error flag,
        // while " Ann " reaches onSave as "Ann".
        val name = nickname.value.trim()
        // The error flag is only ever set here, never cleared.
        if (name.isEmpty()) showNicknameError.value = true else onSave(name)
    }
}

/**
 * Login by SMS code. The body is LoginDialogContent (phone, 获取验证码, code); 登录 checks the phone
 * and code, verifies them on the server and hands the logged-in user to onLogin.
 */
@Composable
fun LoginDialog(onDismiss: () -> Unit, onLogin: (UserInfo) -> Unit) {
    val context = LocalContext.current
    // Remembered, so the application lookup runs once while the dialog stays in composition.
    val apiClient = remember { (context.applicationContext as MeldadexApplication).apiClient.value }
    val scope = rememberCoroutineScope()
    val phoneNumber = remember { mutableStateOf("") }
    val phoneError = remember { mutableStateOf<String?>(null) }
    val codeSent = remember { mutableStateOf(false) }
    val submitting = remember { mutableStateOf(false) }
    val statusMessage = remember { mutableStateOf<String?>(null) }
    val verificationCode = remember { mutableStateOf("") }
    val codeError = remember { mutableStateOf<String?>(null) }
    // Zero means no countdown is running, which LoginDialogContent requires before another code
    // can be sent.
    val countdownSeconds = remember { mutableIntStateOf(0) }
    val statusIsError = remember { mutableStateOf(false) }
    // A new LoginDialogContent is built on each composition, but it wraps the same remembered
    // handles, so no state is lost.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("手机号登录") },
        text = {
            LoginDialogContent(phoneNumber, phoneError, codeSent, submitting, statusMessage, scope, apiClient,
                verificationCode, codeError, countdownSeconds, statusIsError).invoke()
        },
        confirmButton = {
            Button(
                onClick = {
                    if (phoneNumber.value.length != 11) {
                        // The phone is checked first, so with phone "138" and an empty code only
                        // the phone error appears.
                        phoneError.value = "请输入正确的11位手机号"
                    } else if (verificationCode.value.length != 6) {
                        codeError.value = "请输入6位验证码"
                    } else {
                        // Nothing in this function sets submitting back to false; the flag is
                        // handed to loginVerifyCoroutine along with the code error handle.
                        submitting.value = true
                        scope.launch {
                            loginVerifyCoroutine(apiClient, phoneNumber, verificationCode, codeError, submitting) {
                                // The verified reply's userId, phone, nickname and token are
                                // copied into a UserInfo, with true as its fourth argument.
                                onLogin(UserInfo(it.userId, it.phone, it.nickname, true, it.token))
                            }
                        }
                    }
                },
                enabled = !submitting.value,
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
            ) { Text("登录") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !submitting.value, content = LoginDialogComposables.cancelButtonLambda)
        }
    )
}

/** Nickname editor: the body is EditNicknameDialogContent; 保存 passes the trimmed, non-blank name to onSave. */
@Composable
fun EditNicknameDialog(currentNickname: String, onDismiss: () -> Unit, onSave: (String) -> Unit) {
    // Seeded once from currentNickname; with no remember key, a later change to currentNickname
    // does not reset what the user has typed.
    val nickname = remember { mutableStateOf(currentNickname) }
    val showNicknameError = remember { mutableStateOf(false) }
    // The save action is remembered and keyed on onSave, so a new callback builds a new action
    // over the same nickname and error handles.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("修改昵称") },
        text = { EditNicknameDialogContent(nickname, showNicknameError) },
        confirmButton = {
            Button(
                onClick = remember(onSave) { SaveNicknameAction(onSave, nickname, showNicknameError, 1) },
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
                content = LoginDialogComposables.saveButtonLambda
            )
        },
        dismissButton = { TextButton(onClick = onDismiss, content = LoginDialogComposables.cancelButtonLambda) }
    )
}

/*
 * Draws the login dialog's body from the state handles that LoginDialog owns: a notice, the phone
 * field, a row with the code field and the send-code button, then the error and status texts.
 * Enabled states are worked out from those handles on every composition. The send button launches
 * SendSmsCodeTask on the IO dispatcher in the dialog's scope. On success it locks the phone field,
 * opens the code field and runs a 60-second countdown in the same coroutine; on failure it shows
 * the server's message under the phone field.
 */
package com.meldadex.ledger.ui.components

import theme.AppColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldadex.ledger.data.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * This holds state handles owned by the dialog. Reading their values in invoke makes this content
 * recompose when any of them change.
 */
class LoginDialogContent(
    private val phoneNumber: MutableState<String>,
    private val phoneError: MutableState<String?>,
    private val codeSent: MutableState<Boolean>,
    private val submitting: MutableState<Boolean>,
    private val statusMessage: MutableState<String?>,
    private val scope: CoroutineScope,
    private val repository: ApiClient,
    private val verificationCode: MutableState<String>,
    private val codeError: MutableState<String?>,
    private val countdownSeconds: MutableIntState,
    private val statusIsError: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val primaryColor = AppColors.primary
        val secondaryColor = AppColors.secondary
        // Once a code has been sent, or while submitting, the phone number can no longer be
        // edited.
        val fieldsEnabled = !codeSent.value && !submitting.value

        // The code field stays disabled until a send has succeeded, and again during any request.
        val isCodeEnabled = codeSent.value && !submitting.value
        // The code error can come from LoginDialog's 6-digit check or from loginVerifyCoroutine,
        // which is handed the same handle.
        val isCodeError = codeError.value != null

        // The send button needs the countdown at 0 and exactly 11 digits. Since input is capped at
        // 11, a length of 11 means the field is full. Once the countdown ends, a code can be sent
        // again.
        val canSendCode =
            countdownSeconds.intValue == 0 && phoneNumber.value.length == 11 && !submitting.value

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            Text(
                text = "登录后数据可同步至云端，不会丢失",
                color = secondaryColor,
                fontSize = 13.sp
            )

            // 手机号
            Spacer(modifier = Modifier.height(16.dp))

            // Non-digits are dropped and input is cut to 11 characters, so pasting "138-0013-8000"
            // yields "13800138000". Each edit also clears the phone error and the status text, so
            // stale feedback disappears as the user types.
            OutlinedTextField(
                value = phoneNumber.value,
                onValueChange = {
                    phoneNumber.value = it.filter { it.isDigit() }.take(11)
                    phoneError.value = null
                    statusMessage.value = null
                                },
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = fieldsEnabled,
                label = { Text(loginDialogPhoneLabel) },
                placeholder = { Text(loginDialogPhoneHint) },
                isError = phoneError.value != null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = primaryColor,
                    unfocusedBorderColor = secondaryColor.copy(alpha = 0.5f),
                    errorBorderColor = Color.Red
                )
            )

            // This one line shows both LoginDialog's length error and a failed send's server
            // message.
            phoneError.value?.let { msg ->
                Text(
                    text = msg,
                    color = Color.Red,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // 验证码
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Digits only, capped at 6: pasting "12a34567" yields "123456". Only the code
                // error is cleared, so the status line stays.
                OutlinedTextField(
                    value = verificationCode.value,
                    onValueChange = { input ->
                        verificationCode.value = input.filter { it.isDigit() }.take(6)
                        codeError.value = null
                    },
                    modifier = Modifier.weight(1f),
                    enabled = isCodeEnabled,
                    label = { Text(loginDialogCodeLabel) },
                    placeholder = { Text(loginDialogCodeHint) },
                    isError = isCodeError,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = primaryColor,
                        unfocusedBorderColor = secondaryColor.copy(alpha = 0.5f),
                        errorBorderColor = Color.Red
                    )
                )

                Spacer(Modifier.width(8.dp))

                // Taps are accepted only while canSendCode holds. That blocks a resend during the
                // countdown and while submitting is true.
                Button(
                    onClick = {
                        scope.launch {
                            // Stale messages are cleared before the request so an earlier result
                            // is not left on screen.
                            phoneError.value = null
                            statusMessage.value = null
                            // This suspends until the request finishes. Submitting holds meanwhile,
                            // so the button shows a spinner and takes no second tap.
                            submitting.value = true
                            // The task runs on the IO dispatcher, so the UI thread is not blocked.
                            // The coroutine belongs to the dialog's rememberCoroutineScope, so it
                            // is cancelled when the dialog leaves composition.
                            val result = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { com.meldadex.ledger.data.SendSmsCodeTask(repository, phoneNumber.value).execute() }
                            // submitting is cleared before the branch, so the code field becomes
                            // editable as soon as codeSent is set below.
                            submitting.value = false
                            (result as? com.meldadex.ledger.data.ApiResult.Success)?.let {
                                // From here the phone field stays disabled and the code field
                                // opens; neither this class nor LoginDialog sets codeSent back to
                                // false.
                                codeSent.value = true
                                statusMessage.value = "验证码已发送，请注意查收"
                                // A false flag draws the status text below in the primary colour.
                                statusIsError.value = false
                                // The count goes 60, 59, ..., 0, dropping by one each second.
                                // SendCodeButtonContent reads it to show the remaining time.
                                countdownSeconds.intValue = 60
                                // The countdown runs inside this same coroutine, so the launch
                                // stays alive for about 60 seconds. If the scope is cancelled, the
                                // count stops at whatever value it has reached.
                                while (countdownSeconds.intValue > 0) {
                                    delay(1000)
                                    // After 60 passes, about 60 seconds, the count reaches 0 and
                                    // canSendCode can allow another send.
                                    countdownSeconds.intValue--
                                }
                            } ?: (result as com.meldadex.ledger.data.ApiResult.Error).let { error ->
                                phoneError.value = error.message
                                // statusMessage was cleared above and stays null on failure, so
                                // the error appears only under the phone field.
                                statusIsError.value = true
                            }
                        }
                    },
                    enabled = canSendCode,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = primaryColor,
                        disabledContainerColor = secondaryColor.copy(alpha = 0.3f)
                    ),
                    content = { SendCodeButtonContent(submitting, countdownSeconds).invoke(this, currentComposer, 0) }
                )
            }

            codeError.value?.let { msg ->
                Text(
                    text = msg,
                    color = Color.Red,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }

            // The colour follows statusIsError: red after a failure, the primary colour after a
            // successful send.
            statusMessage.value?.let { message ->
                Text(
                    text = message,
                    fontSize = 12.sp,
                    color = if (statusIsError.value) Color.Red else AppColors.primary,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
        }

    }

}

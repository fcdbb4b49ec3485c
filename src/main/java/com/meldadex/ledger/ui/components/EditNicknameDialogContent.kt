/*
 * Shows a single-line nickname field with a red error line beneath it. Both are driven by two
 * MutableState holders that the caller owns. Typing writes the text back into nickname and clears
 * showNicknameError, so any error the caller raises is hidden again on the next keystroke. Label
 * and placeholder come from lambdas shared on LoginDialogComposables.
 */
package com.meldadex.ledger.ui.components

import theme.AppColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 编辑昵称弹窗 - 内容
 */
@Composable
fun EditNicknameDialogContent(
    nickname: MutableState<String>,
    showNicknameError: MutableState<Boolean>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // isError and the message below read the same flag, so the red border and the text always
        // appear and disappear together. The unfocused border uses the outline colour at half
        // opacity.
        OutlinedTextField(
            value = nickname.value,
            onValueChange = { nickname.value = it; showNicknameError.value = false },
            modifier = Modifier.fillMaxWidth(),
            label = LoginDialogComposables.nicknameFieldLambda,
            placeholder = LoginDialogComposables.nicknamePlaceholderLambda,
            isError = showNicknameError.value,
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = AppColors.primary,
                unfocusedBorderColor = AppColors.outline.copy(alpha = 0.5f),
                errorBorderColor = Color.Red
            )
        )
        if (showNicknameError.value) {
            Text(
                text = "昵称不能为空",
                color = Color.Red,
                fontSize = 12.sp,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }
}

/*
 * Shows a single-line outlined text field that reads and writes the name through nameState, so any
 * other holder of that state sees each edit. Typing clears the current error. A non-null error
 * puts the field in its error look and shows the message in small red text below it.
 */
package com.meldadex.ledger.ui.components

import theme.AppColors
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CategoryNameField(
    nameState: MutableState<String>,
    errorState: MutableState<String?>
) {
    // Property delegation makes each assignment to name or error write straight into the passed-in
    // states.
    var name by nameState
    var error by errorState

    Column {
        OutlinedTextField(
            value = name,
            onValueChange = { name = it; error = null },
            label = { Text("类别名称") },
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                focusedBorderColor = AppColors.primary,
                unfocusedBorderColor = AppColors.border.copy(alpha = 0.5f)
            ),
            isError = error != null,
            modifier = Modifier.fillMaxWidth()
        )
        if (error != null) {
            Spacer(Modifier.height(4.dp))
            // The !! is needed because a delegated var cannot be smart-cast after the null check.
            Text(error!!, color = Color.Red, fontSize = 12.sp)
        }
    }
}

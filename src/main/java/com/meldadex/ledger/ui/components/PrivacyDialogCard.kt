/*
 * Draws a white card with a title, a short intro line, the agreement and policy links, and a
 * dismiss and a confirm button. The two MutableState flags pass straight to PrivacyDialogLinks,
 * and this card never reads or writes them itself. onDismiss and onConfirm go unchanged to the two
 * buttons, so the caller decides what each choice does. The file opts into ExperimentalLayoutApi
 * because it lays out the links with FlowRow.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
package com.meldadex.ledger.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

@Composable
fun PrivacyDialogCard(
    showUserAgreement: MutableState<Boolean>,
    showPrivacyPolicy: MutableState<Boolean>,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // The 40 dp side padding keeps the card narrower than the screen, and the 8 dp elevation lifts
    // it above the content behind.
    Card(
        modifier = Modifier.padding(horizontal = 40.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("欢迎使用拆拆记账", fontSize = 17.sp, fontWeight = FontWeight.Bold, color = Color.Black)
            Spacer(Modifier.height(12.dp))
            Column(Modifier.fillMaxWidth()) {
                Text("以下是个人信息保护指引：", fontSize = 13.sp, color = Color.DarkGray, lineHeight = 20.sp)
                Spacer(Modifier.height(8.dp))
                // FlowRow lets the link texts wrap onto new lines when they don't fit the card's
                // width.
                FlowRow(Modifier.fillMaxWidth()) {
                    PrivacyDialogLinks(showUserAgreement, showPrivacyPolicy)
                }
            }
            Spacer(Modifier.height(12.dp))
            // The dismiss action is a plain text button set above the filled confirm button, so
            // confirm stands out as the main action.
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                TextButton(onClick = onDismiss, content = DialogComposables.dismissButtonContent)
                Spacer(Modifier.height(4.dp))
                // A corner radius of 22 dp on a 44 dp tall button is half its height, which rounds
                // both ends into a pill.
                Button(
                    onClick = onConfirm,
                    modifier = Modifier.fillMaxWidth().height(44.dp),
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
                    content = DialogComposables.confirmButtonContent
                )
            }
        }
    }
}

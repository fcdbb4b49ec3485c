/*
 * Shows a panel that slides and fades in, listing categories. Tapping a row reports it through
 * onSelect and then closes the panel through onDismiss. When onTextChange is supplied, an extra
 * row opens a dialog for typing a new name. The name is checked for blank and duplicate input,
 * then passed to onTextChange, selected and dismissed. The dialog's visibility, draft text and
 * error message live in CategoryDropdown and are reset whenever the dialog closes.
 */
package com.meldadex.ledger.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import emoji.CategoryEmojis
import theme.AppColors

/**
 * One full-width clickable row, padded 16dp by 12dp, showing an emoji followed by the category
 * name.
 */
@Composable
fun CategoryDropdownItem(
    categoryName: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Names with no entry in CategoryEmojis.emojis fall back to a pushpin, so every row keeps
        // a leading glyph and the names stay aligned.
        val emoji = CategoryEmojis.emojis[categoryName] ?: "📌"
        Text(
            text = emoji,
            fontSize = 18.sp
        )
        Text(
            text = categoryName,
            color = AppColors.textPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * Drawn in the accent colour and laid out like a category row. It only forwards the tap, so
 * showing a dialog is up to the caller.
 */
@Composable
fun AddCategoryButton(
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "添加",
            tint = AppColors.accent
        )
        Text(
            text = "新增类别",
            color = AppColors.accent,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * expanded drives only the animated panel. Selection and dismissal are reported through callbacks,
 * and a null onTextChange turns off adding categories entirely.
 */
@Composable
fun CategoryDropdown(
    expanded: Boolean,
    categories: List<String>,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
    onTextChange: ((String) -> Unit)?,
    modifier: Modifier = Modifier
) {
    // These three values survive recomposition and are shared by the panel and the dialog. A null
    // errorMessage means no error is shown.
    var showAddDialog by remember { mutableStateOf(false) }
    var newCategoryName by remember { mutableStateOf("") }
    var errorMessage by remember { mutableStateOf<String?>(null) }

    // Enter starts a quarter of the panel width to the left, so a 400px panel slides in from
    // -100px. Exit moves to a fifth, -80px. Each fade ends before its slide does.
    AnimatedVisibility(
        visible = expanded,
        modifier = modifier,
        enter = slideInHorizontally(
            initialOffsetX = { -it / 4 },
            animationSpec = tween(durationMillis = 250, easing = LinearOutSlowInEasing)
        ) + fadeIn(animationSpec = tween(durationMillis = 200)),
        exit = slideOutHorizontally(
            targetOffsetX = { -it / 5 },
            animationSpec = tween(durationMillis = 200, easing = LinearOutSlowInEasing)
        ) + fadeOut(animationSpec = tween(durationMillis = 150))
    ) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(AppColors.surface)
                .border(
                    width = 1.dp,
                    color = AppColors.border,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(vertical = 8.dp)
                // Scrolls when the categories and the add button are taller than the screen.
                .verticalScroll(rememberScrollState())
        ) {
            // onSelect runs before onDismiss, so the caller records the choice before the panel
            // starts to hide.
            categories.forEach { category ->
                CategoryDropdownItem(
                    categoryName = category,
                    onClick = {
                        onSelect(category)
                        onDismiss()
                    }
                )
            }
            // The add row appears only when the caller can receive new names.
            if (onTextChange != null) {
                AddCategoryButton(
                    onClick = { showAddDialog = true }
                )
            }
        }
    }

    // The dialog sits outside AnimatedVisibility, so it depends on showAddDialog and onTextChange,
    // not on expanded.
    if (showAddDialog && onTextChange != null) {
        // Tapping outside the dialog clears all three state values, as the cancel button does, so
        // the next open starts with an empty field and no error.
        AlertDialog(
            onDismissRequest = {
                showAddDialog = false
                newCategoryName = ""
                errorMessage = null
            },
            title = {
                Text(
                    text = "新增类别",
                    color = AppColors.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            },
            text = {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Any edit clears the error, so the red state lasts only until the user
                    // changes the text.
                    OutlinedTextField(
                        value = newCategoryName,
                        onValueChange = {
                            newCategoryName = it
                            errorMessage = null
                        },
                        label = { Text("类别名称") },
                        singleLine = true,
                        isError = errorMessage != null,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = AppColors.accent,
                            unfocusedBorderColor = AppColors.border,
                            cursorColor = AppColors.accent,
                            focusedLabelColor = AppColors.accent
                        ),
                        modifier = Modifier.fillMaxWidth()
                    )
                    errorMessage?.let { msg ->
                        Text(
                            text = msg,
                            color = AppColors.error,
                            fontSize = 12.sp
                        )
                    }
                }
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        if (newCategoryName.isBlank()) {
                            // isBlank rejects whitespace-only input such as "   ", while a name
                            // with surrounding spaces passes unchanged.
                            errorMessage = "类别名称不能为空"
                        } else if (newCategoryName in categories) {
                            // The duplicate check is an exact, case-sensitive list lookup, so
                            // "food" is accepted when "Food" exists.
                            errorMessage = "该类别已存在"
                        } else {
                            // The name goes to onTextChange before onSelect, so the caller holds
                            // the new category when it is selected. errorMessage needs no reset
                            // here: the edit that made the name valid already cleared it.
                            onTextChange(newCategoryName)
                            // Auto-select the newly added category and close dropdown
                            onSelect(newCategoryName)
                            showAddDialog = false
                            newCategoryName = ""
                            onDismiss()
                        }
                    }
                ) {
                    // Confirming keeps the dialog open on a validation error and shows the message
                    // under the field.
                    Text("确定", color = AppColors.accent)
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        showAddDialog = false
                        newCategoryName = ""
                        errorMessage = null
                    }
                ) {
                    // Cancel resets the same state as tapping outside the dialog and does not call
                    // onDismiss, so the dropdown stays as it was.
                    Text("取消", color = AppColors.textSecondary)
                }
            }
        )
    }
}

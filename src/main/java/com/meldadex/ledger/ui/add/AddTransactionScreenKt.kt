/*
 * Builds the add-transaction screen in Jetpack Compose. AddTransactionScreen creates the shared
 * stores, a snackbar host state, a coroutine scope and the collected category state. It passes all
 * of them, with the Scaffold's padding, to AddTransactionContent below a top bar that has a back
 * arrow. The other composables are reusable pieces: an amount field with animated error text, a
 * date label that opens ChineseDatePickerDialog, an allocation switch that reveals a settings
 * card, a save button, and a card wrapping the type toggle. Values and change callbacks come from
 * the caller, and these pieces remember only date-picker visibility flags.
 */
@file:JvmName("AddTransactionScreenKt")
package com.meldadex.ledger.ui.add

import theme.AppColors
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.meldadex.ledger.data.OnboardingStore
import com.meldadex.ledger.data.RecentCategoriesStore
import com.meldadex.ledger.ui.components.ChineseDatePickerDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Entry composable for the screen; `key` drives the initial type load, and onBack serves both the
 * top-bar arrow and AddTransactionContent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddTransactionScreen(
    viewModel: AddTransactionViewModel,
    key: String,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Wrapped in remember so getInstance runs once per composition, not on every recomposition;
    // the same store goes to both the loader and the content.
    val recent = remember { RecentCategoriesStore.getInstance(context) }
    val onboarding = remember { OnboardingStore.getInstance(context) }
    // Held here and shared by the SnackbarHost below and AddTransactionContent, so messages raised
    // in the content show in this Scaffold.
    val state = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Snapshot of the five most recent categories, taken once
    val recentCategories = remember {
        // take(5) returns fewer items when the stored list is shorter, and an empty list when none
        // are stored.
        recent.recentCategoriesFlow.value.take(5)
    }
    // Reruns InitialTypeLoader only when `key` changes, and cancels it if the screen leaves
    // composition.
    LaunchedEffect(key) {
        InitialTypeLoader(viewModel, key, recent)
    }
    // Visibility flag owned here and handed down, so AddTransactionContent can both read and set
    // it.
    val showDialog = remember { mutableStateOf(false) }
    // Passed down as State rather than a value, so the content reads the latest categories and
    // recomposes on each emission.
    val ledgerState = viewModel.categories.collectAsState()
    // Saving stays enabled; saveTransaction shows the amount error for a blank or invalid amount.
    val canSave = true
    val focusManager = LocalFocusManager.current
    // Fully qualified Scaffold; the content lambda's `it` is the padding from the top bar and goes
    // last to AddTransactionContent.
    androidx.compose.material3.Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        "记一笔",
                        color = AppColors.textPrimary
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = onBack
                    ) {
                        Icon(
                            contentDescription = "返回",
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            tint = AppColors.textPrimary
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    titleContentColor = AppColors.textPrimary,
                    navigationIconContentColor = AppColors.textPrimary
                )
            )
        },
        snackbarHost = {
            androidx.compose.material3.SnackbarHost(state)
        },
        containerColor = AppColors.background,
        content = {
            AddTransactionContent(
                focusManager,
                viewModel,
                canSave,
                recent,
                onBack,
                recentCategories,
                onboarding,
                scope,
                showDialog,
                state,
                ledgerState,
                it
            )
        }
    )
}

/**
 * Switch row for allocation; the detail card exists only while `enabled` is true, and all values
 * stay in the caller through the callbacks.
 */
@Composable
fun AllocationSection(
    enabled: Boolean,
    onEnabledChange: (Boolean) -> Unit,
    daysText: String,
    onDaysTextChange: (String) -> Unit,
    startDateMillis: Long,
    onStartDateMillisChange: (Long) -> Unit,
    amountText: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            color = AppColors.textPrimary,
            text = "启用分摊",
            style = MaterialTheme.typography.bodyMedium
        )
        Switch(
            checked = enabled,
            onCheckedChange = onEnabledChange
        )
    }
    // Everything remembered inside this branch leaves composition when the switch turns off, so
    // turning it back on starts with the date picker closed.
    if (enabled) {
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
        // Created again on every recomposition with the device's default locale, then passed to
        // the content for showing the start date.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val showDatePicker = remember { mutableStateOf(false) }
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = AppColors.surface
            )
        ) {
            AllocationSectionContent(
                daysText,
                onDaysTextChange,
                startDateMillis,
                onStartDateMillisChange,
                amountText,
                dateFormat,
                showDatePicker
            )
        }
    }
}

/**
 * Amount input whose text and error flag both come from the caller; the field does not validate
 * anything itself.
 */
@Composable
fun AmountTextField(
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean
) {
    Column {
        // KeyboardType.Number only asks for a numeric keyboard and does not filter pasted or typed
        // text, so the caller's callback sees any string. The container stays white in the
        // focused, unfocused and error states.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp),
            label = { Text("金额") },
            isError = isError,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                errorContainerColor = Color.White,
                errorBorderColor = MaterialTheme.colorScheme.error,
                focusedBorderColor = AppColors.primary,
                unfocusedBorderColor = AppColors.textSecondary.copy(alpha = 0.5f)
            )
        )
        // Fades the error hint in and out with isError instead of popping it, so the column height
        // changes smoothly.
        AnimatedVisibility(
            enter = fadeIn(),
            exit = fadeOut(),
            visible = isError
        ) {
            Text(
                "请输入有效金额",
                color = MaterialTheme.colorScheme.error
            )
        }
    }
}

/**
 * Shows the selected day as yyyy-MM-dd text; tapping it opens the picker, and the chosen value
 * goes back only through onMillisChange.
 */
@Composable
fun DateSelector(
    millis: Long,
    onMillisChange: (Long) -> Unit
) {
    val showDatePicker = remember { mutableStateOf(false) }
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            "收支日期：",
            color = AppColors.textSecondary,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(
            modifier = Modifier
                .width(8.dp)
        )
        // The tap target is the date text itself, not the whole row.
        Text(
            color = AppColors.primary,
            modifier = Modifier.clickable { showDatePicker.value = true },
            text = sdf.format(Date(millis)),
            style = MaterialTheme.typography.bodyMedium
        )
    }
    if (showDatePicker.value) {
        // The trailing lambda clears the flag, which takes the dialog out of composition on the
        // next recomposition.
        ChineseDatePickerDialog(millis, onMillisChange) {
            showDatePicker.value = false
        }
    }
}

/**
 * Full-width rounded button; `enabled` sets its clickability, color and elevation together.
 */
@Composable
fun SaveButton(
    enabled: Boolean,
    onClick: () -> Unit
) {
    // The else color matches disabledContainerColor, so a disabled button looks the same whichever
    // slot Material uses.
    val buttonColor = when {
        enabled -> AppColors.primary
        else -> AppColors.textSecondary.copy(alpha = 0.3f)
    }
    // Elevation is 4dp when enabled and 0dp when disabled, and 8dp while pressed.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        enabled = enabled,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = buttonColor,
            disabledContainerColor = AppColors.textSecondary.copy(alpha = 0.3f),
            disabledContentColor = Color.White
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = if (enabled) 4.dp else 0.dp,
            pressedElevation = 8.dp
        ),
        content = { Text("保存") }
    )
}

/**
 * Rounded surface card that only frames TypeToggleContent; the type is a String passed through
 * unchanged along with its change callback.
 */
@Composable
fun TypeToggleCard(
    type: String,
    onTypeChange: (String) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.surface
        )
    ) {
        TypeToggleContent(type, onTypeChange)
    }
}

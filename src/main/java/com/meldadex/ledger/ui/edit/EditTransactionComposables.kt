/*
 * Builds the add/edit transaction screen from small Compose pieces that read form values from
 * EditTransactionViewModel and send every edit back through its on...Change methods.
 * EditTransactionScreen shows LoadingContent while isLoading is true and EditTransactionContent
 * otherwise, under a top bar whose delete action calls viewModel.delete. EditTransactionContent
 * stacks the type, amount, category, note, date and allocation inputs in a scrolling column, with
 * a Save button fixed below it. Both save paths call viewModel.save with the recent-categories
 * store and the back callback. The form values live in the view model, while each dialog's open
 * flag is local remembered state in the composable that shows it.
 */
@file:JvmName("EditTransactionComposables")

package com.meldadex.ledger.ui.edit

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.meldadex.ledger.data.OnboardingStore
import com.meldadex.ledger.data.RecentCategoriesStore
import com.meldadex.ledger.ui.components.CategoryDropdown
import com.meldadex.ledger.ui.components.CategorySelectorWithHistory
import com.meldadex.ledger.ui.components.ChineseDatePickerDialog
import theme.AppColors
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 编辑交易记录页面 - UI 组件
 */

/** 类型切换卡片：展示，点击后弹窗选择收入/支出 */
@Composable
fun TypeToggleCard(
    currentType: String,
    onTypeChange: (String) -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.surface
        ),
    ) {
        // The flag is remembered inside the Card's content, so it lasts only while this card is
        // composed. Opening the dialog does not change the type; only the two option buttons call
        // onTypeChange.
        var showTypeDialog by remember { mutableStateOf(false) }

        OutlinedButton(
            onClick = { showTypeDialog = true },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = AppColors.primary.copy(alpha = 0.1f),
                contentColor = AppColors.primary,
            ),
        ) {
            // Any value other than "INCOME" is labelled 支出, so an empty or unknown type string
            // shows as expense.
            Text(if (currentType == "INCOME") "收入" else "支出", style = MaterialTheme.typography.titleMedium)
        }

        // 类型选择对话框
        if (showTypeDialog) {
            // Tapping outside the dialog or pressing 取消 (placed in the confirm slot) only closes
            // it, and the current type stays as it was.
            AlertDialog(
                onDismissRequest = { showTypeDialog = false },
                title = { Text("选择账目类型") },
                text = {
                    Column {
                        // Each option passes the stored type (EXPENSE / INCOME) for the word it
                        // shows, then closes the dialog.
                        TextButton(onClick = {
                            onTypeChange("EXPENSE")
                            showTypeDialog = false
                        }, modifier = Modifier.fillMaxWidth()) {
                            Text(
                                "支出",
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                        TextButton(onClick = {
                            onTypeChange("INCOME")
                            showTypeDialog = false
                        }, modifier = Modifier.fillMaxWidth()) {
                            Text(
                                "收入",
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                    }
                },
                confirmButton = {
                    TextButton(
                        onClick = { showTypeDialog = false },
                    ) {
                        Text("取消")
                    }
                },
            )
        }
    }
}

/** 金额输入框 + 实时校验错误提示 */
@Composable
fun AmountTextField(
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
) {
    // The field does no filtering. Every keystroke goes straight to onValueChange, so the caller
    // alone decides what counts as valid and sets isError. The same flag colours the border and
    // shows the hint below.
    Column {
        // KeyboardType.Number only selects the soft keyboard layout. Pasted text or text from a
        // hardware keyboard still reaches onValueChange unchanged.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp),
            label = { Text("金额 *") },
            isError = isError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                errorContainerColor = Color.White,
                focusedBorderColor = AppColors.primary,
                unfocusedBorderColor = AppColors.textSecondary.copy(alpha = 0.5f),
                errorBorderColor = MaterialTheme.colorScheme.error,
            ),
        )
        // After the fade-out ends, the hint is removed from the layout, so the column's height
        // grows and shrinks with isError.
        AnimatedVisibility(
            visible = isError,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Text(
                text = "请输入有效金额",
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp),
            )
        }
    }
}

/** 分摊设置面板（带卡片容器） */
@Composable
fun AllocationSection(
    isAllocated: Boolean,
    onIsAllocatedChange: (Boolean) -> Unit,
    allocationDaysInput: String,
    onAllocationDaysChange: (String) -> Unit,
    allocationStartDate: Long,
    onAllocationStartDateChange: (Long) -> Unit,
    amountInput: String,
) {
    // 启用分摊开关
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // AllocationSection has no root layout of its own. The switch row, the spacer and the card
        // below are emitted straight into the caller's layout; in EditTransactionContent they
        // stack inside the scrolling form column.
        Text(
            text = "启用分摊",
            color = AppColors.textPrimary,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Toggling the switch only reports the new value. This composable does not touch the days
        // text or the start date when it hides the card.
        Switch(checked = isAllocated, onCheckedChange = onIsAllocatedChange)
    }

    // Everything below is composed only while allocation is on. That includes the remembered
    // showStartDatePicker flag, so turning allocation off drops an open picker, and turning it
    // back on starts with the picker closed.
    if (isAllocated) {
        Spacer(modifier = Modifier.height(16.dp))
        // The formatter is rebuilt on each recomposition of this branch. It uses the device's
        // default locale and time zone, so allocationStartDate is shown as the local calendar day
        // that contains those epoch milliseconds.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        // 分摊设置
        var showStartDatePicker by remember { mutableStateOf(false) }
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.surface),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // 开始日期选择
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = "开始日期 *",
                        color = AppColors.textSecondary,
                        style = MaterialTheme.typography.labelMedium,
                        modifier = Modifier.padding(bottom = 8.dp),
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) gives the date text all the width the button leaves, which
                        // keeps the button pinned to the row's end.
                        Text(
                            text = dateFormat.format(Date(allocationStartDate)),
                            color = AppColors.textPrimary,
                            style = MaterialTheme.typography.bodyLarge,
                            modifier = Modifier.weight(1f),
                        )
                        OutlinedButton(
                            onClick = { showStartDatePicker = true },
                            colors = ButtonDefaults.outlinedButtonColors(
                                containerColor = AppColors.primary.copy(alpha = 0.15f),
                                contentColor = AppColors.primary,
                            ),
                        ) {
                            Text("📅 选择日期")
                        }
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // 分摊天数输入
                OutlinedTextField(
                    value = allocationDaysInput,
                    onValueChange = onAllocationDaysChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    label = { Text("分摊天数 *") },
                    placeholder = { Text("请输入分摊天数") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = AppColors.primary,
                        unfocusedBorderColor = AppColors.textSecondary.copy(alpha = 0.5f),
                    ),
                )

                Spacer(modifier = Modifier.height(12.dp))

                // 预览分摊结果
                val days = allocationDaysInput.toIntOrNull()
                // The amount comes from the same amountInput string as the amount field, so the
                // preview follows what is typed there as it changes.
                val totalAmount = amountInput.toDoubleOrNull()
                // The preview appears only when both inputs parse. Days that are empty, "0",
                // negative, or not whole numbers (for example "3.5") hide the preview, and so does
                // an unparsable amount. Because days must be above zero, the division below never
                // divides by zero.
                if (days != null && days > 0 && totalAmount != null) {
                    // Example: amount "100" and days "3" give 33.333…, which formats as "33.33".
                    // Shown three times, that adds up to 99.99, not the total. In locales that use
                    // a comma as the decimal separator, the text reads "33,33".
                    val perDay = String.format(Locale.getDefault(), "%.2f", totalAmount / days)
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = AppColors.primary.copy(alpha = 0.1f),
                        ),
                    ) {
                        Column(modifier = Modifier.padding(12.dp)) {
                            Text(
                                text = "分摊预览",
                                color = AppColors.primary,
                                style = MaterialTheme.typography.labelLarge,
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            // $days is the parsed Int, so an input of "007" is shown as 7.
                            Text(
                                text = "• 将生成 $days 笔连续日交易\n• 每笔金额：$perDay",
                                color = AppColors.textSecondary,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }
            }

            // 开始日期选择对话框
            if (showStartDatePicker) {
                // The chosen date goes straight to the caller. Only onDismiss resets
                // showStartDatePicker here.
                ChineseDatePickerDialog(
                    initialDateMillis = allocationStartDate,
                    onDateSelected = onAllocationStartDateChange,
                    onDismiss = { showStartDatePicker = false },
                )
            }
        }
    }
}

/** 交互式日期选择控件 — 点击后弹出真日历 */
@Composable
fun DateSelector(
    selectedDate: Long,
    onDateChange: (Long) -> Unit,
) {
    // Each DateSelector keeps its own picker flag. Picking a date does not change the flag here;
    // only onDismiss does.
    var showDatePicker by remember { mutableStateOf(false) }
    // This is the same local-time yyyy-MM-dd rendering as the allocation start date, rebuilt on
    // each recomposition.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = "收支日期：",
            color = AppColors.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Only the formatted date is clickable; the 收支日期 label before it does not open the picker.
        Text(
            text = dateFormat.format(Date(selectedDate)),
            modifier = Modifier.clickable { showDatePicker = true },
            color = AppColors.primary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    // 日期选择对话框
    if (showDatePicker) {
        // The initial date is the current selectedDate, so the calendar opens on the date already
        // shown.
        ChineseDatePickerDialog(
            initialDateMillis = selectedDate,
            onDateSelected = onDateChange,
            onDismiss = { showDatePicker = false },
        )
    }
}

/** 保存按钮 — 禁用时变淡 */
@Composable
fun SaveButton(
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Both the enabled-dependent containerColor and disabledContainerColor give the same faded
    // colour when disabled. Elevation drops to 0 as well, so a disabled button lies flat. In this
    // file the button is always passed the constant canSave, which is true.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        enabled = enabled,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (enabled) AppColors.primary else AppColors.textSecondary.copy(alpha = 0.3f),
            disabledContainerColor = AppColors.textSecondary.copy(alpha = 0.3f),
            disabledContentColor = Color.White,
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = if (enabled) 4.dp else 0.dp,
            pressedElevation = 8.dp,
        ),
    ) {
        Text("保存")
    }
}

/** 页面整体 — Scaffold + 顶部栏 + 内容区 */
@Composable
fun EditTransactionScreen(
    viewModel: EditTransactionViewModel,
    onNavigateBack: () -> Unit,
    isEditing: Boolean,
) {
    // isSaving is passed to the top bar as isDeleting. While isSaving is true, the delete icon and
    // the delete dialog's buttons are disabled. delete receives onNavigateBack as its callback,
    // and the view model decides when that callback runs.
    Scaffold(
        topBar = {
            EditTransactionTopBar(
                onBack = onNavigateBack,
                isEditing = isEditing,
                isDeleting = viewModel.isSaving.value,
                onDelete = { viewModel.delete(onNavigateBack) },
            )
        },
        containerColor = AppColors.background,
    ) { innerPadding ->
        if (viewModel.isLoading.value) {
            // innerPadding from the Scaffold keeps both the spinner and the form clear of the top
            // bar.
            LoadingContent(modifier = Modifier.padding(innerPadding))
        } else {
            EditTransactionContent(
                viewModel = viewModel,
                onNavigateBack = onNavigateBack,
                modifier = Modifier.padding(innerPadding),
            )
        }
    }
}

/** 页面顶部栏 — 标题 + 返回按钮 + 删除按钮 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditTransactionTopBar(
    onBack: () -> Unit,
    isEditing: Boolean,
    isDeleting: Boolean,
    onDelete: () -> Unit,
) {
    // The confirmation flag is local to the top bar, so the delete flow does not depend on any
    // view-model state until onDelete is called.
    var showDeleteDialog by remember { mutableStateOf(false) }

    // The title is the same whether or not isEditing is set. isEditing only decides whether the
    // delete action is shown.
    TopAppBar(
        title = { Text("编辑账目") },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "返回",
                )
            }
        },
        actions = {
            if (isEditing) {
                // While isDeleting is true the icon cannot open the dialog, and its tint below
                // switches to the faded colour.
                IconButton(
                    onClick = { showDeleteDialog = true },
                    enabled = !isDeleting,
                ) {
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = "删除",
                        tint = if (isDeleting) AppColors.textSecondary.copy(alpha = 0.3f) else MaterialTheme.colorScheme.error,
                    )
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = AppColors.background,
        ),
    )

    // 删除确认对话框
    if (showDeleteDialog) {
        // Confirming closes the dialog in the same click, before calling onDelete. The isDeleting
        // guards on dismissal and on both buttons therefore apply when the dialog is already open
        // as isSaving turns true. In that case outside taps, back, 删除 and 取消 are all ignored.
        AlertDialog(
            onDismissRequest = { if (!isDeleting) showDeleteDialog = false },
            text = { Text("确定要删除这条账目吗？此操作不可撤销。") },
            confirmButton = {
                TextButton(
                    onClick = {
                        showDeleteDialog = false
                        onDelete()
                    },
                    enabled = !isDeleting,
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = MaterialTheme.colorScheme.error,
                    ),
                ) {
                    Text("删除")
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }, enabled = !isDeleting) {
                    Text("取消")
                }
            },
        )
    }
}

/** 主内容区 — 点击空白区域清除焦点 */
@Composable
fun EditTransactionContent(
    viewModel: EditTransactionViewModel,
    onNavigateBack: () -> Unit,
    modifier: Modifier,
) {
    // The context is used only to get the two store instances. remember makes sure getInstance
    // runs once while this content stays composed.
    val context = LocalContext.current
    // The same store instance is handed to viewModel.save by both the quick-save in the category
    // selector and the fixed Save button.
    val recentCategoriesStore = remember { RecentCategoriesStore.getInstance(context) }
    val onboardingStore = remember { OnboardingStore.getInstance(context) }

    // The host and scope are used only for the one-time allocation tip. Snackbars launched in this
    // scope are cancelled if the content leaves composition.
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    // 常用分类（缓存前 5 个）
    val recentCategories = remember { recentCategoriesStore.recentCategoriesFlow.value.take(5) }
    // CategorySelectorWithHistory opens the dropdown through onSelectedClick, and
    // CategoryDropdown's onDismiss closes it. Text typed in the dropdown goes to
    // viewModel.repository.addCustomCategory, and the collected categories list below lets the new
    // entry appear.
    var showCategoryDialog by remember { mutableStateOf(false) }
    // This list is collected as state, so the dialog follows the view model, for example after
    // a category is added. recentCategories above is taken once by a key-less remember and keeps its
    // first five entries while this content stays composed.
    val categories by viewModel.categories.collectAsState()

    // Both save buttons stay enabled: save() itself rejects a blank or invalid amount and shows
    // the amount error. The same flag feeds the fixed Save button and CategorySelectorWithHistory.
    val canSave = true
    // The focus manager is captured here and read inside the tap detector below.
    val focusManager = LocalFocusManager.current

    // pointerInput is keyed on Unit, so the tap detector is installed once and not restarted on
    // recomposition. A tap on blank space clears focus, which also hides the soft keyboard opened
    // by the text fields.
    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                detectTapGestures(onTap = { focusManager.clearFocus() })
            }, // 点击空白区域清除焦点
        contentAlignment = Alignment.TopStart,
    ) {
        // 错误提示
        val error = viewModel.errorMessage.value
        // The error dialog is shown whenever errorMessage is non-null. Both tapping outside and 确定
        // call clearError, so hiding the dialog depends on clearError setting errorMessage back to
        // null.
        if (error != null) {
            AlertDialog(
                onDismissRequest = { viewModel.clearError() },
                confirmButton = { TextButton(onClick = { viewModel.clearError() }) { Text("确定") } },
                text = { Text(error) },
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
        ) {
            // 可滚动的表单内容区
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 8.dp),
            ) {
                // 类型切换
                TypeToggleCard(currentType = viewModel.typeInput.value, onTypeChange = { viewModel.onTypeChange(it) })

                Spacer(modifier = Modifier.height(24.dp))

                // 金额输入
                AmountTextField(
                    value = viewModel.amountInput.value,
                    onValueChange = { viewModel.onAmountChange(it) },
                    isError = viewModel.amountError.value,
                )

                Spacer(modifier = Modifier.height(16.dp))

                // 分类选择 —— 点击按钮展开历史分类
                CategorySelectorWithHistory(
                    selectedCategory = viewModel.categoryInput.value,
                    categories = recentCategories,
                    onSelectedClick = { showCategoryDialog = true },
                    onCategorySelected = { viewModel.onCategoryChange(it) },
                    quickSaveEnabled = canSave,
                    onQuickSave = { viewModel.save(recentCategoriesStore, onNavigateBack) },
                    modifier = Modifier,
                )

                Spacer(modifier = Modifier.height(16.dp))

                // 备注输入
                OutlinedTextField(
                    value = viewModel.noteInput.value,
                    onValueChange = { viewModel.onDescriptionChange(it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("备注") },
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color.White,
                        focusedBorderColor = AppColors.primary,
                        unfocusedBorderColor = AppColors.textSecondary.copy(alpha = 0.5f),
                    ),
                )

                Spacer(modifier = Modifier.height(16.dp))

                // 日期选择
                DateSelector(
                    selectedDate = viewModel.dateInput.value,
                    onDateChange = { viewModel.onDateChange(it) },
                )

                Spacer(modifier = Modifier.height(24.dp))

                // 分摊设置
                AllocationSection(
                    isAllocated = viewModel.isAllocated.value,
                    onIsAllocatedChange = { enabled ->
                        viewModel.onIsAllocatedChange(enabled)
                        if (enabled && !onboardingStore.prefs.getBoolean("allocation_tip", false)) {
                            // The flag is written before the snackbar is shown, so the tip appears
                            // only the first time allocation is switched on while allocation_tip
                            // is unset. Switching allocation off never triggers it.
                            onboardingStore.prefs.edit().putBoolean("allocation_tip", true).apply()
                            // showSnackbar suspends until the snackbar is dismissed or times out.
                            // Launching it keeps the switch callback from blocking.
                            coroutineScope.launch {
                                // The snackbar appears in the SnackbarHost at the bottom of this
                                // Box, not in the Scaffold's own snackbar slot.
                                snackbarHostState.showSnackbar("分摊会把金额平均分配到每一天")
                            }
                        }
                    },
                    allocationDaysInput = viewModel.allocationDaysInput.value,
                    onAllocationDaysChange = { viewModel.onAllocationDaysChange(it) },
                    allocationStartDate = viewModel.allocationStartDate.value,
                    onAllocationStartDateChange = { viewModel.onAllocationStartDateChange(it) },
                    amountInput = viewModel.amountInput.value,
                )

                Spacer(modifier = Modifier.height(16.dp))
            }

            // 固定的保存按钮（不随内容滚动）
            SaveButton(
                enabled = canSave,
                onClick = { viewModel.save(recentCategoriesStore, onNavigateBack) },
            )

            Spacer(modifier = Modifier.height(16.dp))
        }

        // 分类选择对话框
        CategoryDropdown(
            expanded = showCategoryDialog,
            categories = categories,
            onSelect = { viewModel.onCategoryChange(it) },
            onDismiss = { showCategoryDialog = false },
            onTextChange = { viewModel.repository.addCustomCategory(it) },
        )

        // Snackbar 容器 - 放在底部
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}

/** 加载状态内容 */
@Composable
fun LoadingContent(modifier: Modifier) {
    // The caller's modifier is applied before fillMaxSize, so the Scaffold padding is kept and the
    // spinner is centred in the space that remains.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator(color = AppColors.primary)
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = "正在加载账目...",
                color = AppColors.textSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

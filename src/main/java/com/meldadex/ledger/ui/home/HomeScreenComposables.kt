/*
 * Builds the home ledger screen with Jetpack Compose. HomeScreen collects transactions, totals and
 * column-visibility flags from the view model and the field config store, and passes them into
 * HomeScreenContent inside a Scaffold. After privacy consent it also fetches announcements and
 * shows them in a dialog one at a time. TransactionItem draws a single row whose signed amount is
 * colored by ensureContrastColor against the row background. EmptyStateContent provides the
 * empty-list prompt, and DateRangeDropdownPanel wraps the date-range editing state in a card.
 */
@file:JvmName("HomeScreenComposables")

package com.meldadex.ledger.ui.home

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ledger.db.TaskDispatcher
import com.meldadex.ledger.data.Announcement
import com.meldadex.ledger.data.AnnouncementFetcher
import com.meldadex.ledger.data.AnnouncementManager
import com.meldadex.ledger.data.HomeFieldConfigStore
import com.meldadex.ledger.data.MemberStore
import com.meldadex.ledger.data.PrivacyStore
import kotlinx.coroutines.flow.first
import com.meldadex.ledger.data.UserPreferences
import com.meldadex.ledger.data.entity.Transaction
import com.meldadex.ledger.ui.AnnouncementDialog
import dialogs.FabOptionsOverlay
import theme.AppColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
@JvmName("dateRangeDropdownPanel")
fun DateRangeDropdownPanel(
    dateRange: Pair<Long, Long>,
    onDismiss: () -> Unit,
    onDateRangeChange: (Long, Long) -> Unit,
    datePicker: TaskDispatcher
) {
    // Keying remember on dateRange recreates both temporary values from the new pair whenever the
    // caller passes a different range. Between such changes, edits to the temporary values survive
    // recomposition.
    val tempStart = remember(dateRange) { mutableLongStateOf(dateRange.first) }
    val tempEnd = remember(dateRange) { mutableLongStateOf(dateRange.second) }

    // Runs once after entering composition and again each time dateRange changes, invoking the
    // lambda built from the range and both temporary states.
    LaunchedEffect(dateRange) {
        DateRangeInitLambda(dateRange, tempStart, tempEnd)()
    }

    // Starts as null and is kept across recompositions, then handed to the inner panel together
    // with the coroutine scope.
    val activeDateField = remember { mutableStateOf<RangeEdge?>(null) }
    val coroutineScope = rememberCoroutineScope()
    LaunchedEffect(activeDateField) { }

    val dropdownPanelShape = RoundedCornerShape(12.dp)
    val dropdownPanelColors = CardDefaults.cardColors(containerColor = AppColors.surface)
    val dropdownPanelElevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        shape = dropdownPanelShape,
        colors = dropdownPanelColors,
        elevation = dropdownPanelElevation
    ) {
        // The seven-argument DateRangeDropdownPanel returns something callable, which is invoked
        // here inside the card's content lambda so that whatever it composes sits within the card.
        // It gets both temporary states, the active field, the scope and both callbacks.
        DateRangeDropdownPanel(datePicker, onDismiss, tempStart, tempEnd, activeDateField, onDateRangeChange, coroutineScope).run { invoke() }
    }
}

/**
 * Shows an icon, two hint lines and two side-by-side buttons, centered with 48dp of vertical
 * padding.
 */
@Composable
@JvmName("emptyStateContent")
fun EmptyStateContent(onAddTransaction: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // 插图区域
        Text(
            text = "📝",
            fontSize = 48.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "暂无账目记录",
            style = MaterialTheme.typography.bodyLarge,
            color = AppColors.textPrimary,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "点击下方按钮开始记账",
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.textSecondary
        )

        Spacer(modifier = Modifier.height(24.dp))

        // 快捷操作按钮组 - 两个按钮并排
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The strings "EXPENSE" and "INCOME" passed to onAddTransaction are the same type
            // values that TransactionItem compares transaction.type against.
            Button(
                onClick = { onAddTransaction("EXPENSE") },
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
            ) {
                Text(text = "记支出")
            }
            Button(
                onClick = { onAddTransaction("INCOME") },
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent)
            ) {
                Text(text = "记收入")
            }
        }
    }
}

@Composable
@JvmName("homeScreen")
fun HomeScreen(
    viewModel: HomeViewModel,
    onAddTransaction: (String) -> Unit,
    onTransactionClick: (Transaction) -> Unit
) {
    // Each collectAsState triggers recomposition whenever its view model flow emits.
    val transactions by viewModel.transactions.collectAsState()
    val totalIncome by viewModel.totalIncome.collectAsState()
    val totalExpense by viewModel.totalExpense.collectAsState()
    val currentBalance by viewModel.currentBalance.collectAsState()

    val context = LocalContext.current

    // 主界面列显示设置
    val store = HomeFieldConfigStore.getInstance(context)
    // These flags decide whether rows show the allocation and member columns, and they are passed
    // on through HomeScreenContent.
    val showAllocationColumn by store.showAllocationFlow.collectAsState()
    val showMemberColumn by store.showNameFlow.collectAsState()

    // 使用remember确保资源只被创建一次
    val announcementManager = remember { AnnouncementManager.getInstance(context) }
    val preferences = remember { UserPreferences.getInstance(context) }
    val memberStore = remember { MemberStore.getInstance(context) }

    // 公告相关状态
    var announcements by remember { mutableStateOf<List<Announcement>>(emptyList()) }
    // Index into announcements of the dialog currently on screen.
    var currentDialogIndex by remember { mutableIntStateOf(0) }
    var showDialog by remember { mutableStateOf(false) }

    rememberCoroutineScope()

    // 初始化公告数据
    LaunchedEffect(Unit) {
        // Announcements wait until the privacy consent is given.
        PrivacyStore.getInstance(context).agreedFlow.first { it }
        // Because the effect is keyed on Unit, it runs once per entry into composition, after
        // consent. Login and membership are read as snapshots at that moment, so later changes do
        // not refetch.
        val user = preferences.userInfoFlow.value

        // The user id is sent only when the user is logged in, otherwise null, together with the
        // membership flag and the "home" placement.
        announcements = AnnouncementFetcher(announcementManager, if (user.isLoggedIn) user.userId else null, memberStore.memberFlow.value.isMember, "home").fetch()
        // Every fetch restarts at the first announcement, and the dialog opens only when at least
        // one was returned.
        currentDialogIndex = 0
        if (announcements.isNotEmpty()) {
            showDialog = true
        }
    }

    // 悬浮按钮状态和动画
    var showFabOptions by remember { mutableStateOf(false) }
    val fabScale by animateFloatAsState(
        targetValue = 1.0f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessLow
        ),
        label = "fabScale"
    )

    // The overlay's dismiss callback clears showFabOptions, which HomeScreenContent can set
    // through onShowFabOptionsChange.
    FabOptionsOverlay(showFabOptions, { showFabOptions = false })

    // WindowInsets(0.dp) stops the Scaffold from adding system-bar insets, so paddingValues only
    // reflects its own slots, such as the FAB.
    Scaffold(
        floatingActionButton = { homeScreenFabContent(onAddTransaction, fabScale) },
        containerColor = AppColors.background,
        contentWindowInsets = WindowInsets(0.dp),
        content = { paddingValues ->
            HomeScreenContent(
                padding = paddingValues,
                showFabOptions = showFabOptions,
                onShowFabOptionsChange = { showFabOptions = it },
                viewModel = viewModel,
                totalIncome = totalIncome,
                totalExpense = totalExpense,
                onAddTransaction = onAddTransaction,
                currentBalance = currentBalance,
                transactions = transactions,
                onTransactionClick = onTransactionClick,
                showAllocationColumn = showAllocationColumn,
                showMemberColumn = showMemberColumn
            )
        }
    )

    // 显示公告对话框
    if (showDialog && currentDialogIndex < announcements.size) {
        // The index is checked against announcements.size just above, so this read stays in range.
        val announcement = announcements[currentDialogIndex]
        // Each tap records the current announcement as shown, using its msgId and frequency,
        // before moving on. With three announcements the index goes 0, 1, 2, and the tap on the
        // third closes the dialog.
        val onNext: () -> Unit = {
            announcementManager.recordShown(announcement.msgId, announcement.frequency)
            if (currentDialogIndex < announcements.size - 1) {
                currentDialogIndex++
            } else {
                showDialog = false
            }
        }
        AnnouncementDialog(announcement, onNext)
    }
}

/**
 * 交易记录列表项组件
 */
@Composable
fun TransactionItem(
    transaction: Transaction,
    onClick: () -> Unit,
    modifier: Modifier,
    showMemberColumn: Boolean,
    showAllocationColumn: Boolean
) {
    // The same interaction source is given to clickable, so its pressed state drives the
    // background color below.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // A pressed row turns light blue. Otherwise it is transparent and shows whatever lies behind
    // it.
    val backgroundColor = if (isPressed) Color(0xFFF0F8FF) else Color.Transparent

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(backgroundColor)
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // "MM-dd" shows only month and day, with no year.
        val dateFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
        // The date and category each take weight 1 inside this weight-1.5 group, so they split its
        // share evenly.
        Row(modifier = Modifier.weight(1.5f)) {
            // 日期
            Text(text = dateFormat.format(Date(transaction.date)),
                modifier = Modifier.weight(1f), color = AppColors.textPrimary, style = MaterialTheme.typography.bodyMedium)
            // 结构
            Text(text = transaction.category.ifBlank { "日常" },
                modifier = Modifier.weight(1f), color = AppColors.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
        }
        // 成员
        if (showMemberColumn) {
            // A blank member name is shown as "-", and a blank category above as "日常".
            Text(text = transaction.name.ifBlank { "-" },
                modifier = Modifier.weight(1f), color = AppColors.textPrimary, textAlign = TextAlign.Center, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
        }
        // 分摊
        if (showAllocationColumn) {
            // Shows "是" when the transaction is allocated and "否" otherwise.
            Text(text = if (transaction.isAllocated) "是" else "否",
                modifier = Modifier.weight(0.8f), color = AppColors.textPrimary, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
        }
        // 金额
        val displayAmount = if (transaction.type == "EXPENSE") -transaction.amount else transaction.amount
        // Only type "EXPENSE" is negated. For example, an expense of 12.5 becomes -12.5, while any
        // other type keeps its stored sign.
        val incomeColor = Color(0xFF000000)
        val expenseColor = Color(0xFF90EE90)
        // A transparent, unpressed row is checked against AppColors.surface, since that is what
        // the contrast has to hold against.
        val rowBg = if (backgroundColor.alpha == 0f) AppColors.surface else backgroundColor
        // Both colors are adjusted for the current background, and the sign of displayAmount picks
        // between them.
        val incomeBaseColor = ensureContrastColor(incomeColor, rowBg)
        val expenseBaseColor = ensureContrastColor(expenseColor, rowBg)
        // Color depends on the sign rather than the type, so any negative displayAmount gets the
        // expense color.
        val displayColor = if (displayAmount < 0) expenseBaseColor else incomeBaseColor
        // Formatting the absolute value and prefixing "-" by hand keeps the sign form fixed. For
        // example, -12.5 formats to "12.50" and is shown as "-12.50", with the decimal mark
        // following the default locale.
        val absAmount = kotlin.math.abs(displayAmount)
        val amountStr = String.format(Locale.getDefault(), "%.2f", absAmount)
        val formatted = if (displayAmount < 0) "-$amountStr" else amountStr
        val style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Normal)
        Text(text = formatted, modifier = Modifier.weight(1f), color = displayColor, textAlign = TextAlign.End, style = style)
    }
}

/**
 * 逐步向黑色混合，直到与背景的对比度达到 4.5 或混合比例达到 1。
 */
fun ensureContrastColor(baseColor: Color, bgColor: Color): Color {
    // mix is the black share added at each step, growing by 0.05 per pass.
    var color = baseColor
    var mix = 0f

    // The ratio is (lighter luminance + 0.05) / (darker luminance + 0.05). Pure black on white
    // gives 1.05 / 0.05 = 21, so the loop never runs. Each pass blends the already-darkened color
    // again, so the darkening compounds, and it stops after about 20 passes once mix reaches 1.
    while (color.luminance().let { ((maxOf(it, bgColor.luminance()) + 0.05) / (minOf(it, bgColor.luminance()) + 0.05)) } < 4.5 && mix < 1f) {
        mix += 0.05f
        // Alpha is blended toward Black's alpha of 1 as well, so a translucent base color becomes
        // more opaque as it darkens.
        color = Color(
            red = color.red * (1 - mix) + Color.Black.red * mix,
            green = color.green * (1 - mix) + Color.Black.green * mix,
            blue = color.blue * (1 - mix) + Color.Black.blue * mix,
            alpha = color.alpha * (1 - mix) + Color.Black.alpha * mix
        )
    }
    // Either the first color that reaches a ratio of 4.5, or the result once mix reaches 1 without
    // ever meeting it.
    return color
}

/** The Boolean held by state, for Java callers that flip it. */
fun unboxStateBoolean(state: MutableState<*>): Boolean = state.value as Boolean

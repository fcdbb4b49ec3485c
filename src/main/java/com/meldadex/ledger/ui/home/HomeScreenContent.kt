/*
 * Lays out the home screen: a header with a date-range button, an animated panel under it, a card
 * of totals, a search field and a card of records. One MutableState, expandedState, ties three
 * parts together: the date button toggles it, AnimatedVisibility shows the panel from it, and a
 * pointer handler on the outer Box clears it when a press lands outside both the panel and the
 * button. Position callbacks keep root-space rectangles that this handler tests against. Date
 * range, label and search text come from the view model's flows, and search edits go back through
 * onAction.
 */
package com.meldadex.ledger.ui.home

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldadex.ledger.data.entity.Transaction
import theme.AppColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Totals are passed straight to HomeActionButtons, while the transaction list and both column
 * flags are wrapped in State and handed to HomeColumnContent.
 */
@Composable
fun HomeScreenContent(
    padding: PaddingValues,
    showFabOptions: Boolean,
    onShowFabOptionsChange: (Boolean) -> Unit,
    totalIncome: Double,
    viewModel: HomeViewModel,
    totalExpense: Double,
    currentBalance: Double,
    transactions: List<Transaction>,
    onAddTransaction: (String) -> Unit,
    onTransactionClick: (Transaction) -> Unit,
    showAllocationColumn: Boolean,
    showMemberColumn: Boolean
) {
    // Each collectAsState read recomposes this function when the view model emits; dateRange is
    // used as a pair of epoch-millisecond values.
    val dateRange by viewModel.dateRangeInput.collectAsState()
    // A null label means no named range, and the header then formats the two dates itself.
    val summaryText by viewModel.rangeLabelInput.collectAsState()
    val searchText by viewModel.searchText.collectAsState()
    // Remembered across recompositions and shared by the click catcher, the date button and the
    // animated panel; true means the panel is open.
    val expandedState = remember { mutableStateOf(false) }
    // 记录面板、日期按钮与容器的位置，用于点击命中检测
    val panelBounds = remember { mutableStateOf<Rect?>(null) }
    // Filled in root coordinates by the date button's onGloballyPositioned, so it is null until
    // the first layout pass.
    val dateButtonBounds = remember { mutableStateOf<Rect?>(null) }
    // Root position of the padded Box, needed because pointer positions in the handler are local
    // to that Box.
    val boxPos = remember { mutableStateOf(Offset.Zero) }

    // 点击事件捕获层：捕获点击事件，阻止穿透到底层
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .onGloballyPositioned { coords ->
                boxPos.value = coords.positionInRoot()
            }
            .pointerInput(expandedState.value) {
                // The loop lives for as long as the pointerInput block; because its key is
                // expandedState.value, each open or close cancels it and starts a new one.
                awaitPointerEventScope {
                    while (true) {
                        // Initial pass means this handler sees each event before the children do,
                        // so it can consume a press before any child reacts.
                        val event = awaitPointerEvent(PointerEventPass.Initial)
                        // Only presses matter; moves and releases, or events with no new press,
                        // skip straight to the next event.
                        val down = event.changes.firstOrNull { it.changedToDown() } ?: continue
                        // While the panel is closed every press passes through untouched, so the
                        // rest of the screen behaves normally.
                        if (!expandedState.value) continue

                        // 触点换算为根坐标
                        val position = down.position + boxPos.value
                        // A null rectangle counts as outside; for example, with the Box at root
                        // (0, 100), a press at local (20, 30) is tested as (20, 130).
                        val inPanel = panelBounds.value?.contains(position) == true
                        // Presses on the date button are left alone so its own clickable toggles
                        // the panel; closing here as well would let that toggle reopen it.
                        val inDateButton = dateButtonBounds.value?.contains(position) == true

                        // 点击在面板与日期按钮之外：消费事件并关闭面板
                        if (!inPanel && !inDateButton) {
                            // Consuming the press stops buttons or rows under the tap from also
                            // firing while the panel is being dismissed.
                            down.consume()
                            expandedState.value = false
                        }
                    }
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // 内容容器（填满可用空间，由内部 Column 控制布局）
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 上部分：标题栏（标题与日期按钮）
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp, bottom = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "拆拆记账",
                    style = MaterialTheme.typography.headlineMedium.copy(
                        fontWeight = FontWeight.Bold,
                        fontSize = 22.sp
                    ),
                    color = AppColors.textPrimary
                )

                Row(
                    modifier = Modifier
                        .onGloballyPositioned { coords ->
                            dateButtonBounds.value = coords.boundsInRoot()
                        }
                        .clickable {
                            // Toggling, not setting, lets the same button both open and close the
                            // panel.
                            expandedState.value = !expandedState.value
                        }
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Formats in the device's default locale and time zone, so the same
                    // millisecond bounds can show different days on different devices.
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val start = sdf.format(Date(dateRange.first))
                    val end = sdf.format(Date(dateRange.second))
                    // A non-null label wins; otherwise the text is the start and end dates joined
                    // by 至.
                    val displayText = summaryText ?: "$start 至 $end"

                    Text(
                        text = displayText,
                        style = MaterialTheme.typography.bodyLarge,
                        color = AppColors.textPrimary
                    )

                    // The arrow is purely decorative and sits inside the same clickable row, so
                    // tapping it toggles the panel too.
                    Icon(
                    imageVector = Icons.Default.ArrowDropDown,
                    contentDescription = "Select Date",
                    modifier = Modifier.size(24.dp),
                    tint = AppColors.textPrimary
                )
            }}

            // Announcement box with animation (directly below the title)
            androidx.compose.animation.AnimatedVisibility(
                visible = expandedState.value,
                enter = expandVertically(
                    animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
                ) + fadeIn(animationSpec = tween(durationMillis = 200), initialAlpha = 0f),
                exit = shrinkVertically(
                    animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing)
                ) + fadeOut(animationSpec = tween(durationMillis = 150), targetAlpha = 0f)
            ) {
                // rememberUpdatedState gives the panel a State that always holds the newest range,
                // and invoke(this) runs the returned content with the AnimatedVisibility scope as
                // receiver.
                DateRangeBoxContent(panelBounds, viewModel, rememberUpdatedState(dateRange), expandedState).invoke(this)
            }

            Spacer(modifier = Modifier.height(12.dp))

            // 卡片容器
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                // Shows the three amounts as received, with no formatting or recalculation here.
                HomeActionButtons(totalIncome, totalExpense, currentBalance)
            }

            Spacer(modifier = Modifier.height(12.dp))

            // 搜索框
            OutlinedTextField(
                value = searchText,
                onValueChange = { viewModel.onAction(HomeAction.Ui.SearchTextChanged(it)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                placeholder = { Text("搜索") },
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = AppColors.cardBackground,
                    unfocusedContainerColor = AppColors.cardBackground,
                    focusedBorderColor = AppColors.accent,
                    unfocusedBorderColor = Color.Transparent
                )
            )

            // 占位
            Box(
                modifier = Modifier.fillMaxWidth().height(14.dp).padding(vertical = 6.dp),
                contentAlignment = Alignment.Center
            ) {}

            // 记录卡片（下方）
            Card(
                modifier = Modifier
                    .fillMaxSize(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                // Each value is wrapped by rememberUpdatedState so the content reads the latest
                // list and flags through stable State objects, and it is invoked with the Card's
                // column scope as receiver.
                HomeColumnContent(onAddTransaction, rememberUpdatedState(transactions), onTransactionClick, rememberUpdatedState(showMemberColumn), rememberUpdatedState(showAllocationColumn), viewModel).invoke(this)
            }
        }

    }
}

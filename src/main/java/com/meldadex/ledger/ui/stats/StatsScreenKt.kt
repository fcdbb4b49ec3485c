/*
 * Builds the statistics screen in Compose as a column of cards for the date range, an optional pie
 * section, the mode row, the totals and a chart, with a bottom detail panel and a snackbar layered
 * above it by z-index. StatsScreen collects the view model's UI state once and passes the State
 * holder, the view model and shared mutable states (dropdown flag, selected category index, panel
 * target height) down to child composables, so the screen and its children read and write the same
 * values. While the date dropdown is open, a pointer handler on the root Box and the Back key can
 * close it. The detail panel's height follows a target height that its drag callback sets,
 * smoothed by a short animation.
 */
@file:JvmName("StatsScreenKt")
package com.meldadex.ledger.ui.stats

import theme.AppColors
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.meldadex.ledger.data.OnboardingStore
import androidx.activity.compose.BackHandler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min

/**
 * Composes the whole screen from one view model; all local state is remembered here, so it
 * survives recomposition but resets when the screen leaves composition.
 */
@Composable
fun StatsScreen(
    viewModel: StatsViewModel
) {
    // The State holder, not its value, is handed to the child rows, so each child reads the
    // current state itself; the delegate below is for reads inside this function.
    val uiStateHolder = viewModel.uiStateFlow.collectAsState()
    val uiState by uiStateHolder
    val showDateDropdown = remember { mutableStateOf(false) }
    // -1 means no category is selected; the same state goes to the mode row and the chart, and its
    // plain Int value goes to the detail panel.
    val selectedCategoryIndex = remember { mutableIntStateOf(-1) }
    
    // 提示Snackbar状态
    val context = LocalContext.current
    val onboardingStore = remember { OnboardingStore.getInstance(context) }
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on Unit, so the effect starts once when the screen enters composition and is not
    // restarted by recomposition.
    LaunchedEffect(Unit) { PieChartTipEffect(onboardingStore, snackbarHostState) }
    
    val density = LocalDensity.current
    val screenHeightPx = with(density) { LocalConfiguration.current.screenHeightDp.dp.toPx() }
    val collapsedHeightPx = with(density) { 150.dp.toPx() }
    // The panel can grow to 60% of the screen height. For example, an 800 dp screen at density 2
    // gives 1600 px, so it expands to 960 px, and the collapsed height is 150 dp, which is 300 px.
    val expandedHeightPx = screenHeightPx * 0.6f
    val targetPanelHeightPx = remember {
        mutableFloatStateOf(collapsedHeightPx)
    }
    // 拖动时短时长补间，跟手
    val animatedPanelHeightPx by animateFloatAsState(
        targetValue = targetPanelHeightPx.floatValue,
        animationSpec = tween(durationMillis = 50, easing = FastOutSlowInEasing),
        label = "detailPanelHeight"
    )
    // The formatter is remembered so it is created once, and it uses the device locale for the
    // yyyy-MM-dd pattern.
    val dateFormat = remember { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }
    val startDateStr = dateFormat.format(Date(uiState.startDate))
    val endDateStr = dateFormat.format(Date(uiState.endDate))
    // A label supplied by the UI state wins; only when it is null is the text built from the two
    // formatted millisecond timestamps.
    val dateRange = uiState.dateRangeLabel ?: "$startDateStr 至 $endDateStr"
    
    // Remembering the lambda keeps the same instance across recompositions, so BackHandler is
    // not handed a new callback each time.
    val onDropdownDismissRequest = remember { { showDateDropdown.value = false } }
    BackHandler(showDateDropdown.value, onDropdownDismissRequest)
    
    // 饼图尺寸
    val pieChartSize = remember { mutableStateOf<IntSize?>(null) }
    // 日期按钮bounds，用于区分点击饼图还是日期按钮
    val dateRangeButtonBounds = remember { mutableStateOf<Rect?>(null) }
    // Box在窗口中的位置(全局坐标)
    val boxPositionInWindow = remember { mutableStateOf(Offset.Zero) }
    
    // The Box fills the screen and is the coordinate frame for the pie-area check below; its
    // window position is recorded so local tap positions can be compared with the button's bounds.
    Box(Modifier
        .fillMaxSize()
        // 记录Box在窗口中的位置
        .onGloballyPositioned { coords ->
            boxPositionInWindow.value = coords.positionInWindow()
        }
        .pointerInput(showDateDropdown.value) {
            // pointerInput is keyed on the dropdown flag, so the block restarts whenever the flag
            // changes; while the dropdown is closed it does nothing and no gestures are watched.
            if (showDateDropdown.value) {
                awaitEachGesture {
                    // 等待按下，不要求未消费，也不消费
                    awaitFirstDown(requireUnconsumed = false)
                    
                    // 处理抬起事件，决定是否消费
                    var firstAttempt = true
                    // Reads events in the Main pass after the press until a pointer is released;
                    // events without a release, such as moves, only advance the loop.
                    while (true) {
                        val event = awaitPointerEvent(PointerEventPass.Main)
                        val up = event.changes.firstOrNull { it.changedToUp() }
                        if (up != null) {
                            // This branch runs only when the release is the very first event after
                            // the press. Neither outcome consumes it, so the date button or
                            // whatever lies beneath still gets the tap.
                            if (firstAttempt) {
                                // The bounds come from the date button, and the tap's position is
                                // the Box's, recorded by onGloballyPositioned, plus its offset in
                                // the Box. While the bounds are still null, the check is false.
                                val isOnDateButton = dateRangeButtonBounds.value?.contains(boxPositionInWindow.value + up.position) == true
                                
                                if (isOnDateButton) {
                                    // 点在日期按钮：不拦截，让按钮自己处理开关
                                    break
                                } else {
                                    // 其他位置：不拦截，关闭下拉框
                                    showDateDropdown.value = false
                                    break
                                }
                            } else {
                                // 后续抬起：满足条件时拦截，防止穿透底层组件
                                val consume = size.run {
                                    val isOnDateButton = dateRangeButtonBounds.value?.contains(boxPositionInWindow.value + up.position) == true
                                    val center = Offset(width / 2f, height / 2f)
                                    // The size is the Box's own size. With 1080 by 2000 px, the
                                    // center is (540, 1000) and the radius is 0.35 × 1080 = 378
                                    // px, so a release 400 px from the center counts as outside.
                                    val maxRadius = min(width, height) * 0.35f
                                    val distance = (up.position - center).getDistance()
                                    (distance > maxRadius || isOnDateButton) && (up.uptimeMillis - up.previousUptimeMillis) < 100
                                }
                                
                                // The release is consumed only if it lands outside that circle or
                                // on the date button, and if it arrives less than 100 ms after the
                                // previous event for that pointer; otherwise it passes through
                                // untouched.
                                if (consume) {
                                    // 消费事件，阻止穿透到底层
                                    up.consume()
                                }
                                break
                            }
                        }
                        // Any event without a release clears the flag, so every later release in
                        // this gesture is judged by the consume rule instead of closing the
                        // dropdown.
                        firstAttempt = false
                    }
                }
            }
        }, 
        contentAlignment = Alignment.TopStart) {
        // While the dropdown is shown, the column is raised to z-index 15, above the detail panel
        // at 10, so its cards draw over the panel; the snackbar at 20 stays on top.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .zIndex(if (showDateDropdown.value) 15f else 0f),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                // The bounds state that the tap handler reads is given only to this row; nothing
                // else in this function writes it, so until the row fills it the date-button check
                // is always false.
                with(DateRangeSelectorRow(dateRangeButtonBounds, showDateDropdown, dateRange)) { invoke() }
            }
            
            // 饼图区（日期面板下方，统计切换模式上方，有丝滑动画）
            AnimatedVisibility(
                visible = showDateDropdown.value,
                enter = expandVertically(
                    animationSpec = tween(250, easing = FastOutSlowInEasing)
                ) + fadeIn(animationSpec = tween(200)),
                exit = shrinkVertically(
                    animationSpec = tween(200, easing = FastOutSlowInEasing)
                ) + fadeOut(animationSpec = tween(150))
            ) {
                // The pie section shares the dropdown flag with the rest of the screen, so any
                // change it makes is seen by the tap handler, the Back handler and this
                // visibility.
                StatsPieSection(pieChartSize, viewModel, uiStateHolder, showDateDropdown)()
            }
            
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                // The mode row receives the same selected-index state as the chart below, so a
                // selection made in either is seen by both.
                StatsModeRow(uiStateHolder, viewModel, selectedCategoryIndex)()
            }
            
            // 统计信息卡片
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                StatsTotalsRow(uiStateHolder)()
            }
            
            // 统计图卡片，高度340dp
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(340.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                // The chart's card has a fixed height of 340 dp, whatever the content needs.
                PieChartContent(uiStateHolder, viewModel, selectedCategoryIndex)
            }
        }
        
        // 详情面板：底部对齐，高度随拖动变化
        val detailPanelModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .align(Alignment.BottomCenter)
            .zIndex(10f)
        
        // The drag callback only sets the target height, and the panel is drawn at the animated
        // height that follows it; tapping the panel closes the date dropdown.
        DetailPanel(
            uiState, viewModel, selectedCategoryIndex.intValue, animatedPanelHeightPx, targetPanelHeightPx.floatValue,
            collapsedHeightPx, expandedHeightPx,
            { height: Float ->
                targetPanelHeightPx.floatValue = height
            },
            { showDateDropdown.value = false },
            detailPanelModifier
        )
        
        // Snackbar提示层：在面板之上，确保可见
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 170.dp)  // 150dp面板高度 + 20dp间距
                .zIndex(20f)
        )
    }
}

/**
 * Draws a bottom card whose height is the animated value converted to dp, and passes the current
 * target, the bounds and the drag callback to its content as State objects. rememberUpdatedState
 * keeps each State instance stable while updating its value on every recomposition, so a holder
 * that captured one still reads the latest numbers. A tap anywhere on the card calls onTapToClose,
 * with no ripple because indication is null.
 */
@Composable
fun DetailPanel(
    state: StatsUiState,
    viewModel: StatsViewModel,
    selectedCategoryIndex: Int,
    animatedPanelHeightPx: Float,
    targetPanelHeightPx: Float,
    collapsedHeightPx: Float,
    expandedHeightPx: Float,
    onDrag: (Float) -> Unit,
    onTapToClose: () -> Unit,
    modifier: Modifier
) {
    val density = LocalDensity.current
    val heightDp = with(density) { animatedPanelHeightPx.toDp() }
    val targetHeightState = rememberUpdatedState(targetPanelHeightPx)
    val collapsedState = rememberUpdatedState(collapsedHeightPx)
    val expandedState = rememberUpdatedState(expandedHeightPx)
    val onDragState = rememberUpdatedState(onDrag)
    Card(modifier = modifier.height(heightDp)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) { onTapToClose() },
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp
    )) {
        DetailPanelContent(
            onTapToClose,
            targetHeightState, 
            collapsedState, 
            expandedState, 
            onDragState, 
            state, 
            selectedCategoryIndex, 
            viewModel)
    }
}

/**
 * Draws a pill-shaped toggle with a 20 dp corner clip that calls onClick when tapped. When
 * selected it uses the primary background, white content and a transparent border; otherwise it
 * uses a clear background, the secondary text colour and a 40% alpha outline. The border is always
 * 1 dp wide, so toggling does not change the toggle's size.
 */
@Composable
fun ModeToggle(
    text: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val bg = if (selected) AppColors.primary else Color.Transparent
    val fg = if (selected) Color.White else AppColors.secondaryText
    val border = if (selected) Color.Transparent else AppColors.outline.copy(alpha = 0.4f)
    Surface(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .clickable(onClick = onClick),
        color = bg, 
        contentColor = fg, 
        tonalElevation = 0.dp, 
        shadowElevation = 0.dp,
        border = BorderStroke(1.dp, border)
    ) {
        ModeToggleLabel(text)()
    }
}

/**
 * Shows a small label above a bold value in the given colour; the JVM name is changed to the
 * lower-case form, while Kotlin callers still use SummaryItem.
 */
@Composable
@JvmName("summaryItem")
fun SummaryItem(label: String, value: Double, color: Color) {
    Column(horizontalAlignment = Alignment.Start) {
        Text(
            text = label,
            color = AppColors.secondaryText,
            style = MaterialTheme.typography.bodySmall
        )
        // Rounds to one decimal using the device locale, so 12.345 shows as 12.3, or as 12,3 in a
        // locale that uses a comma as the decimal separator.
        Text(
            text = String.format(Locale.getDefault(), "%.1f", value),
            color = color,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

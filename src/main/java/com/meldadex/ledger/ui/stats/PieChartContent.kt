/*
 * Draws a category breakdown as an animated pie chart with a matching list beside it, or a
 * placeholder when there is nothing to show. Slice angles come from each category's share of the
 * summed amounts, and the same angle ranges drive both the drawing and tap hit-testing. The caller
 * owns selectedIndex, which is shared by the chart, the centre label and the list, so a tap on a
 * slice or a row highlights the same category in all three. The expense/income toggle forwards the
 * choice to the view model and clears the selection, because an index from the old list would
 * point at the wrong category in the new one.
 */
package com.meldadex.ledger.ui.stats

import theme.AppColors
import com.meldadex.ledger.ui.components.TypeToggleButton
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.util.Locale
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * 手写饼图 - 支持点击高亮、动画、中心数字
 * 使用 Canvas + pointerInput 实现自定义饼图
 */
@Composable
fun PieChartContent(
    uiState: State<StatsUiState>,
    actions: StatsViewModel,
    selectedIndex: MutableIntState,
) {
    // Reading uiState.value during composition subscribes this function to state changes, so a new
    // category list or type recomposes the whole chart.
    val stats = uiState.value.categoryStats
    val total = stats.sumOf { it.amount }

    // A positive total is required because every sweep and percentage divides by it. An empty
    // list, or a list whose amounts sum to zero or less, goes to the placeholder branch instead.
    if (stats.isNotEmpty() && total > 0) {
        // 饼图颜色（循环使用）
        val pieColors = listOf(
            Color(0xFF4CAF50), // Green
            Color(0xFF2196F3), // Blue
            Color(0xFFFF9800), // Orange
            Color(0xFFE91E63), // Pink
            Color(0xFF9C27B0), // Purple
            Color(0xFF009688), // Teal
            Color(0xFFFF5722), // Deep Orange
            Color(0xFF3F51B5)  // Indigo
        )

        // 动画：从 0 到 1 的进度
        val animationProgress = remember(stats, uiState.value.mode, uiState.value.categoryType) {
            // A fresh value starting at 0 is created whenever the data, mode or category type
            // changes. The effect below then raises it to 1, so the chart grows again for each new
            // data set instead of appearing already complete.
            Animatable(0f)
        }

        // Runs after the composition that created the 0 value and animates it to 1 over 600 ms.
        LaunchedEffect(stats, uiState.value.mode, uiState.value.categoryType) {
            // animateTo suspends until the 600 ms tween finishes. If any key changes first, this
            // coroutine is cancelled and a new one animates the fresh Animatable created for the
            // new keys.
            animationProgress.animateTo(1f, tween(durationMillis = 600))
        }

        // Each slice's drawn sweep is multiplied by this value.
        val animatedProgress by animationProgress.asState()

        // The layout is a title, then the type toggle row, then the chart and list side by side,
        // which fill the remaining space.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 标题
            Text(
                text = "类别占比",
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Medium,
                color = AppColors.textPrimary,
            )
            // Only a spacer before the toggle row.
            Spacer(modifier = Modifier.height(8.dp))

            // 类型切换（支出/收入）- 紧凑型横向布局
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The button is marked selected from the current state's categoryType, so its
                // highlight follows the view model rather than local state.
                TypeToggleButton(
                    text = "支出",
                    selected = uiState.value.categoryType == CategoryType.EXPENSE,
                    onClick = {
                        if (uiState.value.categoryType != CategoryType.EXPENSE) {
                            // The type change goes through the view model. New stats arrive later
                            // through uiState, and that change also restarts the grow animation.
                            actions.setTypeFilter(CategoryType.EXPENSE)
                            // Clearing the selection here stops the old index from highlighting an
                            // unrelated category in the new list.
                            selectedIndex.intValue = -1
                        }
                    },
                    modifier = Modifier.weight(1f),
                )
                // Mirrors the expense button for the income type.
                TypeToggleButton(
                    text = "收入",
                    selected = uiState.value.categoryType == CategoryType.INCOME,
                    onClick = {
                        if (uiState.value.categoryType != CategoryType.INCOME) {
                            // The guard above skips this when income is already active, so a
                            // repeated tap keeps the current selection.
                            actions.setTypeFilter(CategoryType.INCOME)
                            // The index is reset for the same reason as in the expense branch.
                            selectedIndex.intValue = -1
                        }
                    },
                    modifier = Modifier.weight(1f),
                )
            }
            // Only a spacer before the chart and list row.
            Spacer(modifier = Modifier.height(12.dp))

            // 图表内容（饼图 + 列表）
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // 饼图区域（左侧）
                Box(
                    modifier = Modifier
                        .weight(1.2f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The chart is drawn at a fixed size whatever space the surrounding box has.
                    val pieSize = 180.dp
                    val density = LocalDensity.current
                    // Tap offsets arrive in pixels, so the hit test needs the chart size in
                    // pixels, not dp.
                    val pieSizePx = with(density) { pieSize.toPx() }

                    // 预计算角度范围数据
                    val anglesData = remember(stats, total) {
                        // Compose measures arc angles in degrees, with 0 at three o'clock and
                        // increasing clockwise. Starting at -90 puts the first slice at twelve
                        // o'clock, and the ranges run from -90 up to about 270.
                        var startAngle = -90f // 从顶部（12点方向）开始
                        stats.map { item ->
                            val sweepAngle = if (total > 0) (item.amount / total *
                                360f).toFloat() else 0f
                            // Each entry pairs a slice's start and end angle. For amounts 30 and
                            // 70 with a total of 100, the ranges are (-90, 18) and (18, 270).
                            val angleStart = startAngle
                            startAngle += sweepAngle
                            angleStart to startAngle
                        }
                    }

                    // 饼图 Canvas（点击后方块高亮变大）
                    Canvas(
                        modifier = Modifier
                            .size(pieSize)
                            .pointerInput(stats) {
                                // Offsets are relative to the Canvas's top-left corner, so the
                                // centre is half the size on each axis.
                                detectTapGestures { offset ->
                                    val cx = pieSizePx / 2f
                                    val cy = pieSizePx / 2f
                                    val dx = offset.x - cx
                                    val dy = offset.y - cy
                                    val distance = sqrt(dx * dx + dy * dy)
                                    // The hit radius is the full outer radius even for unselected
                                    // slices, which are drawn at 92 percent of it.
                                    val radius = pieSizePx / 2f

                                    // 判断是否在圆内
                                    if (distance <= radius) {
                                        // 计算点击点对应的角度（0° 指向右侧，顺时针增加）
                                        var angle = atan2(dy, dx) * 180f / PI.toFloat()
                                        // 转换到从 -90° 开始的范围
                                        if (angle < -90f) angle += 360f

                                        // 找到命中的扇区索引
                                        for (angleIndex in anglesData.indices) {
                                            // A linear scan is used. At most one range matches,
                                            // because the ranges are contiguous and do not
                                            // overlap.
                                            val aStart = anglesData[angleIndex].first
                                            val aEnd = anglesData[angleIndex].second
                                            // The range is half-open, so a tap exactly on a
                                            // boundary belongs to the slice that starts there.
                                            // With ranges (-90, 18) and (18, 270), a tap straight
                                            // left gives atan2 = 180 and selects the second slice.
                                            // A tap up and to the left gives -135, shifted to 225,
                                            // which also selects the second slice.
                                            if (angle >= aStart && angle < aEnd) {
                                                // Tapping the slice that is already selected toggles
                                                // it off by setting -1. Tapping any other slice
                                                // selects it instead.
                                                selectedIndex.intValue =
                                                    if (selectedIndex.intValue == angleIndex) -1 else angleIndex
                                                break
                                            }
                                        }
                                    } else {
                                        // A tap inside the square Canvas but outside the circle,
                                        // such as in a corner, clears the selection.
                                        selectedIndex.intValue = -1
                                    }
                                }
                            },
                    ) {
                        val width = size.width
                        val height = size.height
                        // minOf keeps the pie circular if the Canvas is ever not square. With the
                        // fixed square size, this equals half the side, matching the hit-test
                        // radius.
                        val outerRadius = minOf(width, height) / 2f
                        val cx = width / 2f
                        val cy = height / 2f

                        // 绘制饼图扇区
                        var drawStartAngle = -90f
                        // Sweeps are computed again here with the same formula as anglesData, so
                        // the drawn slices line up with the tap ranges.
                        for (index in stats.indices) {
                            val item = stats[index]
                            val sweepAngle =
                                if (total > 0) (item.amount / total * 360f).toFloat() else 0f
                            // The eight colours repeat, so index 8 reuses the first colour and
                            // index 9 the second. The list and the centre label use the same
                            // modulo, so a slice and its row always share a colour.
                            val color = pieColors[index % pieColors.size]

                            // 选中的扇区绘制得更大
                            val arcRadius =
                                if (index == selectedIndex.intValue) outerRadius else outerRadius * 0.92f

                            // 根据动画进度决定是否展开
                            val animatedSweep = sweepAngle * animatedProgress

                            // With useCenter = true, the arc is closed through the centre and
                            // filled as a wedge. The selected slice's larger radius makes it stand
                            // out from the others.
                            drawArc(
                                color = color,
                                startAngle = drawStartAngle,
                                sweepAngle = animatedSweep,
                                useCenter = true,
                                topLeft = androidx.compose.ui.geometry.Offset(cx -
                                    arcRadius, cy - arcRadius),
                                size = androidx.compose.ui.geometry.Size(
                                    arcRadius * 2,
                                    arcRadius * 2
                                ),
                            )

                            // 绘制扇区边框
                            drawArc(
                                color = Color.White,
                                startAngle = drawStartAngle,
                                sweepAngle = animatedSweep,
                                useCenter = false,
                                topLeft = androidx.compose.ui.geometry.Offset(cx -
                                    arcRadius, cy - arcRadius),
                                size = androidx.compose.ui.geometry.Size(
                                    arcRadius * 2,
                                    arcRadius * 2
                                ),
                                style = Stroke(width = 3f),
                            )

                            // The start advances by the full sweep, not the animated one. During
                            // the animation each slice therefore grows from its final starting
                            // angle, and gaps close as progress reaches 1.
                            drawStartAngle += sweepAngle
                        }

                        // 绘制中心圆形
                        val centerRadius = outerRadius * 0.35f
                        // Drawn after all slices so it covers their centres with a translucent
                        // disc, giving a ring look. Its radius is 35 percent of the outer radius.
                        drawCircle(
                            color = Color.White.copy(alpha = 0.7f),
                            radius = centerRadius,
                            center = androidx.compose.ui.geometry.Offset(cx, cy),
                        )

                        // 绘制中心圆边框
                        drawCircle(
                            color = Color.White,
                            radius = centerRadius,
                            center = androidx.compose.ui.geometry.Offset(cx, cy),
                            style = Stroke(width = 4f),
                        )
                    }

                    // 中心数字（显示当前选中扇区的金额和占比）
                    if (selectedIndex.intValue >= 0 &&
                        selectedIndex.intValue < stats.size && total > 0
                    ) {
                        // The bounds check above protects this lookup when the list has shrunk
                        // without the index being reset. percent is the share on a 0-100 scale: 30
                        // of 100 formats as "30.0%".
                        val selectedItem = stats[selectedIndex.intValue]
                        val percent = selectedItem.amount / total * 100
                        // This box sits in the same centred box as the Canvas, so it overlays the
                        // middle of the pie on top of the drawn centre circle.
                        Box(
                            modifier = Modifier
                                .size(80.dp)
                                .clip(CircleShape)
                                .background(Color.White.copy(alpha = 0.95f)),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The amount and percentage are stacked and centred inside the disc.
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // The %.0f format rounds to a whole number, so 1234.56 shows as
                                // "1235" in the default locale. The text takes its colour from the
                                // slice it describes.
                                Text(
                                    text = String.format(Locale.getDefault(), "%.0f", selectedItem.amount),
                                    style = MaterialTheme.typography.titleMedium,
                                    fontWeight = FontWeight.Bold,
                                    color = pieColors[selectedIndex.intValue % pieColors.size],
                                )
                                // The %% writes a literal percent sign after the one-decimal
                                // value.
                                Text(
                                    text = String.format(Locale.getDefault(), "%.1f%%", percent),
                                    style = MaterialTheme.typography.bodySmall,
                                    color = AppColors.textSecondary,
                                )
                            }
                        }
                    }
                }

                // 类别列表（右侧，LazyColumn 优化）
                LazyColumn(
                    modifier = Modifier
                        .weight(0.8f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Rows are generated by index in the same order as the slices, which is what
                    // lets one selectedIndex refer to both.
                    items(stats.size) { index ->
                        val item = stats[index]
                        // The selected row gets a 15 percent alpha tint of its slice colour.
                        val isSelected = index == selectedIndex.intValue

                        // The order of the modifiers matters: the background and clickable come
                        // before the padding, so the tint and the touch area cover the padded
                        // space.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    if (isSelected) pieColors[index %
                                        pieColors.size].copy(alpha = 0.15f)
                                    else Color.Transparent,
                                    shape = MaterialTheme.shapes.small,
                                )
                                .clickable {
                                    // isSelected is captured when the row is composed. Clicking a
                                    // selected row clears the selection, and clicking any other
                                    // row selects it, which also enlarges its slice.
                                    selectedIndex.intValue = if (isSelected) -1 else index
                                }
                                .padding(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // 颜色标记
                            Box(
                                modifier = Modifier
                                    .size(12.dp)
                                    .clip(CircleShape)
                                    .background(pieColors[index %
                                        pieColors.size]),
                            )

                            // 类别名称
                            Text(
                                text = item.category,
                                style = MaterialTheme.typography.bodySmall,
                                color = AppColors.textPrimary,
                                modifier = Modifier.weight(1f),
                                maxLines = 1,
                            )

                            // 金额
                            Column(
                                horizontalAlignment = Alignment.End,
                            ) {
                                // List amounts show two decimals, while the centre label rounds to
                                // whole units.
                                Text(
                                    text = String.format(Locale.getDefault(), "%.2f", item.amount),
                                    style = MaterialTheme.typography.bodySmall,
                                    color = pieColors[index % pieColors.size],
                                    fontWeight = MaterialTheme.typography.bodySmall.fontWeight,
                                )
                            }
                        }
                    }
                }
            }
        }
    } else {
        // Shown when there are no categories or the total is not positive. The type toggle is not
        // in this branch.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Placeholder text in the secondary colour, centred in the available space.
            Text(
                text = "暂无数据",
                color = AppColors.textSecondary,
            )
        }
    }
}

package com.meldadex.ledger

import android.graphics.RenderNode
import android.os.Looper
import android.os.MessageQueue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.rules.TestRule
import org.junit.runners.model.Statement

/** Local midnight [daysAgo] days before today. */
fun daysAgo(daysAgo: Int): Long = com.meldadex.ledger.home.day(-daysAgo, hour = 0)

fun day(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(millis)

/** In an open Material3 date picker dialog: types the day of [millis] in its text-input mode and confirms (确定). */
fun ComposeTestRule.pickDate(millis: Long) {
    onNodeWithContentDescription("Switch to text input mode").performClick()
    onNode(hasSetTextAction() and hasAnyAncestor(isDialog()))
        .performTextReplacement(SimpleDateFormat("MMddyyyy", Locale.US).format(millis))
    onNodeWithText("确定").performClick()
}

/**
 * Robolectric never draws a Compose dialog window sized to its content, while Compose waits for a
 * draw pass to finish a relayout that a text field in such a dialog asks for (AlertDialog with an
 * OutlinedTextField): the test would never see the app idle. As a rule (inside FreshApp), this
 * draws such a window whenever the main thread runs out of work.
 */
val DrawDialogs = drawWindows { (it.layoutParams as? WindowManager.LayoutParams)?.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION }

/** As [DrawDialogs], for the windows that [which] picks. */
fun drawWindows(which: (View) -> Boolean) = TestRule { base, _ ->
    object : Statement() {
        override fun evaluate() {
            val queue = Looper.getMainLooper().queue
            val drawDirty = MessageQueue.IdleHandler {
                windows().filter { which(it) && it.width > 0 && it.height > 0 && dirty(it) }
                    .forEach { view ->
                        // A recording canvas, as a device's, also draws compose's graphics layers (a list's leaving row).
                        RenderNode("window").apply { setPosition(0, 0, view.width, view.height) }.run { view.draw(beginRecording()); endRecording() }
                    }
                true
            }
            queue.addIdleHandler(drawDirty)
            try { base.evaluate() } finally { queue.removeIdleHandler(drawDirty) }
        }
    }
}

private fun dirty(view: View): Boolean = composeRoots(view).any { it.hasPendingMeasureOrLayout }

/** The compose views in [view]'s tree. */
fun composeRoots(view: View): List<ViewRootForTest> = if (view is ViewRootForTest) listOf(view)
    else (0 until ((view as? ViewGroup)?.childCount ?: 0)).flatMap { composeRoots((view as ViewGroup).getChildAt(it)) }

/** The root view of every window, the activity's first and the topmost last. */
fun windows(): List<View> {
    val type = Class.forName("android.view.WindowManagerGlobal")
    val global = type.getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    return (type.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toList()
}

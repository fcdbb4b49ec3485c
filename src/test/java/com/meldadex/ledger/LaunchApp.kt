package com.meldadex.ledger

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.toSize
import androidx.test.core.app.ApplicationProvider
import com.meldadex.ledger.data.ApiClient
import com.meldadex.ledger.data.MemberStore
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess
import ledgerstub.StubServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/**
 * Starts the app in Robolectric (the host) as Android does, without a compose test rule: the app's
 * coroutines resume on the main looper, Room and the network work on their own threads. Prints each
 * screen's texts and saves it as target/app/<n>.png. -Dapp.clicks="同意,记一笔,金额=12,保存" clicks
 * those texts (or content descriptions) in turn; label=text types the text into the field with that
 * label, and label=code:<phone> the code that the stand-in last sent to that phone. -Dapp.day=8
 * starts as a user 8 days after the first start; the token @reopen closes the app and opens it again
 * with its data and settings kept. Each activity that the app starts is printed, and the run ends
 * when the app's activity finishes.
 * Not a *Test class, so `mvn test` skips it; run it with `mvn -q test-compile exec:exec@app`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h640dp-xhdpi")
class LaunchApp {
    /** With no compose test rule to lay it out, the activity's window is drawn as the dialogs are. */
    @get:Rule
    val draw = drawWindows { true }

    private var toasts = 0

    @Test
    fun run() {
        System.getProperty("app.day").orEmpty().toLongOrNull()?.let { day ->
            MemberStore.getInstance(ApplicationProvider.getApplicationContext()).prefs.edit()
                .putLong("first_open_time", System.currentTimeMillis() - day * 86_400_000L).apply()
        }
        // Frames come as the clock moves, so an endless animation (a spinner) does not hold the host.
        ShadowChoreographer.setPaused(true)
        var app = Robolectric.buildActivity(MainActivity::class.java).setup()
        val clicks = System.getProperty("app.clicks", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
        if (!show(app.get(), 0, "start")) return
        clicks.forEachIndexed { i, label ->
            val (target, text) = label.split('=', limit = 2).let { it[0] to it.getOrNull(1) }
            if (label == "@reopen") {
                app.pause().stop().destroy()
                app = Robolectric.buildActivity(MainActivity::class.java).setup()
            } else if (text != null) {
                val field = reveal(target) { SemanticsActions.SetText in it.config }
                field.config[SemanticsActions.SetText].action!!(AnnotatedString(if (text.startsWith("code:")) smsCode(text.substring(5)) else text))
            } else {
                val node = reveal(target) { true }
                // A label without a click of its own (启用分摊) clicks the switch beside it.
                val clickable = if (SemanticsActions.OnClick in node.config) node
                    else node.parent!!.children.first { SemanticsProperties.ToggleableState in it.config }
                clickable.config[SemanticsActions.OnClick].action!!()
            }
            if (!show(app.get(), i + 1, when {
                label == "@reopen" -> "after opening the app again"
                text != null -> "after typing '$text' into '$target'"
                else -> "after clicking '$label'"
            })) return
        }
    }

    /** Every window's nodes, the topmost window's (an open dialog's) first, each in tree order. */
    private fun nodes(): List<SemanticsNode> {
        fun tree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { tree(it) }
        return windows().reversed().flatMap { composeRoots(it) }.flatMap { tree(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
        config.getOrNull(SemanticsProperties.EditableText)?.text == text ||
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)

    /**
     * The first node that shows [text] and passes [where], scrolled into view: when none is on the
     * screen yet, each scrolling container (a lazy list too) scrolls on page by page until it shows.
     */
    private fun reveal(text: String, where: (SemanticsNode) -> Boolean): SemanticsNode {
        fun find() = nodes().firstOrNull { it.shows(text) && where(it) }
        val node = find() ?: nodes().filter { SemanticsActions.ScrollBy in it.config }.firstNotNullOfOrNull { box ->
            val vertical = SemanticsProperties.VerticalScrollAxisRange in box.config
            val range = box.config[if (vertical) SemanticsProperties.VerticalScrollAxisRange else SemanticsProperties.HorizontalScrollAxisRange]
            var found: SemanticsNode? = null
            var at = -1f
            while (found == null && range.value() < range.maxValue() && range.value() != at) {
                at = range.value()
                val page = if (vertical) box.size.height.toFloat() else box.size.width.toFloat()
                box.config[SemanticsActions.ScrollBy].action!!(if (vertical) 0f else page, if (vertical) page else 0f)
                settle()
                found = find()
            }
            found
        } ?: error("nothing shows '$text'")
        generateSequence(node.parent) { it.parent }.firstOrNull { SemanticsActions.ScrollBy in it.config }?.let { box ->
            val bounds = Rect(node.positionInRoot, node.size.toSize())
            val view = box.boundsInRoot
            fun delta(low: Float, high: Float, from: Float, to: Float) = if (low < from) low - from else if (high > to) high - to else 0f
            val x = delta(bounds.left, bounds.right, view.left, view.right)
            val y = delta(bounds.top, bounds.bottom, view.top, view.bottom)
            if (x != 0f || y != 0f) { box.config[SemanticsActions.ScrollBy].action!!(x, y); settle() }
        }
        return find() ?: node
    }

    /** An intent's action, data and extras; a nested intent (a chooser's) in brackets. */
    private fun describe(intent: Intent): String = listOfNotNull(intent.action, intent.dataString, intent.type).joinToString(" ") +
        intent.extras?.let { extras -> extras.keySet().sorted().joinToString("") { key ->
            @Suppress("DEPRECATION") val value = extras.get(key)
            " $key=" + if (value is Intent) "[${describe(value)}]" else "'$value'"
        } }.orEmpty()

    /** The code the stand-in last sent to [phone]; Main's server lies outside Robolectric's class loader. */
    private fun smsCode(phone: String): String {
        val server = System.getProperties()["app.server"]!!
        return server.javaClass.getMethod("smsCode", String::class.java).invoke(server, phone) as String
    }

    /**
     * Lets background requests (announcements, sync) answer and the main looper run the app's time
     * in steps of 1 s, until two steps leave the screen as it was (at least 3 s, at most 15 s).
     */
    private fun settle() {
        var last: String? = null
        var same = 0
        for (step in 1..15) {
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val now = screen()
            same = if (now == last) same + 1 else 0
            if (same == 2) return
            last = now
        }
    }

    /** The texts of every window, indented by depth, with the state of the controls. */
    private fun screen(): String = buildString {
        fun print(node: SemanticsNode, depth: Int) {
            val c = node.config
            val words = c.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(c.getOrNull(SemanticsProperties.EditableText)?.let { "= '$it'" }) +
                c.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "($it)" } +
                listOfNotNull(
                    "[selected]".takeIf { c.getOrNull(SemanticsProperties.Selected) == true },
                    c.getOrNull(SemanticsProperties.ToggleableState)?.let { if (it == ToggleableState.On) "[on]" else "[off]" },
                    "[disabled]".takeIf { SemanticsProperties.Disabled in c }
                )
            if (words.isNotEmpty()) appendLine("  ".repeat(depth) + words.joinToString(" "))
            node.children.forEach { print(it, depth + 1) }
        }
        windows().flatMap { composeRoots(it) }.forEach { print(it.semanticsOwner.rootSemanticsNode, 0) }
    }

    /** Prints the screen, new toasts and started activities, and saves the PNG; false once the app's activity finished. */
    private fun show(activity: Activity, n: Int, what: String): Boolean {
        settle()
        val open = !activity.isFinishing
        if (open) print("== screen $n ($what)\n" + screen())
        if (ShadowToast.shownToastCount() > toasts) println("== toast: " + ShadowToast.getTextOfLatestToast())
        toasts = ShadowToast.shownToastCount()
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        generateSequence { started.nextStartedActivity }.forEach { println("== started: " + describe(it)) }
        if (!open) return false.also { println("== the app's activity finished ($what): the run ends here") }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/app/$n.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== saved ${file.path}")
        return true
    }
}

/** The program's own start: the stand-in server on a free local port, then LaunchApp through JUnit. */
object Main {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        if (args.isNotEmpty()) System.setProperty("app.clicks", args.joinToString(","))
        val server = StubServer.start(0)
        System.getProperties()["app.server"] = server
        System.setProperty(ApiClient.BASE_PROPERTY, server.baseUrl())
        println("== stand-in server at ${server.baseUrl()}")
        val result = JUnitCore.runClasses(LaunchApp::class.java)
        result.failures.forEach { println(it.trace) }
        server.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

package com.meldadex.ledger

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import com.meldadex.ledger.data.ApiClient
import java.io.File
import kotlin.system.exitProcess
import ledgerstub.StubServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app in Robolectric (the host), prints each screen's semantics tree and saves
 * it as target/app/<n>.png. -Dapp.clicks="同意,记一笔,金额=12,保存" clicks those texts (or content
 * descriptions) in turn; label=text types the text into the field with that label.
 * Not a *Test class, so `mvn test` skips it; run it with `mvn -q test-compile exec:exec@app`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h640dp-xhdpi")
class LaunchApp {
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun run() {
        val clicks = System.getProperty("app.clicks", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
        show(0, "start")
        clicks.forEachIndexed { i, label ->
            val (target, text) = label.split('=', limit = 2).let { it[0] to it.getOrNull(1) }
            if (text != null) app.onNode(hasSetTextAction() and hasText(target)).performTextReplacement(text)
            else app.onAllNodes(hasText(target) or hasContentDescription(target)).onFirst().performClick()
            show(i + 1, if (text != null) "after typing '$text' into '$target'" else "after clicking '$label'")
        }
    }

    private fun show(n: Int, what: String) {
        // Let background requests (announcements, sync) answer and the screen's delays run out.
        repeat(3) { Thread.sleep(500); app.mainClock.advanceTimeBy(500); app.waitForIdle() }
        println("== screen $n ($what)\n" + app.onAllNodes(isRoot()).printToString(maxDepth = 30))
        val view = app.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        app.runOnUiThread { view.draw(Canvas(bitmap)) }
        val file = File("target/app/$n.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== saved ${file.path}")
    }
}

/** The program's own start: the stand-in server on a free local port, then LaunchApp through JUnit. */
object Main {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        if (args.isNotEmpty()) System.setProperty("app.clicks", args.joinToString(","))
        val server = StubServer.start(0)
        System.setProperty(ApiClient.BASE_PROPERTY, server.baseUrl())
        println("== stand-in server at ${server.baseUrl()}")
        val result = JUnitCore.runClasses(LaunchApp::class.java)
        result.failures.forEach { println(it.trace) }
        server.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

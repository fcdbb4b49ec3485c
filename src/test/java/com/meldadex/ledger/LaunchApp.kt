package com.meldadex.ledger

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import java.io.File
import kotlin.system.exitProcess
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app in Robolectric (the host), prints each screen's semantics tree and saves
 * it as target/app/<n>.png. -Dapp.clicks="Click me,Open detail" clicks those texts in turn.
 * Not a *Test class, so `mvn test` skips it; run it with `mvn -q test-compile exec:exec@app`
 * (see Main below) or `mvn -q test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun run() {
        val clicks = System.getProperty("app.clicks", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
        show(0, "start")
        clicks.forEachIndexed { i, label ->
            app.onNodeWithText(label).performClick()
            show(i + 1, "after clicking '$label'")
        }
    }

    private fun show(n: Int, what: String) {
        app.waitForIdle()
        println("== screen $n ($what)\n" + app.onRoot().printToString(maxDepth = 20))
        val view = app.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        app.runOnUiThread { view.draw(Canvas(bitmap)) }
        val file = File("target/app/$n.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== saved ${file.path}")
    }
}

/** The program's own start: boots Robolectric through JUnit and runs LaunchApp. */
object Main {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        if (args.isNotEmpty()) System.setProperty("app.clicks", args.joinToString(","))
        val result = JUnitCore.runClasses(LaunchApp::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

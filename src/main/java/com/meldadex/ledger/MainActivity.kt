/*
 * Starts the app's single Compose screen: the activity draws edge to edge and sets the root
 * content, which wraps the main screen in a light theme with fixed colors.
 */
package com.meldadex.ledger

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import com.meldadex.ledger.ui.MainScreen
import com.meldadex.ledger.ui.theme.MeldadexTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            MeldadexApp()
        }
    }
}

/** The app's root: the theme around [MainScreen] (compiled form: ComposableSingletons.LAMBDA_2). */
@Composable
fun MeldadexApp() {
    // Light mode and static colors are forced whatever the system setting.
    MeldadexTheme(darkTheme = false, dynamicColor = false) { MainScreen() }
}

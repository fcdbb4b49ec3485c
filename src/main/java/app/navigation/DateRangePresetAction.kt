@file:JvmName("DateRangePresetAction")

package app.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/**
 * The app's navigation host. It starts on home; NavGraphLambda kind 0 registers every route with
 * its transitions. The builder is kept per controller, so the graph is built once.
 */
@Composable
fun MeldadexNavGraph(navController: NavHostController, modifier: Modifier) {
    NavHost(
        navController = navController,
        startDestination = HomeDestination.instance.route,
        modifier = modifier,
        builder = remember(navController) { NavGraphLambda(navController, 0) }
    )
}

// A new screen slides in from the right while the one below slides out to the left; going back
// reverses both.
fun enterTransition(): EnterTransition =
    slideInHorizontally(animationSpec = tween(300), initialOffsetX = { it }) + fadeIn(tween(300))

fun exitTransition(): ExitTransition =
    slideOutHorizontally(animationSpec = tween(300), targetOffsetX = { -it }) + fadeOut(tween(300))

fun popEnterTransition(): EnterTransition =
    slideInHorizontally(animationSpec = tween(300), initialOffsetX = { -it }) + fadeIn(tween(300))

fun popExitTransition(): ExitTransition =
    slideOutHorizontally(animationSpec = tween(300), targetOffsetX = { it }) + fadeOut(tween(300))

// The bottom bar tabs only cross-fade.
fun tabEnterTransition(): EnterTransition = fadeIn(tween(200))

fun tabExitTransition(): ExitTransition = fadeOut(tween(200))

package com.meldadex.ledger.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.PieChart
import androidx.compose.ui.graphics.vector.ImageVector
import app.navigation.BottomNavItem
import app.navigation.HomeDestination
import app.navigation.ProfileDestination
import app.navigation.StatsDestination

/**
 * The bottom bar tabs: home, statistics and profile. Each takes its route and title from its
 * destination; the outlined icon shows while unselected and the destination's filled one while
 * selected.
 */
sealed class Screen(destination: BottomNavItem, icon: ImageVector) :
    BottomNavItem(destination.route, destination.title, icon) {
    val iconFilled: ImageVector = destination.icon

    object Home : Screen(HomeDestination.instance, Icons.Outlined.Home)
    object Stats : Screen(StatsDestination.instance, Icons.Outlined.PieChart)
    object Profile : Screen(ProfileDestination.instance, Icons.Outlined.Person)
}

/*
 * Holds the shared home navigation entry: the argument-free route home, an escaped title string
 * and the default Home icon, all passed up to BottomNavItem.
 */
package app.navigation;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.HomeKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class HomeDestination extends BottomNavItem {
    public static final HomeDestination instance = new HomeDestination(
            "home",
            "\u8bb0\u8d26",
            HomeKt.getHome(Icons.INSTANCE.getDefault()));

    public HomeDestination(String route, String title, ImageVector icon) {
        super(route, title, icon);
    }
}

package app.navigation;

import androidx.compose.ui.graphics.vector.ImageVector;

/** A navigation destination: its route, the title shown for it and its icon. */
public abstract class BottomNavItem {

    public final String route;
    public final String title;
    public final ImageVector icon;

    public BottomNavItem(String route, String title, ImageVector icon) {
        this.route = route;
        this.title = title;
        this.icon = icon;
    }
}

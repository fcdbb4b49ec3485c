/*
 * Defines the profile tab as one shared BottomNavItem, with the route "profile" and the filled
 * person icon.
 */
package app.navigation;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PersonKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/** The profile tab. */
public final class ProfileDestination extends BottomNavItem {
    /**
     * There is one shared instance, built when the class is first loaded. Its title is written as
     * Unicode escapes.
     */
    public static final ProfileDestination instance = new ProfileDestination(
            "profile",
            "\u6211\u7684",
            PersonKt.getPerson(Icons.Filled.INSTANCE));

    public ProfileDestination(String route, String title, ImageVector icon) {
        super(route, title, icon);
    }
}

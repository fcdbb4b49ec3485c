/*
 * Holds the shared add-transaction navigation entry: a route pattern with an optional type query
 * argument, an escaped title string and the default Add icon, all handed to BottomNavItem.
 */
package app.navigation;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class AddTransactionDestination extends BottomNavItem {
    public static final AddTransactionDestination instance = new AddTransactionDestination(
            "add_transaction?type={type}",
            "\u8bb0\u4e00\u7b14",
            AddKt.getAdd(Icons.INSTANCE.getDefault()));

    public AddTransactionDestination(String route, String title, ImageVector icon) {
        super(route, title, icon);
    }
}

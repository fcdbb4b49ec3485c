/*
 * Holds the shared edit-transaction navigation entry: a route with a transactionId path argument
 * and an optional from query argument, an escaped title string, and the same default Add icon.
 */
package app.navigation;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class EditTransactionDestination extends BottomNavItem {
    public static final EditTransactionDestination instance = new EditTransactionDestination(
            "edit_transaction/{transactionId}?from={from}",
            "\u7f16\u8f91",
            AddKt.getAdd(Icons.INSTANCE.getDefault()));

    public EditTransactionDestination(String route, String title, ImageVector icon) {
        super(route, title, icon);
    }
}

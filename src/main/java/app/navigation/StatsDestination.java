/*
 * Defines the statistics bottom-bar destination as one shared instance with its route, title and
 * filled pie-chart icon, all passed unchanged to BottomNavItem.
 */
package app.navigation;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PieChartKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/** The statistics tab. */
public final class StatsDestination extends BottomNavItem {
    /**
     * Screen.Stats reads this instance for its route, title and selected icon.
     */
    public static final StatsDestination instance = new StatsDestination(
            "stats",
            "\u7edf\u8ba1",
            PieChartKt.getPieChart(Icons.Filled.INSTANCE));

    public StatsDestination(String route, String title, ImageVector icon) {
        super(route, title, icon);
    }
}

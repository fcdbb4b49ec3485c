package app.navigation;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PieChartKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/** The statistics tab. */
public final class SettingsDestination extends BottomNavItem {
    public static final SettingsDestination instance = new SettingsDestination(
            "stats",
            "\u7edf\u8ba1",
            PieChartKt.getPieChart(Icons.Filled.INSTANCE));

    public SettingsDestination(String route, String title, ImageVector icon) {
        super(route, title, icon);
    }
}

package app.navigation;

/**
 * Abstract base destination for bottom navigation items.
 */
public abstract class BaseDestination extends BottomNavItem {

    public static final int DEFAULT_INDEX = 0;

    protected BaseDestination() {
        // Subclasses pass null for route, title and icon.
        super(null, null, null);
    }
}

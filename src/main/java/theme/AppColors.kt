/*
 * Holds the app's fixed palette as ARGB constants. Most properties are aliases that read one of a
 * few base colours: textColor, titleColor and headerText, for example, all equal onSurface. The
 * theme's light scheme takes primary, secondary, background, surface, onSurface and error from
 * here.
 */
package theme

import androidx.compose.ui.graphics.Color

/** The app's colours: one holder for every screen. Java reads the plain getters named by @get:JvmName. */
object AppColors {
    @get:JvmName("getPrimary") val primary = Color(0xFF4A6CF7)
    val secondary = Color(0xFF7B8FF9)
    val accent = Color(0xFFFF8A3D)
    /**
     * An alias reads a property declared above it, and the object's properties are initialised in
     * declaration order, so keep each alias below the colour it copies.
     */
    val accentColor = accent
    @get:JvmName("getBackground") val background = Color(0xFFF5F6FA)
    @get:JvmName("getBackgroundColor") val backgroundColor = background
    val surface = Color(0xFFFFFFFF)
    val onSurface = Color(0xFF1C1C1E)
    val card = surface
    val cardBackground = surface
    @get:JvmName("getButtonContainer") val buttonContainer = primary
    @get:JvmName("getTopBarContainer") val topBarContainer = surface
    @get:JvmName("getTopBarContentColor") val topBarContentColor = onSurface
    val textPrimary = onSurface
    @get:JvmName("getTextColor") val textColor = textPrimary
    @get:JvmName("getTitleColor") val titleColor = textPrimary
    val headerText = textPrimary
    val heading = textPrimary
    val valueColor = textPrimary
    val bodyText = Color(0xFF3A3A3C)
    val body = bodyText
    val textSecondary = Color(0xFF6E6E73)
    val secondaryText = textSecondary
    val labelColor = textSecondary
    @get:JvmName("getIconTint") val iconTint = textSecondary
    val hintColor = Color(0xFFA1A1A6)
    val outline = Color(0xFFD1D1D6)
    val border = outline
    val error = Color(0xFFE53935)
    val expenseColor = error
    val incomeColor = Color(0xFF2E7D32)
}

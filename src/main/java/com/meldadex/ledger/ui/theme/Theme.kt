/*
 * Chooses the colour scheme and wraps the content in MaterialTheme. With dynamic colour asked for
 * on Android 12 (API 31, S) or later, the scheme comes from the system wallpaper colours.
 * Otherwise dark mode sets only primary and secondary from AppColors, and light mode sets six of
 * its colours.
 */
package com.meldadex.ledger.ui.theme

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import theme.AppColors

/** The app's Material theme over the colours of [AppColors]. */
@Composable
fun MeldadexTheme(darkTheme: Boolean, dynamicColor: Boolean, content: @Composable () -> Unit) {
    val colorScheme = when {
        // Both conditions must hold: on an older device dynamicColor is ignored and darkTheme
        // alone picks one of the two fixed schemes below.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            if (darkTheme) dynamicDarkColorScheme(LocalContext.current) else dynamicLightColorScheme(LocalContext.current)
        darkTheme -> darkColorScheme(primary = AppColors.primary, secondary = AppColors.secondary)
        else -> lightColorScheme(
            primary = AppColors.primary,
            secondary = AppColors.secondary,
            background = AppColors.background,
            surface = AppColors.surface,
            onSurface = AppColors.onSurface,
            error = AppColors.error
        )
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}

/*
 * Draws a full-screen black scrim at 30% alpha while visible and calls onDismiss when it is
 * tapped; when not visible it draws nothing, so taps reach the content below.
 */
package dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** While visible, dims the screen behind the add button's options; a tap on it dismisses. */
@Composable
fun FabOptionsOverlay(visible: Boolean, onDismiss: () -> Unit) {
    if (visible) {
        // The remembered interaction source with a null indication gives the click no ripple, so
        // the scrim does not flash on a tap.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.3f))
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onDismiss)
        )
    }
}

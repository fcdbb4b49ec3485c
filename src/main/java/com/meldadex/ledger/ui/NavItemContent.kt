/*
 * Draws one bottom navigation entry as an icon above its title, centred in a column that fills the
 * available height. The icon and the label read the same tint state, so changing that one colour
 * recolours both. The title also serves as the icon's content description for accessibility.
 */
package com.meldadex.ledger.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.BottomNavItem

@Composable
fun NavItemContent(
    navItem: BottomNavItem,
    tintColor: State<Color>
) {
    // The column fills the height inside 6 dp vertical padding, and Arrangement.Center splits the
    // remaining space evenly above and below the icon and label.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(horizontal = 0.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = navItem.icon,
            contentDescription = navItem.title,
            modifier = Modifier.size(24.dp),
            tint = tintColor.value
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = navItem.title,
            color = tintColor.value,
            fontSize = 10.sp,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

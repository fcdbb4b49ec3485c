package com.meldadex.ledger.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import com.meldadex.ledger.data.Announcement
import com.meldadex.ledger.ui.components.AnnouncementDialogContent

/** One announcement in a dialog; its button and a dismiss both call onDismiss. */
@Composable
fun AnnouncementDialog(announcement: Announcement, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        AnnouncementDialogContent(announcement, onConfirm = onDismiss)
    }
}

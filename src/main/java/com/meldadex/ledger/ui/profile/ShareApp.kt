package com.meldadex.ledger.ui.profile

import android.content.Context
import com.meldadex.ledger.ui.ActivityAction

/** Opens the system share sheet with the app's recommendation text (ActivityAction kind 1). */
fun shareApp(context: Context) {
    ActivityAction(context, 1).invoke()
}

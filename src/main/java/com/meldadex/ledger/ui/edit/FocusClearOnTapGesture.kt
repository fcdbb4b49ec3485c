/*
 * A suspend function object that runs tap detection in the given pointer scope and hands every tap
 * to ClearFocusOnTap, built on the supplied focus manager.
 */
package com.meldadex.ledger.ui.edit

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope
import com.meldadex.ledger.ui.add.ClearFocusOnTap

/** 点按时清除焦点 */
class FocusClearOnTapGesture(
    private val focusManager: FocusManager
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // detectTapGestures keeps suspending while it listens, so this call does not return until
        // its coroutine is cancelled.
        scope.detectTapGestures(onTap = ClearFocusOnTap(focusManager, 1))
    }
}

/*
 * Renders a TextButton whose click handler is an AddCategoryAction built from the captured
 * category list, three callbacks and three MutableState holders. The handler is cached in the
 * composer and rebuilt only when the list instance or one of the callbacks changes. The button
 * label comes from AddCategoryDialogLabels.confirmButtonLabel.
 */
package com.meldadex.ledger.ui.components;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CategoryDropdownButtonContent implements Function2 {
    private final MutableState inputState;
    private final MutableState selectionState;
    private final MutableState menuState;
    private final List categories;
    private final Function1 onSelect;
    private final Function0 onDismiss;
    private final Function1 onTextChange;

    public CategoryDropdownButtonContent(List categories, Function1 onSelect,
            Function1 onTextChange, Function0 onDismiss, MutableState inputState,
            MutableState menuState, MutableState selectionState) {
        this.inputState = inputState;
        this.menuState = menuState;
        this.selectionState = selectionState;
        this.categories = categories;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onTextChange = onTextChange;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int flags = ((Number) p2).intValue();
        // When the low two bits of the flags equal 2 and the composer allows skipping, the earlier
        // output is reused and nothing below runs.
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1977608076, flags, -1, "com.meldadex.ledger.ui.components.CategoryDropdown.<anonymous> (CategoryDropdown.kt:216)");
            }

            composer.startReplaceGroup(1305639051);
            // The single | (instead of ||) makes every changed call run on each pass, which keeps
            // the composer's slot reads in the same order. changedInstance compares the list by
            // reference. The three MutableState fields are not keys, so swapping only a state
            // object keeps the old handler.
            boolean changed = composer.changedInstance(this.categories) | composer.changed(this.onSelect) | composer.changed(this.onTextChange) | composer.changed(this.onDismiss);
            Object remembered = composer.rememberedValue();
            // Empty marks the first composition, when nothing has been remembered yet, so the
            // handler is built then even if no key changed.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new AddCategoryAction(
                        this.categories, this.onSelect, this.onTextChange,
                        this.onDismiss, this.inputState, this.menuState,
                        this.selectionState);
                composer.updateRememberedValue(remembered);
            }

            composer.endReplaceGroup();
            ButtonKt.TextButton((Function0) remembered, null, false, null, null, null, null, null, null, (Function3) AddCategoryDialogLabels.confirmButtonLabel, composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }

}

/*
 * Draws the body of a date-picker dialog inside its ColumnScope content slot: a Material3
 * DatePicker bound to the DatePickerState held here. Both kinds render the same picker, and kind
 * changes only the trace key and label recorded while a composition trace is active. The user's
 * choice is written into the shared state object, so whoever reads datePickerState afterwards,
 * such as a confirm action, sees it.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DatePickerContent implements Function3 {
    public final int kind;
    public final DatePickerState datePickerState;

    public DatePickerContent(DatePickerState datePickerState, int kind) {
        this.kind = kind;
        this.datePickerState = datePickerState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Skips the group only when bit 0 of changed is clear, bit 4 is set and the
                // composer allows skipping. For example, changed = 16 gives 16 & 17 = 16 and
                // skips, while 17 or 0 redraws.
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Tracing calls run only while a composition trace is active; the start and
                    // end bracket the picker call.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1108511386, changed, -1, "com.meldadex.ledger.ui.profile.ExportScreen.<anonymous>.<anonymous>.<anonymous> (ExportScreen.kt:348)");
                    }
                    // The selection lives in datePickerState, which this object holds but does not
                    // create, so it outlasts recompositions of this body.
                    DatePickerKt.DatePicker(this.datePickerState, null, null, null, null, false, null, composer, 0, 126);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Same skip rule as kind 0; only the trace key and label differ below.
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(94987389, changed, -1, "com.meldadex.ledger.ui.profile.ExportScreen.<anonymous>.<anonymous>.<anonymous> (ExportScreen.kt:318)");
                    }
                    DatePickerKt.DatePicker(this.datePickerState, null, null, null, null, false, null, composer, 0, 126);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Confirm handler for a date-picker dialog. It reads the day chosen in datePickerState and,
 * depending on kind, stores it in selectedDate using LedgerExporter's start-of-day or end-of-day
 * conversion. It may then rewrite limitDate, and in every case it clears showDialog. selectedDate
 * and limitDate are shared with the UI that reads them, so one confirm updates both bounds
 * together.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DatePickerAction implements Function0 {
    /**
     * 0 selects the start-bound branch in invoke; every other value, not just 1, takes the
     * end-bound branch.
     */
    public final int kind;
    public final DatePickerState datePickerState;
    /**
     * Read back as a Number right after it is written, so it must hold a numeric epoch value.
     */
    public final MutableState selectedDate;
    public final MutableState limitDate;
    public final MutableState showDialog;

    public DatePickerAction(DatePickerState datePickerState, MutableState selectedDate, MutableState limitDate, MutableState showDialog, int kind) {
        this.kind = kind;
        this.datePickerState = datePickerState;
        this.selectedDate = selectedDate;
        this.limitDate = limitDate;
        this.showDialog = showDialog;
    }

    @Override
    public final Object invoke() {
        // Kind 0 picks the start of the range, any other kind picks its end;
        // the opposite bound is moved along when the range would become inverted.
        switch (this.kind) {
            case 0: {
                Long selectedMillis = this.datePickerState.getSelectedDateMillis();
                // A null selection, as when nothing was picked, changes neither bound, but the
                // dialog still closes below.
                if (selectedMillis != null) {
                    this.selectedDate.setValue(LedgerExporter.startOfDay(selectedMillis));
                    // The comparison reads selectedDate back after the write, so it uses the value
                    // LedgerExporter.startOfDay returned rather than the raw picked millis.
                    if (((Number) this.selectedDate.getValue()).longValue() > LedgerExporter.limitStartMillis(this.limitDate)) {
                        this.limitDate.setValue(LedgerExporter.endOfDay(selectedMillis));
                    }
                }
                // Runs whether or not a day was picked, so confirming always dismisses the dialog.
                this.showDialog.setValue(false);
                return Unit.INSTANCE;
            }
            default: {
                Long selectedMillis = this.datePickerState.getSelectedDateMillis();
                if (selectedMillis != null) {
                    this.selectedDate.setValue(LedgerExporter.endOfDay(selectedMillis));
                    if (((Number) this.selectedDate.getValue()).longValue() < LedgerExporter.limitEndMillis(this.limitDate)) {
                        this.limitDate.setValue(LedgerExporter.startOfDay(selectedMillis));
                    }
                }
                this.showDialog.setValue(false);
                return Unit.INSTANCE;
            }
        }
    }
}

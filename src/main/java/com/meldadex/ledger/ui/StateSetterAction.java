/*
 * A parameterless callback bound to one MutableState, where kind chooses what is written. Kinds 0
 * to 10 and 15 to 26 store a fixed Boolean, 11 to 14 move a Calendar one month back or forward, 27
 * and 28 toggle a RangeEdge selection, and any other kind flips a Boolean. The type the state
 * holds must match the kind, since each branch casts or stores without checks.
 */
package com.meldadex.ledger.ui;

import androidx.compose.runtime.MutableState;

import com.meldadex.ledger.ui.home.HomeScreenComposables;
import com.meldadex.ledger.ui.home.RangeEdge;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetterAction implements Function0<Unit> {
    public final int kind;
    public final MutableState state;

    public StateSetterAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                // The Calendar is cloned before add so the state receives a new object. Changing
                // the held instance in place would leave the stored value equal to itself, and
                // observers would see no update.
                Calendar cal = (Calendar) ((Calendar) state.getValue()).clone();
                // Calendar.add clamps the day to the target month's length, so day 31 becomes day
                // 30 when the previous month has 30 days. Going back from the first month of the
                // year wraps to December of the prior year.
                cal.add(Calendar.MONTH, -1);
                state.setValue(cal);
                return Unit.INSTANCE;
            case 12:
                Calendar cal2 = (Calendar) ((Calendar) state.getValue()).clone();
                cal2.add(Calendar.MONTH, 1);
                state.setValue(cal2);
                return Unit.INSTANCE;
            // Kinds 13 and 14 repeat 11 and 12.
            case 13:
                Calendar cal3 = (Calendar) ((Calendar) state.getValue()).clone();
                cal3.add(Calendar.MONTH, -1);
                state.setValue(cal3);
                return Unit.INSTANCE;
            case 14:
                Calendar cal4 = (Calendar) ((Calendar) state.getValue()).clone();
                cal4.add(Calendar.MONTH, 1);
                state.setValue(cal4);
                return Unit.INSTANCE;
            case 15:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 24:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 26:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                // Toggles the START edge. If START is held the state becomes null, and otherwise
                // START replaces whatever was held, END or null.
                state.setValue(state.getValue() == RangeEdge.START ? null : RangeEdge.START);
                return Unit.INSTANCE;
            case 28:
                // The same toggle for END, so the state holds at most one edge at a time.
                state.setValue(state.getValue() == RangeEdge.END ? null : RangeEdge.END);
                return Unit.INSTANCE;
            default:
                // unboxStateBoolean reads the current Boolean and its negation is stored back, so
                // repeated calls alternate between true and false.
                state.setValue(Boolean.valueOf(!HomeScreenComposables.unboxStateBoolean(state)));
                return Unit.INSTANCE;
        }
    }
}

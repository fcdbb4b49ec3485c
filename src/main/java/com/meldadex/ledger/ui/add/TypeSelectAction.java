/*
 * Click handler that reports a fixed transaction type string to the captured callback. Phases 0,
 * 2, 5 and 7 send "INCOME", while phases 1, 3, 4, 6 and any other value send "EXPENSE". The phase
 * is all that tells instances apart, so each button must be built with the phase for the type it
 * stands for.
 */
package com.meldadex.ledger.ui.add;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TypeSelectAction implements Function0 {
    public final int $phase;
    /**
     * Receives only the literal "INCOME" or "EXPENSE"; its return value is discarded and Unit is
     * returned.
     */
    public final Function1 $onTypeSelected;

    public TypeSelectAction(Function1 onTypeSelected, int phase) {
        this.$phase = phase;
        this.$onTypeSelected = onTypeSelected;
    }

    @Override
    public final Object invoke() {
        switch ($phase) {
            case 0:
                $onTypeSelected.invoke("INCOME");
                return Unit.INSTANCE;
            case 1:
                $onTypeSelected.invoke("EXPENSE");
                return Unit.INSTANCE;
            case 2:
                $onTypeSelected.invoke("INCOME");
                return Unit.INSTANCE;
            case 3:
                $onTypeSelected.invoke("EXPENSE");
                return Unit.INSTANCE;
            case 4:
                $onTypeSelected.invoke("EXPENSE");
                return Unit.INSTANCE;
            case 5:
                $onTypeSelected.invoke("INCOME");
                return Unit.INSTANCE;
            case 6:
                $onTypeSelected.invoke("EXPENSE");
                return Unit.INSTANCE;
            case 7:
                $onTypeSelected.invoke("INCOME");
                return Unit.INSTANCE;
            default:
                $onTypeSelected.invoke("EXPENSE");
                return Unit.INSTANCE;
        }
    }
}

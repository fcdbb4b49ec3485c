/*
 * Click handler that passes its stored string to onChange and then calls onConfirm, so the value
 * is delivered before the confirm step runs.
 */
package com.meldadex.ledger.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickThenDismissAction implements Function0 {
    private final String value;
    private final Function1 onChange;
    private final Function0 onConfirm;

    public ClickThenDismissAction(Function1 onChange, String value, Function0 onConfirm) {
        this.onChange = onChange;
        this.value = value;
        this.onConfirm = onConfirm;
    }

    @Override
    public Object invoke() {
        onChange.invoke(value);
        onConfirm.invoke();
        return Unit.INSTANCE;
    }
}

/*
 * Wraps a boolean callback so it can be switched off: each call unboxes the Boolean and forwards
 * it to the wrapped callback unless the suppress flag from construction is set, and returns Unit.
 */
package com.meldadex.ledger.ui.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConditionalCallback implements Function1 {
    public final Function1 callback;
    public final boolean suppressCallback;

    public ConditionalCallback(boolean suppress, Function1 callback) {
        this.suppressCallback = suppress;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean value = (Boolean) obj;
        // Unboxing throws NullPointerException on a null argument, even when the callback is
        // suppressed.
        value.booleanValue();
        if (!this.suppressCallback) {
            this.callback.invoke(value);
        }
        return Unit.INSTANCE;
    }
}

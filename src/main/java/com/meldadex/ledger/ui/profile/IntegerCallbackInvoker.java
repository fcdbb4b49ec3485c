/*
 * Adapts a one-argument callback into a no-argument action. It stores the callback with a
 * MemberProduct and, when invoked, passes that product's type to the callback. callbackKind only
 * chooses a switch branch.
 */
package com.meldadex.ledger.ui.profile;

import com.meldadex.ledger.data.MemberProduct;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntegerCallbackInvoker implements Function0 {
    public final int callbackKind;
    public final Function1 callback;
    public final MemberProduct item;

    public IntegerCallbackInvoker(Function1 callback, MemberProduct item, int callbackKind) {
        this.callbackKind = callbackKind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so any callbackKind value has the same effect.
        // item.type is read at invoke time, not at construction.
        switch (this.callbackKind) {
            case 0:
                MemberProduct item = this.item;
                Integer num = item.type;
                this.callback.invoke(num);
                return Unit.INSTANCE;
            default:
                MemberProduct item2 = this.item;
                Integer num2 = item2.type;
                this.callback.invoke(num2);
                return Unit.INSTANCE;
        }
    }
}

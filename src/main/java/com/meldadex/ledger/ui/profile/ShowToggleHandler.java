/*
 * Handles one of two on/off switches for home-screen fields. Mode 0 saves the new value under
 * "show_name" and any other mode saves it under "show_allocation". It then puts the same value
 * into the store's matching state holder so observers see the change. The preference write always
 * comes before the state update.
 */
package com.meldadex.ledger.ui.profile;

import com.meldadex.ledger.data.HomeFieldConfigStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShowToggleHandler implements Function1 {
    public final int mode;
    public final HomeFieldConfigStore settings;

    public ShowToggleHandler(HomeFieldConfigStore homeFieldConfigStore, int mode) {
        this.mode = mode;
        this.settings = homeFieldConfigStore;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Boolean value = (Boolean) obj;
        switch (mode) {
            case 0:
                {
                    // A null argument fails here at unboxing, before anything is written or
                    // updated.
                    boolean booleanValue = value;
                    this.settings.prefs.edit().putBoolean("show_name", booleanValue).apply();
                    this.settings.showNameState.setValue(value);
                    return Unit.INSTANCE;
                }
            default:
                {
                    boolean booleanValue = value;
                    this.settings.prefs.edit().putBoolean("show_allocation", booleanValue).apply();
                    this.settings.showAllocationState.setValue(value);
                    return Unit.INSTANCE;
                }
        }
    }
}

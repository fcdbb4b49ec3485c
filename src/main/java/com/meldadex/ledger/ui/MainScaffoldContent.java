/*
 * Content lambda for the main Scaffold. It receives the inner padding, the Composer and the
 * changed flags, and places the navigation graph inside that padding so screens stay clear of the
 * scaffold's bars.
 */
package com.meldadex.ledger.ui;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import app.navigation.DateRangePresetAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class MainScaffoldContent implements Function3 {
    public final NavHostController navController;

    public MainScaffoldContent(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PaddingValues innerPadding = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // When the caller has not said whether innerPadding changed (both low bits zero), the
        // composer compares it itself: 4 marks it changed and 2 marks it the same.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(innerPadding) ? 4 : 2;
        }
        // Skips only when the padding is known to be unchanged (masked bits equal 18) and the
        // composer allows skipping. Otherwise the navigation graph is composed again.
        if ((intValue & 19) != 18 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1406158679, intValue, -1, "com.meldadex.ledger.ui.MainScreen.<anonymous> (MainScreen.kt:246)");
            }
            Modifier modifierPadding = PaddingKt.padding(Modifier.Companion, innerPadding);
            DateRangePresetAction.MeldadexNavGraph(this.navController, modifierPadding, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Content lambda for the send-code button's row. It shows a small white progress indicator while
 * the loading state is true, and otherwise a label driven by the countdown state. The loading and
 * countdown states are read during composition, so the content recomposes whenever either of them
 * changes.
 */
package com.meldadex.ledger.ui.components;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SendCodeButtonContent implements Function3 {
    public final MutableState loading;

    public final MutableIntState countdown;

    public SendCodeButtonContent(MutableState loading, MutableIntState countdown) {
        this.loading = loading;
        this.countdown = countdown;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // The body runs unless the masked changed bits equal 16 and the composer allows skipping.
        // When it does not run, skipToGroupEnd keeps the slot table aligned.
        if ((intValue & 17) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1878208718, intValue, -1, "com.meldadex.ledger.ui.components.LoginDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginDialog.kt:199)");
            }
            if ((Boolean) this.loading.getValue()) {
                // Each branch has its own replace group key, so switching between spinner and
                // label replaces the old content cleanly.
                composer.startReplaceGroup(-2141191496);
                ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16)), Color.Companion.getWhite_0d7_KjU(), Dp.constructor_impl(2), 0L, 0, composer, 438, 24);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2140908435);
                // A positive countdown shows seconds left; for example, 42 becomes "42s". Zero or
                // a negative value brings back the request-code label.
                TextKt.Text__4IGK_g(this.countdown.getIntValue() > 0 ? this.countdown.getIntValue() + "s" : "获取验证码", null, 0L, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

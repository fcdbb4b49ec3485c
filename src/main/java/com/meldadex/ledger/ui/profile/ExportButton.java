/*
 * Composable content for the export action. On each composition it reuses or rebuilds a click
 * handler, then draws a Material3 Button in the app's primary color with white content and the
 * shared export label. The handler is a LoginDialogClick built from the context, snackbar host,
 * start, end and format states, view model, date format and coroutine scope held here. Compose's
 * remember slot keeps it across recompositions, and it is rebuilt only when one of four keyed
 * instances changes.
 */
package com.meldadex.ledger.ui.profile;

import theme.AppColors;
import android.content.Context;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;

import com.meldadex.ledger.ui.components.LoginDialogClick;

import java.text.SimpleDateFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ExportButton implements Function2 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final SimpleDateFormat dateFormat;
    public final ProfileStateViewModel viewModel;
    public final Context context;
    public final SnackbarHostState snackbarHostState;
    /**
     * startDate, endDate and exportFormat are handed over as state objects and never read in this
     * class.
     */
    public final MutableState startDate;
    public final MutableState endDate;
    public final MutableState exportFormat;

    public ExportButton(Context context, SnackbarHostState snackbarHostState, MutableState startDate, MutableState endDate, MutableState exportFormat, ProfileStateViewModel viewModel, SimpleDateFormat dateFormat, kotlinx.coroutines.CoroutineScope scope) {
        this.scope = scope;
        this.dateFormat = dateFormat;
        this.viewModel = viewModel;
        this.context = context;
        this.snackbarHostState = snackbarHostState;
        this.startDate = startDate;
        this.endDate = endDate;
        this.exportFormat = exportFormat;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Runs the body unless (changed & 3) == 2 and the composer may skip. For example, changed
        // = 2 with skipping allowed goes to the else branch, while 0, 1 or 3 always draws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1130673417, changed, -1, "com.meldadex.ledger.ui.profile.ExportScreen.<anonymous>.<anonymous>.<anonymous> (ExportScreen.kt:226)");
            }
            // The replace group brackets the remember slot so its position stays fixed; it must be
            // closed by endReplaceGroup before the Button call.
            composer.startReplaceGroup(2086530202);
            // Uses | rather than || so every changedInstance call runs and records its argument on
            // each pass. Identity comparison means a new but equal object still counts as changed.
            // The snackbar host and the three MutableStates are not keys, so new instances of them
            // are picked up only when one of these four changes.
            boolean remember = composer.changedInstance(this.scope) | composer.changedInstance(this.dateFormat) | composer.changedInstance(this.viewModel) | composer.changedInstance(this.context);
            Object remembered = composer.rememberedValue();
            // Empty marks a first composition with nothing stored yet; either case builds a fresh
            // handler and stores it in the slot.
            if (remember || remembered == Composer.Companion.getEmpty()) {
                Context context = this.context;
                MutableState startDate = this.startDate;
                kotlinx.coroutines.CoroutineScope scope = this.scope;
                SimpleDateFormat dateFormat = this.dateFormat;
                ProfileStateViewModel viewModel = this.viewModel;
                SnackbarHostState snackbarHostState = this.snackbarHostState;
                MutableState endDate = this.endDate;
                MutableState exportFormat = this.exportFormat;
                // The argument order differs from this class's field order. It is context,
                // snackbar host, start, end, export format, view model, date format, scope.
                remembered = new LoginDialogClick(context, snackbarHostState, startDate, endDate, exportFormat, viewModel, dateFormat, scope);
                composer.updateRememberedValue(remembered);
            }
            // The cast relies on the slot holding the Function0 stored above.
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            // The remembered handler becomes onClick, and the label comes from
            // exportButtonContent, a lambda read from a static field rather than built per
            // composition.
            ButtonKt.Button(onClick, null, false, null, ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(AppColors.INSTANCE.getPrimary(), Color.Companion.getWhite_0d7_KjU(), 0L, 0L, composer, ButtonDefaults.$stable << 12 | 0x30, 12), null, null, null, null, (Function3) ComposableSingletons$SettingsScreenKt.exportButtonContent, composer, 805306368, 494);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previous output and the remembered handler unchanged.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

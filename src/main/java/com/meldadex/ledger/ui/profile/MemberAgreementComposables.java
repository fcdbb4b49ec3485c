/*
 * Builds the member agreement screen and two text helpers for its sections. MemberAgreementScreen
 * lays out a Scaffold whose top bar gets onBack and whose body comes from a shared content lambda.
 * SectionTitle and SectionContent render section headings and paragraphs. Each function opens a
 * restart group, decides from its change flags whether it may skip, and on exit registers a
 * restart lambda. For the two text helpers that lambda is SectionTextRecomposer, with kind 1 for
 * titles and 0 for content.
 */
package com.meldadex.ledger.ui.profile;

import theme.AppColors;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import com.meldadex.ledger.ui.add.TopBarContentLambda;
import com.meldadex.ledger.ui.components.ComposableDispatcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class MemberAgreementComposables {
    /**
     * onBack is the only parameter, and its change state decides whether the whole screen can be
     * skipped.
     */
    public static final void MemberAgreementScreen(final Function0 onBack, Composer composer, final int i) {
        int updatedFlags;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1464439285);
        // When the caller left onBack's bits unset, they are computed here. A changed instance
        // adds 4, an unchanged one adds 2. With i = 0 and an unchanged onBack the flags become 2,
        // so 2 & 3 = 2 allows a skip. With a changed onBack they become 4, 4 & 3 = 0, and the body
        // runs.
        if ((i & 6) == 0) {
            updatedFlags = (composerStartRestartGroup.changedInstance(onBack) ? 4 : 2) | i;
        } else {
            updatedFlags = i;
        }
        if ((updatedFlags & 3) == 2 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1464439285, updatedFlags, -1, "com.meldadex.ledger.ui.profile.MemberAgreementScreen (MemberAgreementScreen.kt:32)");
            }
            // The scaffold body is read from a shared static lambda, so the screen's content does
            // not depend on onBack.
            Function3 content = (Function3) MemberAgreementComposableSingletons.memberAgreementContentLambda;
            // The top bar lambda receives onBack and is remembered under key -1828335921, so the
            // same wrapper is reused across recompositions.
            Function2 topBar = new TopBarContentLambda(19, onBack);
            // The background color is passed as the scaffold's container color. The remaining
            // slots, such as bottom bar and snackbar host, are left null or 0.
            ScaffoldKt.Scaffold_TvnljyQ(null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1828335921, true, topBar, composerStartRestartGroup, 54), null, null, null, 0, AppColors.INSTANCE.getBackgroundColor(), 0L, null, content, composerStartRestartGroup, 806879280, 445);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when nothing in the group can be restarted, so a restart
        // lambda is registered only when a scope exists. The lambda captures the original i, not
        // updatedFlags.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new ComposableDispatcher(i, 10, onBack));
        }
    }

    /**
     * The parameter order is composer, flags, text. SectionTextRecomposer calls it in that order
     * with kind 0.
     */
    public static final void SectionContent(Composer composer, int i, String text) {
        int updatedFlags;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1608794716);
        // text is compared with changed() by value: an equal string adds 2 and allows a skip,
        // while a different one adds 4 and forces a redraw.
        if ((i & 6) == 0) {
            updatedFlags = (composerStartRestartGroup.changed(text) ? 4 : 2) | i;
        } else {
            updatedFlags = i;
        }
        if ((updatedFlags & 3) == 2 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1608794716, updatedFlags, -1, "com.meldadex.ledger.ui.profile.SectionContent (MemberAgreementScreen.kt:157)");
            }
            TextStyle bodyMedium = MaterialTheme.INSTANCE.getTypography(composerStartRestartGroup, MaterialTheme.$stable).getBodyMedium();
            // Renders the paragraph in the bodyMedium style with the text color and a 22.sp line
            // height. (updatedFlags & 14) forwards text's own change bits to Text.
            TextKt.Text__4IGK_g(text, null, AppColors.INSTANCE.getTextColor(), 0L, null, null, null, 0L, null, null, TextUnitKt.getSp(22), 0, false, 0, 0, null, bodyMedium, composerStartRestartGroup, (updatedFlags & 14) | 384, 6, 64506);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Kind 0 makes SectionTextRecomposer call SectionContent again with the same text and
            // flags.
            scopeUpdateScopeEndRestartGroup.updateScope(new SectionTextRecomposer(text, i, 0));
        }
    }

    /**
     * The heading sits between a 16dp spacer above and an 8dp spacer below, so consecutive
     * sections get their spacing from this helper alone.
     */
    public static final void SectionTitle(Composer composer, int i, String text) {
        int updatedFlags;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1960451099);
        // Same rule as SectionContent: when text's bits are unset, an equal string gives 2 and a
        // changed one gives 4.
        if ((i & 6) == 0) {
            updatedFlags = i | (composerStartRestartGroup.changed(text) ? 4 : 2);
        } else {
            updatedFlags = i;
        }
        if ((updatedFlags & 3) == 2 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1960451099, updatedFlags, -1, "com.meldadex.ledger.ui.profile.SectionTitle (MemberAgreementScreen.kt:144)");
            }
            Modifier.Companion companion = Modifier.Companion;
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(16)), composerStartRestartGroup, 6);
            TextStyle titleSmall = MaterialTheme.INSTANCE.getTypography(composerStartRestartGroup, MaterialTheme.$stable).getTitleSmall();
            FontWeight bold = FontWeight.Companion.getBold();
            // The text is drawn at 15.sp and bold on top of the titleSmall style. The explicit
            // size and weight take precedence over the style's values.
            TextKt.Text__4IGK_g(text, null, AppColors.INSTANCE.getTextColor(), TextUnitKt.getSp(15), null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleSmall, composerStartRestartGroup, (updatedFlags & 14) | 200064, 0, 65490);
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(8)), composerStartRestartGroup, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Kind 1 makes SectionTextRecomposer restart SectionTitle rather than SectionContent.
            scopeUpdateScopeEndRestartGroup.updateScope(new SectionTextRecomposer(text, i, 1));
        }
    }
}

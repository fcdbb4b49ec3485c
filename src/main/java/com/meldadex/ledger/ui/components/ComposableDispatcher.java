/*
 * Maps an integer kind to one of fourteen single-callback composables and, when invoked with a
 * Composer, renders the chosen one with the stored action. Kinds 0 through 12 each select one
 * fixed target. Kind 13 and every other value, including negatives, fall to ImportDialog.
 * Construction only stores the three values, so the same instance can be invoked repeatedly.
 */
package com.meldadex.ledger.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.meldadex.ledger.ui.profile.AllocationRulesUi;
import com.meldadex.ledger.ui.profile.FieldConfigScreenKt;
import com.meldadex.ledger.ui.profile.HomePageSettingScreenKt;
import com.meldadex.ledger.ui.profile.LedgerExporter;
import com.meldadex.ledger.ui.profile.MemberAgreementComposables;
import com.meldadex.ledger.ui.profile.PermissionInfoScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// 通用的Composable组件分发器
public final class ComposableDispatcher implements Function2 {
    private final int changedFlags; // 原lambda的changedFlags
    /**
     * The kind is not range-checked: an unexpected value renders ImportDialog rather than failing.
     */
    private final int kind;

    /**
     * This is the only argument each target receives besides the composer and flags; what happens
     * when it is called is up to the target.
     */
    private final Function0 action;

    public ComposableDispatcher(int changedFlags, int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    /**
     * The second argument is ignored, and every branch forwards changedFlags with its lowest bit
     * set through updateChangedFlags. For example, kind 5 renders ExportSection, kind 7 renders
     * ExportDialog and kind 12 renders ImportSection.
     */
    @Override
    public Object invoke(Object composer2Any, Object intAny) {
        Composer composer2 = (Composer) composer2Any;
        switch (kind) {
            case 0: {
                CategoryDropdownKt.AddCategoryButton(action, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                PrivacyDialogKt.UserAgreementFullScreen(action, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                PrivacyDialogKt.UserAgreementDetailPage(action, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                PrivacyDialogKt.PrivacyPolicyDetailPage(action, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                PrivacyDialogKt.PrivacyPolicyFullScreen(action, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            // Kinds 5, 7, 12 and the default branch all route to LedgerExporter, split between its
            // export and import sections and dialogs.
            case 5: {
                LedgerExporter.ExportSection(action, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                AllocationRulesUi.AllocationRulesScreen(action, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                LedgerExporter.ExportDialog(action, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                FieldConfigScreenKt.FieldConfigScreen(action, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                HomePageSettingScreenKt.HomePageSettingScreen(action, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                MemberAgreementComposables.MemberAgreementScreen(action, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                PermissionInfoScreenKt.PermissionInfoScreen(action, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                LedgerExporter.ImportSection(action, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                LedgerExporter.ImportDialog(action, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }

}

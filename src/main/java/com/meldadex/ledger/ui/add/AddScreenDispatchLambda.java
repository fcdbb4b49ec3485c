/*
 * Restart block that calls one of several composables again with captured arguments when Compose
 * recomposes its scope. Each constructor fixes $phase and stores its arguments in three generic
 * slots, and invoke casts them back per phase. Phase 0 calls AddTransactionScreen, 1
 * EditNicknameDialog, 2 EditTransactionContent, 3 homeScreen, 4 CategoryItem, 5 MembershipScreen,
 * and any other value profileItem. The slots mean different things per phase, so the storing
 * constructor and the reading branch must agree, or a ClassCastException follows.
 */
package com.meldadex.ledger.ui.add;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.meldadex.ledger.ui.edit.EditTransactionComposables;
import com.meldadex.ledger.ui.edit.EditTransactionViewModel;
import com.meldadex.ledger.ui.home.HomeScreenComposables;
import com.meldadex.ledger.ui.home.HomeViewModel;
import com.meldadex.ledger.ui.profile.CategoryManagementScreenKt;
import com.meldadex.ledger.ui.profile.MembershipComponents;
import com.meldadex.ledger.ui.profile.ProfileScreenKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.meldadex.ledger.ui.components.LoginDialogKt;

public final class AddScreenDispatchLambda implements Function2 {
    public final int $phase;
    /**
     * Its meaning depends on $phase: a view model in phases 0, 2 and 3, the callback in phase 1,
     * the second string in phase 4, the content lambda in phase 5, and an ImageVector in the
     * default branch.
     */
    public final Object $this_AddTransactionScreen;
    /**
     * Holds the click or done callback in most phases, but is read as a Function1 in phase 3.
     */
    public final Function $onClick1;
    /**
     * Its meaning also depends on the phase: text in phases 0, 1, 4 and the default, a Modifier in
     * phase 2, a Function1 in phase 3, and the add-button lambda in phase 5.
     */
    public final Object $text;
    public final int $changed;

    /**
     * Phase 4: the first string goes to $text and is passed first to CategoryItem; the second
     * string is passed second.
     */
    public AddScreenDispatchLambda(String str, String str2, Function0 function0, int $changed) {
        this.$phase = 4;
        this.$text = str;
        this.$this_AddTransactionScreen = str2;
        this.$onClick1 = function0;
        this.$changed = $changed;
    }

    /**
     * For phase 5, function0 becomes MembershipScreen's first argument, timelinesTab its content
     * and function1 its add button, matching how that branch reads them.
     */
    public AddScreenDispatchLambda(Function0 function0, Function2 timelinesTab, Function0 function1, int $changed) {
        this.$phase = 5;
        this.$onClick1 = function0;
        this.$this_AddTransactionScreen = timelinesTab;
        this.$text = function1;
        this.$changed = $changed;
    }

    /**
     * For phase 1, the string is the dialog's text, function0 is passed second and function1
     * third.
     */
    public AddScreenDispatchLambda(String str, Function0 function0, Function1 function1, int $changed) {
        this.$phase = 1;
        this.$text = str;
        this.$onClick1 = function0;
        this.$this_AddTransactionScreen = function1;
        this.$changed = $changed;
    }

    /**
     * Phase 2 keeps the modifier in $text, and its branch casts it back to Modifier.
     */
    public AddScreenDispatchLambda(EditTransactionViewModel viewModel, Function0 onDone, Modifier modifier, int $changed) {
        this.$phase = 2;
        this.$this_AddTransactionScreen = viewModel;
        this.$onClick1 = onDone;
        this.$text = modifier;
        this.$changed = $changed;
    }

    /**
     * Builds the phases that have no dedicated constructor, which are 0, 3 and the default. The
     * phase given must match the types placed in the three slots.
     */
    public AddScreenDispatchLambda(Object target, Object text, Function onClick, int $changed, int phase) {
        this.$phase = phase;
        this.$this_AddTransactionScreen = target;
        this.$text = text;
        this.$onClick1 = onClick;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch ($phase) {
            case 0: {
                // The recompose argument is only unboxed, which throws if it is null; its value is
                // never used.
                num.intValue();
                // OR-ing in bit 0 forces the target to recompose instead of skipping.
                // updateChangedFlags then adapts the remaining captured bits for the restart.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                AddTransactionScreenKt.AddTransactionScreen((AddTransactionViewModel) this.$this_AddTransactionScreen, (String) this.$text, (Function0) this.$onClick1, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                LoginDialogKt.EditNicknameDialog((String) this.$text, (Function0) this.$onClick1, (Function1) this.$this_AddTransactionScreen, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                // getClass only checks that the boxed argument is present; its value is not read.
                num.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                Function0 onDone = (Function0) this.$onClick1;
                Modifier modifier = (Modifier) this.$text;
                EditTransactionComposables.EditTransactionContent((EditTransactionViewModel) this.$this_AddTransactionScreen, onDone, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                // Both $text and $onClick1 are cast to Function1 here, so the general constructor
                // must receive two Function1 values for phase 3.
                HomeScreenComposables.homeScreen((HomeViewModel) this.$this_AddTransactionScreen, (Function1) this.$text, (Function1) this.$onClick1, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                CategoryManagementScreenKt.CategoryItem((String) this.$text, (String) this.$this_AddTransactionScreen, (Function0) this.$onClick1, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                num.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                Function2 content = (Function2) this.$this_AddTransactionScreen;
                Function0 addButton = (Function0) this.$text;
                MembershipComponents.MembershipScreen((Function0) this.$onClick1, content, addButton, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                // The default branch expects an ImageVector in the target slot and a String in the
                // text slot, so the phase given for it must lie outside 0 to 5.
                ProfileScreenKt.profileItem((ImageVector) this.$this_AddTransactionScreen, (String) this.$text, (Function0) this.$onClick1, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}

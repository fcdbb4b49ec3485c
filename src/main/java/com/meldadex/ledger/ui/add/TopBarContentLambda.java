/*
 * Renders one of several small Compose pieces, chosen by the integer $id fixed at construction:
 * top app bars, navigation icon buttons inside them, and dialog buttons, each wired to the stored
 * Function0 as its click action. Each instance is a Function2 that the Compose runtime invokes
 * with a Composer and a Number of changed flags, and every branch returns Unit. The top-bar
 * branches build a second TopBarContentLambda with a neighbouring id, wrap it with
 * ComposableLambdaKt.rememberComposableLambda and pass it as the bar's navigation icon. That is
 * how one callback travels from the bar down into its icon button. Ids 2, 8 and 9 emit dialog
 * buttons, and any id without its own case, including negatives and values above 24, falls into
 * the default branch and draws the settings top bar.
 */
package com.meldadex.ledger.ui.add;

import theme.AppColors;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.meldadex.ledger.ui.components.LoginDialogComposables;
import com.meldadex.ledger.ui.edit.EditComposableSingletons;
import com.meldadex.ledger.ui.profile.CategoryManagementLambdas;
import com.meldadex.ledger.ui.profile.FeedbackLambdas;
import com.meldadex.ledger.ui.profile.FieldConfigLambdas;
import com.meldadex.ledger.ui.profile.HomePageSettingLambdas;
import com.meldadex.ledger.ui.profile.MemberAgreementComposableSingletons;
import com.meldadex.ledger.ui.profile.MembershipComposables;
import com.meldadex.ledger.ui.profile.PaymentWebViewComposables;
import com.meldadex.ledger.ui.profile.PermissionInfoComposables;
import com.meldadex.ledger.ui.profile.ProfileComposableLambdas;
import com.meldadex.ledger.ui.profile.ProfileMiscLambdas;
import com.meldadex.ledger.ui.profile.SettingsComposables;
import com.meldadex.ledger.ui.profile.SettingsScreenLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Shared composable lambda for several screens; the id selects which top bar,
 * back button or dialog button is emitted.
 */
@SuppressWarnings("unchecked")
public final class TopBarContentLambda implements Function2 {

    /**
     * Selects the branch that invoke runs. It is set once in the constructor and never reassigned,
     * so an instance draws the same piece of UI on every composition. Values 0 to 24 have their
     * own cases, and every other int reaches the default branch.
     */
    public final int $id;
    /**
     * Click action handed unchanged to whichever button the chosen case emits. It is the
     * navigation icon's onClick in the icon cases and the button's onClick in dialog cases 2, 8
     * and 9. Top-bar cases pass it into the nested instance they create, so the bar's caller
     * supplies the icon's action.
     */
    public final Function0 $onBackClick;

    /**
     * Stores both values as given with no range or null check. An $id outside 0 to 24 is only
     * noticed when invoke falls through to the default branch. A null $onBackClick is handed
     * straight to the button call.
     */
    public TopBarContentLambda(int $id, Function0 $onBackClick) {
        this.$id = $id;
        this.$onBackClick = $onBackClick;
    }

    /**
     * The runtime calls this with p1 as the current Composer and p2 as a boxed Number of changed
     * flags. The casts at the top of each branch throw ClassCastException if other types arrive.
     * Each branch returns Unit.INSTANCE whether it draws or skips.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Top bars come from ids 1, 5, 7, 11, 13, 15, 17, 19, 23 and default, each nesting the id
        // just below it (default nests 24) for its navigation icon. Ids 3, 20 and 21 are icon
        // buttons that no case here nests. Ids 2, 8 and 9 are dialog buttons.
        switch ($id) {
            // Navigation icon for the add-transaction bar drawn by case 1, which creates this
            // instance with id 0 and its own $onBackClick.
            case 0: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();

                // Skips the body when the low two bits of $changed equal 2 and the composer
                // reports it may skip; skipToGroupEnd then keeps what the previous composition
                // emitted. For example, $changed = 6 gives 6 & 3 = 2, so the branch skips if
                // getSkipping() is true. $changed = 0 or 1 always redraws.
                if ((($changed & 3) == 2 && $composer.getSkipping())) {
                    $composer.skipToGroupEnd();
                } else {
                    // Tracing is optional. traceEventStart runs only while a trace is in progress,
                    // and the matching traceEventEnd after the content is guarded by the same
                    // check, so both calls wrap exactly the emitted button.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(37756115, $changed, -1, "com.meldadex.ledger.ui.add.AddTransactionScreen.<anonymous>.<anonymous> (AddTransactionScreen.kt:112)");
                    }

                    // IconButton gets $onBackClick as onClick and
                    // AddScreenComposables.backIconLambda as the icon content, cast to Function2
                    // because content is itself a composable taking a Composer and flags. The
                    // remaining slots are passed as null or false and left to IconButton's own
                    // handling.
                    IconButtonKt.IconButton(
                            $onBackClick,
                            null,
                            false,
                            null,
                            null,
                            (Function2) AddScreenComposables.backIconLambda,
                            $composer,
                            196608,
                            30);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        // Add-transaction top bar. The title comes from AddScreenComposables.topBarLambda, and the
        // navigation icon comes from a nested instance with id 0 that carries this instance's
        // $onBackClick.
        case 1: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-96538099, $changed, -1, "com.meldadex.ledger.ui.add.AddTransactionScreen.<anonymous> (AddTransactionScreen.kt:103)");
                }

                // The nested lambda is wrapped by rememberComposableLambda under key 37756115, the
                // same number case 0 passes to traceEventStart. A fresh TopBarContentLambda(0, …)
                // is built on each run of this branch, while the wrapper is remembered by the
                // composer. Colors come from topAppBarColors with only the container color set
                // from AppColors.getTopBarContainer().
                AppBarKt.TopAppBar_GHTll3U(AddScreenComposables.topBarLambda, null,
                        ComposableLambdaKt.rememberComposableLambda(37756115, true, new TopBarContentLambda(0, $onBackClick), $composer, 54),
                        null, 0f, null,
                        TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(
                                AppColors.INSTANCE.getTopBarContainer(),
                                0L, 0L, 0L, 0L,
                                $composer,
                                TopAppBarDefaults.$stable << 15 | 6,
                                30
                        ),
                        null,
                        $composer,
                        390,
                        186);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // Cancel-style text button for the nickname-editing dialog, per its trace label. Tapping it
      // runs $onBackClick, which here acts as the dialog's dismiss or cancel action rather than
      // back navigation.
      case 2: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2076345411, $changed, -1, "com.meldadex.ledger.ui.components.EditNicknameDialog.<anonymous> (LoginDialog.kt:359)");
                }

                // All nine leading optional arguments are null or false, so this TextButton takes
                // its colors and shape from its own settings, unlike the filled button in case 8
                // that sets a container color. The label content is
                // LoginDialogComposables.cancelButtonLambda.
                ButtonKt.TextButton(
                        $onBackClick,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        LoginDialogComposables.cancelButtonLambda,
                        $composer,
                        805306368,
                        510);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // Navigation icon for the edit-transaction top bar. No case in this class nests id 3, so the
      // instance must be created with id 3 directly and given the callback to run on tap.
      case 3: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(156860138, $changed, -1, "com.meldadex.ledger.ui.edit.EditTransactionTopBar.<anonymous> (EditTransactionScreen.kt:131)");
                }

                // Same IconButton call shape as case 0; only the icon content differs. Here it is
                // EditComposableSingletons.backIconLambda.
                IconButtonKt.IconButton(
                        $onBackClick,
                        null,
                        false,
                        null,
                        null,
                        (Function2) EditComposableSingletons.backIconLambda,
                        $composer,
                        196608,
                        30);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // Navigation icon for the about-app bar built in case 5. The icon content is
      // ProfileComposableLambdas.lambda2, and the onClick is the callback case 5 forwarded.
      case 4: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1262662789, $changed, -1, "com.meldadex.ledger.ui.profile.AboutAppScreen.<anonymous>.<anonymous> (AboutAppScreen.kt:61)");
                }

                IconButtonKt.IconButton(
                        $onBackClick,
                        null,
                        false,
                        null,
                        null,
                        (Function2) ProfileComposableLambdas.lambda2,
                        $composer,
                        196608,
                        30);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // About-app top bar. The title is ProfileComposableLambdas.lambda1, and the navigation icon
      // is a nested instance with id 4.
      case 5: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-697465717, $changed, -1, "com.meldadex.ledger.ui.profile.AboutAppScreen.<anonymous> (AboutAppScreen.kt:52)");
                }

                // The remember key 1262662789 equals the trace key used by case 4. If either the
                // nested id or this key is changed, the pairing between bar and icon moves with
                // it. The color call matches the other bars, with AppColors.getTopBarContainer()
                // as the container color.
                AppBarKt.TopAppBar_GHTll3U(ProfileComposableLambdas.lambda1, null,
                        ComposableLambdaKt.rememberComposableLambda(1262662789, true, new TopBarContentLambda(4, $onBackClick), $composer, 54),
                        null, 0f, null,
                        TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(
                                AppColors.INSTANCE.getTopBarContainer(),
                                0L, 0L, 0L, 0L,
                                $composer,
                                TopAppBarDefaults.$stable << 15 | 6,
                                30
                        ),
                        null,
                        $composer,
                        390,
                        186);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // Navigation icon for the allocation-rules bar drawn in case 7. The icon content is
      // ProfileMiscLambdas.miscLambda2, and the onClick is the forwarded $onBackClick.
      case 6: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1644729833, $changed, -1, "com.meldadex.ledger.ui.profile.AllocationRulesScreen.<anonymous>.<anonymous> (AllocationRulesScreen.kt:53)");
                }

                IconButtonKt.IconButton(
                        $onBackClick,
                        null,
                        false,
                        null,
                        null,
                        (Function2) ProfileMiscLambdas.miscLambda2,
                        $composer,
                        196608,
                        30);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // Allocation-rules top bar. The title comes from ProfileMiscLambdas.miscLambda1, and the
      // nested id 6 supplies the icon.
      case 7: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2100028271, $changed, -1, "com.meldadex.ledger.ui.profile.AllocationRulesScreen.<anonymous> (AllocationRulesScreen.kt:44)");
                }

                // Wraps TopBarContentLambda(6, $onBackClick) under key 1644729833, which is case
                // 6's trace key. The rest of the call is identical to the other top-bar branches.
                AppBarKt.TopAppBar_GHTll3U(ProfileMiscLambdas.miscLambda1, null,
                        ComposableLambdaKt.rememberComposableLambda(1644729833, true, new TopBarContentLambda(6, $onBackClick), $composer, 54),
                        null, 0f, null,
                        TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(
                                AppColors.INSTANCE.getTopBarContainer(),
                                0L, 0L, 0L, 0L,
                                $composer,
                                TopAppBarDefaults.$stable << 15 | 6,
                                30
                        ),
                        null,
                        $composer,
                        390,
                        186);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // Filled confirm-style button in the add-category dialog, per its trace label. It is the
      // only branch that uses ButtonKt.Button and sets button colors itself.
      case 8: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1197380267, $changed, -1, "com.meldadex.ledger.ui.profile.AddCategoryDialog.<anonymous> (CategoryManagementScreen.kt:295)");
                }

                // The container color is AppColors.getButtonContainer(), and the other three color
                // slots are left at 0L for ButtonDefaults. The content is
                // CategoryManagementLambdas.categoryLambda5, cast to Function3 because button
                // content receives a row scope in addition to the Composer and flags.
                ButtonKt.Button(
                        $onBackClick,
                        null,
                        false,
                        null,
                        ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(
                                AppColors.INSTANCE.getButtonContainer(),
                                0L, 0L, 0L,
                                $composer,
                                ButtonDefaults.$stable << 12,
                                14
                        ),
                        null,
                        null,
                        null,
                        null,
                        (kotlin.jvm.functions.Function3) CategoryManagementLambdas.categoryLambda5,
                        $composer,
                        805306368,
                        494);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // Second button of the add-category dialog, drawn as a TextButton with categoryLambda6 as
      // its label. Cases 8 and 9 are separate instances, each with its own $onBackClick, so the
      // dialog can give its two buttons different actions.
      case 9: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(274212841, $changed, -1, "com.meldadex.ledger.ui.profile.AddCategoryDialog.<anonymous> (CategoryManagementScreen.kt:303)");
                }

                // Like case 2, every optional slot is null or false, so no AppColors value is
                // applied. The content is cast to Function3 for the same row-scope reason as case
                // 8.
                ButtonKt.TextButton(
                        $onBackClick,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        (kotlin.jvm.functions.Function3) CategoryManagementLambdas.categoryLambda6,
                        $composer,
                        805306368,
                        510);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // Navigation icon for the export bar built in case 11. Its icon content comes from
      // SettingsScreenLambdas.settingsLambda2, not from an export-specific holder.
      case 10: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1063939425, $changed, -1, "com.meldadex.ledger.ui.profile.ExportScreen.<anonymous>.<anonymous> (ExportScreen.kt:119)");
                }

                IconButtonKt.IconButton(
                        $onBackClick,
                        null,
                        false,
                        null,
                        null,
                        (Function2) SettingsScreenLambdas.settingsLambda2,
                        $composer,
                        196608,
                        30);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // Export-screen top bar. The title is SettingsScreenLambdas.settingsLambda1, and the nested
      // id 10 supplies the icon.
      case 11: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1743742055, $changed, -1, "com.meldadex.ledger.ui.profile.ExportScreen.<anonymous> (ExportScreen.kt:110)");
                }

                // The remember key 1063939425 matches case 10's trace key. The flags passed to
                // topAppBarColors here are TopAppBarDefaults.$stable << 15 without the | 6 that
                // most other bars add. The default branch uses the same form.
                AppBarKt.TopAppBar_GHTll3U(SettingsScreenLambdas.settingsLambda1, null,
                        ComposableLambdaKt.rememberComposableLambda(1063939425, true, new TopBarContentLambda(10, $onBackClick), $composer, 54),
                        null, 0f, null,
                        TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(
                                AppColors.INSTANCE.getTopBarContainer(),
                                0L, 0L, 0L, 0L,
                                $composer,
                                TopAppBarDefaults.$stable << 15,
                                30
                        ),
                        null,
                        $composer,
                        390,
                        186);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // Navigation icon for the feedback bar in case 13. The icon content is
      // FeedbackLambdas.feedbackLambda2, and the onClick is the forwarded callback.
      case 12: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(852636451, $changed, -1, "com.meldadex.ledger.ui.profile.FeedbackScreen.<anonymous>.<anonymous> (FeedbackScreen.kt:62)");
                }

                IconButtonKt.IconButton(
                        $onBackClick,
                        null,
                        false,
                        null,
                        null,
                        (Function2) FeedbackLambdas.feedbackLambda2,
                        $composer,
                        196608,
                        30);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // Feedback-screen top bar. The title is FeedbackLambdas.feedbackLambda1, and the icon comes
      // from a nested instance with id 12.
      case 13: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1107492055, $changed, -1, "com.meldadex.ledger.ui.profile.FeedbackScreen.<anonymous> (FeedbackScreen.kt:53)");
                }

                // The nested instance is wrapped under key 852636451, the number case 12 traces
                // with. The colors follow the shared pattern of an AppColors container with the
                // remaining slots left to TopAppBarDefaults.
                AppBarKt.TopAppBar_GHTll3U(FeedbackLambdas.feedbackLambda1, null,
                        ComposableLambdaKt.rememberComposableLambda(852636451, true, new TopBarContentLambda(12, $onBackClick), $composer, 54),
                        null, 0f, null,
                        TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(
                                AppColors.INSTANCE.getTopBarContainer(),
                                0L, 0L, 0L, 0L,
                                $composer,
                                TopAppBarDefaults.$stable << 15 | 6,
                                30
                        ),
                        null,
                        $composer,
                        390,
                        186);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // Navigation icon for the field-configuration bar in case 15. The icon content is
      // FieldConfigLambdas.fieldConfigLambda2.
      case 14: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-363070775, $changed, -1, "com.meldadex.ledger.ui.profile.FieldConfigScreen.<anonymous>.<anonymous> (FieldConfigScreen.kt:65)");
                }

                IconButtonKt.IconButton(
                        $onBackClick,
                        null,
                        false,
                        null,
                        null,
                        (Function2) FieldConfigLambdas.fieldConfigLambda2,
                        $composer,
                        196608,
                        30);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // Field-configuration top bar. The title is FieldConfigLambdas.fieldConfigLambda1, and the
      // nested id 14 supplies the icon.
      case 15: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(999304783, $changed, -1, "com.meldadex.ledger.ui.profile.FieldConfigScreen.<anonymous> (FieldConfigScreen.kt:56)");
                }

                // The key here is negative, -363070775, and it still equals case 14's trace key
                // exactly. Keys are compared as plain ints, so the sign needs no special handling.
                AppBarKt.TopAppBar_GHTll3U(FieldConfigLambdas.fieldConfigLambda1, null,
                        ComposableLambdaKt.rememberComposableLambda(-363070775, true, new TopBarContentLambda(14, $onBackClick), $composer, 54),
                        null, 0f, null,
                        TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(
                                AppColors.INSTANCE.getTopBarContainer(),
                                0L, 0L, 0L, 0L,
                                $composer,
                                TopAppBarDefaults.$stable << 15 | 6,
                                30
                        ),
                        null,
                        $composer,
                        390,
                        186);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // Navigation icon for the home-page-setting bar in case 17. The icon content is
      // HomePageSettingLambdas.homePageLambda2.
      case 16: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1425789961, $changed, -1, "com.meldadex.ledger.ui.profile.HomePageSettingScreen.<anonymous>.<anonymous> (HomePageSettingScreen.kt:77)");
                }

                IconButtonKt.IconButton(
                        $onBackClick,
                        null,
                        false,
                        null,
                        null,
                        (Function2) HomePageSettingLambdas.homePageLambda2,
                        $composer,
                        196608,
                        30);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // Home-page-setting top bar. The title is HomePageSettingLambdas.homePageLambda1, and the
      // nested id 16 supplies the icon.
      case 17: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1881088399, $changed, -1, "com.meldadex.ledger.ui.profile.HomePageSettingScreen.<anonymous> (HomePageSettingScreen.kt:68)");
                }

                // Wraps TopBarContentLambda(16, $onBackClick) under key 1425789961, which matches
                // case 16's trace key. The color arguments are the same as the other bars that add
                // | 6.
                AppBarKt.TopAppBar_GHTll3U(HomePageSettingLambdas.homePageLambda1, null,
                        ComposableLambdaKt.rememberComposableLambda(1425789961, true, new TopBarContentLambda(16, $onBackClick), $composer, 54),
                        null, 0f, null,
                        TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(
                                AppColors.INSTANCE.getTopBarContainer(),
                                0L, 0L, 0L, 0L,
                                $composer,
                                TopAppBarDefaults.$stable << 15 | 6,
                                30
                        ),
                        null,
                        $composer,
                        390,
                        186);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // Navigation icon for the member-agreement bar in case 19. The icon content is
      // MemberAgreementComposableSingletons.memberAgreementBackLambda.
      case 18: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2011332937, $changed, -1, "com.meldadex.ledger.ui.profile.MemberAgreementScreen.<anonymous>.<anonymous> (MemberAgreementScreen.kt:38)");
                }

                IconButtonKt.IconButton(
                        $onBackClick,
                        null,
                        false,
                        null,
                        null,
                        (Function2) MemberAgreementComposableSingletons.memberAgreementBackLambda,
                        $composer,
                        196608,
                        30);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // Member-agreement top bar. The title is
      // MemberAgreementComposableSingletons.memberAgreementLambda, and the nested id 18 supplies
      // the icon.
      case 19: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1828335921, $changed, -1, "com.meldadex.ledger.ui.profile.MemberAgreementScreen.<anonymous> (MemberAgreementScreen.kt:35)");
                }

                // The key 2011332937 pairs this bar with case 18's trace key. Apart from the title
                // and the nested id, this call is identical to case 1.
                AppBarKt.TopAppBar_GHTll3U(MemberAgreementComposableSingletons.memberAgreementLambda, null,
                        ComposableLambdaKt.rememberComposableLambda(2011332937, true, new TopBarContentLambda(18, $onBackClick), $composer, 54),
                        null, 0f, null,
                        TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(
                                AppColors.INSTANCE.getTopBarContainer(),
                                0L, 0L, 0L, 0L,
                                $composer,
                                TopAppBarDefaults.$stable << 15 | 6,
                                30
                        ),
                        null,
                        $composer,
                        390,
                        186);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // Navigation icon for the membership screen, using
      // MembershipComposables.membershipBackIconLambda. Like id 3, no case here nests id 20, so
      // the instance must be created with id 20 directly.
      case 20: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(848079655, $changed, -1, "com.meldadex.ledger.ui.profile.MembershipScreen.<anonymous>.<anonymous> (MembershipScreen.kt:129)");
                }

                IconButtonKt.IconButton(
                        $onBackClick,
                        null,
                        false,
                        null,
                        null,
                        (Function2) MembershipComposables.membershipBackIconLambda,
                        $composer,
                        196608,
                        30);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // Icon button for the payment web view, with PaymentWebViewComposables.paymentCloseLambda as
      // its icon. The same $onBackClick slot serves as the close action, and no case in this class
      // nests id 21.
      case 21: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1808123931, $changed, -1, "com.meldadex.ledger.ui.profile.PaymentWebViewScreen.<anonymous>.<anonymous> (PaymentWebViewScreen.kt:122)");
                }

                IconButtonKt.IconButton(
                        $onBackClick,
                        null,
                        false,
                        null,
                        null,
                        (Function2) PaymentWebViewComposables.paymentCloseLambda,
                        $composer,
                        196608,
                        30);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // Navigation icon for the permission-info bar in case 23. The icon content is
      // PermissionInfoComposables.permissionBackIconLambda.
      case 22: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1440978995, $changed, -1, "com.meldadex.ledger.ui.profile.PermissionInfoScreen.<anonymous>.<anonymous> (PermissionInfoScreen.kt:52)");
                }

                IconButtonKt.IconButton(
                        $onBackClick,
                        null,
                        false,
                        null,
                        null,
                        (Function2) PermissionInfoComposables.permissionBackIconLambda,
                        $composer,
                        196608,
                        30);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // Permission-info top bar. The title is PermissionInfoComposables.permissionInfoLambda, and
      // the nested id 22 supplies the icon.
      case 23: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2120781625, $changed, -1, "com.meldadex.ledger.ui.profile.PermissionInfoScreen.<anonymous> (PermissionInfoScreen.kt:43)");
                }

                // The key 1440978995 matches case 22's trace key. The container color is again
                // read from AppColors.getTopBarContainer() on each run of this branch.
                AppBarKt.TopAppBar_GHTll3U(PermissionInfoComposables.permissionInfoLambda, null,
                        ComposableLambdaKt.rememberComposableLambda(1440978995, true, new TopBarContentLambda(22, $onBackClick), $composer, 54),
                        null, 0f, null,
                        TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(
                                AppColors.INSTANCE.getTopBarContainer(),
                                0L, 0L, 0L, 0L,
                                $composer,
                                TopAppBarDefaults.$stable << 15 | 6,
                                30
                        ),
                        null,
                        $composer,
                        390,
                        186);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
      // Navigation icon for the settings bar drawn by the default branch. The icon content is
      // SettingsComposables.settingsBackIconLambda.
      case 24: {
            Composer $composer = (Composer) p1;
            int $changed = ((Number) p2).intValue();

            if ((($changed & 3) == 2 && $composer.getSkipping())) {
                $composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-716510869, $changed, -1, "com.meldadex.ledger.ui.profile.SettingsScreen.<anonymous>.<anonymous> (SettingsScreen.kt:103)");
                }

                IconButtonKt.IconButton(
                        $onBackClick,
                        null,
                        false,
                        null,
                        null,
                        (Function2) SettingsComposables.settingsBackIconLambda,
                        $composer,
                        196608,
                        30);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
            // Settings top bar, reached by id 25 and by every other id without a case, so an
            // unexpected $id still shows a settings bar rather than failing. The title is
            // SettingsComposables.settingsLambda1, and the nested id 24 supplies the icon.
            default: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();

                if ((($changed & 3) == 2 && $composer.getSkipping())) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(526674929, $changed, -1, "com.meldadex.ledger.ui.profile.SettingsScreen.<anonymous> (SettingsScreen.kt:94)");
                    }

                    // The key -716510869 equals case 24's trace key. As in case 11, the color-call
                    // flags omit | 6. The navigation icon still runs the $onBackClick this
                    // instance was built with.
                    AppBarKt.TopAppBar_GHTll3U(SettingsComposables.settingsLambda1, null,
                            ComposableLambdaKt.rememberComposableLambda(-716510869, true, new TopBarContentLambda(24, $onBackClick), $composer, 54),
                            null, 0f, null,
                            TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(
                                    AppColors.INSTANCE.getTopBarContainer(),
                                    0L, 0L, 0L, 0L,
                                    $composer,
                                    TopAppBarDefaults.$stable << 15,
                                    30
                            ),
                            null,
                            $composer,
                            390,
                            186);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}

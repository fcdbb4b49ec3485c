/*
 * Each instance runs one composable body, chosen by kind, when it is invoked with a Composer and
 * the changed flags. A body skips itself when nothing changed and the composer allows skipping.
 * Otherwise it calls its content between optional trace markers.
 */
package com.meldadex.ledger;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.meldadex.ledger.ui.MainScreenKt;
import com.meldadex.ledger.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two composable bodies chosen by kind. Kind 0 draws MainScreen. Any other kind wraps
 * ComposableSingletons.LAMBDA_1 in MeldadexTheme.
 */
public final class MainActivityLambda implements Function2 {

   /**
    * Kind 0 is wrapped as ComposableSingletons.LAMBDA_1 and kind 1 as LAMBDA_2.
    */
   public static final MainActivityLambda LAMBDA_1 = new MainActivityLambda(0);
   public static final MainActivityLambda LAMBDA_2 = new MainActivityLambda(1);

   public final int kind;

   public MainActivityLambda(int kind){
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.kind){
         case 0:{
            Composer composer = (Composer) composerArg;

            int changed = ((Number) changedArg).intValue();
            // The low two bits equal to 2 mean no input changed; only then, and only while the
            // composer is skipping, is the body skipped. For example, changed 2 with skipping true
            // skips, while changed 0 runs.
            if ((changed & 3) != 2 || !composer.getSkipping()) {
               // Start and end events are each emitted only while tracing is active, so they stay
               // paired.
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(1002228131, changed, -1, "com.meldadex.ledger.ComposableSingletons$MainActivityKt.lambda-1.<anonymous> (MainActivity.kt:15)");
               }

               MainScreenKt.MainScreen(composer, 0);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }

         default:{
            Composer composer = (Composer) composerArg;

            int changed = ((Number) changedArg).intValue();
            if ((changed & 3) != 2 || !composer.getSkipping()) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-1155434872, changed, -1, "com.meldadex.ledger.ComposableSingletons$MainActivityKt.lambda-2.<anonymous> (MainActivity.kt:14)");
               }

               // The content passed is the kind 0 wrapper, so this body puts MainScreen inside the
               // theme.
               ThemeKt.MeldadexTheme(false, false, (Function2) ComposableSingletons.LAMBDA_1, composer, 384);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
      }

   }
}

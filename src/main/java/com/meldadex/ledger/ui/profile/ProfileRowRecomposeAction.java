/*
 * Restarts UserInfoCard when Compose recomposes its scope, replaying the flag, the two texts and
 * the two callbacks saved from the original call.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileRowRecomposeAction implements Function2 {

    public final boolean flag;
    public final String firstText;
    public final String secondText;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changed;

      public ProfileRowRecomposeAction(boolean z, String str, String str2, Function0 function0, Function0 function02, int i) {
          this.flag = z;
          this.firstText = str;
          this.secondText = str2;
          this.firstAction = function0;
          this.secondAction = function02;
          this.changed = i;
      }

      @Override
      public final Object invoke(Object obj, Object obj2) {
          ((Integer) obj2).intValue();
          // The int argument is only unboxed; the saved flags get their lowest bit set and are
          // refreshed before the call.
          ProfileScreenKt.UserInfoCard(this.flag, this.firstText, this.secondText, this.firstAction, this.secondAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
          return Unit.INSTANCE;
      }
  }

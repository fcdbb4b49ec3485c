/*
 * Restarts MemberEntryCard when Compose recomposes its scope, storing the card's arguments and
 * change flags from the original call and replaying them with the new Composer.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileItemRecomposeAction implements Function2 {

    public final boolean firstFlag;
    public final boolean secondFlag;
    public final String label;
    public final int firstValue;
    public final int secondValue;
    public final Function0 onClick;
    /**
     * Change flags from the original call; the lowest bit is set on them before they are passed
     * on.
     */
    public final int changed;

      public ProfileItemRecomposeAction(boolean z, boolean z2, String str, int i, int i2, Function0 function0, int i3) {
          this.firstFlag = z;
          this.secondFlag = z2;
          this.label = str;
          this.firstValue = i;
          this.secondValue = i2;
          this.onClick = function0;
          this.changed = i3;
      }

      @Override
      public final Object invoke(Object obj, Object obj2) {
          ((Integer) obj2).intValue();
          // The incoming int is unboxed but ignored, and the card gets the saved arguments in the
          // order of its parameters.
          ProfileScreenKt.MemberEntryCard(this.firstFlag, this.secondFlag, this.label, this.firstValue, this.secondValue, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
          return Unit.INSTANCE;
      }
  }

/*
 * Restarts MenuCard when Compose recomposes its scope, replaying two flags, ten callbacks and two
 * words of change flags saved from the original call. The callbacks are passed in declaration
 * order, first through tenth, and that order must match MenuCard's parameters.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileSectionRecomposeAction implements Function2 {

    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function0 sixthAction;
    public final Function0 seventhAction;
    public final Function0 eighthAction;
    public final Function0 ninthAction;
    public final Function0 tenthAction;
    /**
     * First word of change flags; its lowest bit is set before it is passed on.
     */
    public final int changed;
    /**
     * Second word of change flags; it is refreshed but does not get the extra low bit the first
     * word gets.
     */
    public final int changed1;

      public ProfileSectionRecomposeAction(boolean z, boolean z2, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function0 function08, Function0 function09, Function0 function010, int i, int i2) {
          this.firstFlag = z;
          this.secondFlag = z2;
          this.firstAction = function0;
          this.secondAction = function02;
          this.thirdAction = function03;
          this.fourthAction = function04;
          this.fifthAction = function05;
          this.sixthAction = function06;
          this.seventhAction = function07;
          this.eighthAction = function08;
          this.ninthAction = function09;
          this.tenthAction = function010;
          this.changed = i;
          this.changed1 = i2;
      }

      @Override
      public final Object invoke(Object obj, Object obj2) {
          ((Integer) obj2).intValue();
          // The incoming int is unboxed and dropped, so only the saved words reach MenuCard.
          ProfileScreenKt.MenuCard(this.firstFlag, this.secondFlag, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.sixthAction, this.seventhAction, this.eighthAction, this.ninthAction, this.tenthAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
          return Unit.INSTANCE;
      }
  }

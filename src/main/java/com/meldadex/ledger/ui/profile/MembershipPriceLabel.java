/*
 * Renders the content of the membership purchase button inside a Row: a small white spinner while
 * the loading flag is true, otherwise a bold white price label. The three captured values are read
 * on every recomposition, so a change to the loading or member info state redraws the content. The
 * label's prefix depends on whether the current member info reports a member.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import com.meldadex.ledger.data.MemberInfo;
import com.meldadex.ledger.data.MemberProduct;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class MembershipPriceLabel implements Function3 {
      /**
       * Plan whose price is shown; it may be null, in which case 0 is shown.
       */
      public final MemberProduct $plan;
      /**
       * Holds a Boolean; true switches the content to the spinner.
       */
      public final MutableState $isLoading;
      /**
       * Holds a MemberInfo; the value is cast on read, so it must not hold any other type.
       */
      public final State $memberInfoState;

      public MembershipPriceLabel(MemberProduct memberProduct, MutableState mutableState, State state) {
          this.$plan = memberProduct;
          this.$isLoading = mutableState;
          this.$memberInfoState = state;
      }

      @Override
      public final Object invoke(Object obj, Object obj2, Object obj3) {
          RowScope rowScope = (RowScope) obj;
          Composer composer = (Composer) obj2;
          int intValue = ((Number) obj3).intValue();
          // Mask 17 checks the change bits for this lambda's parameters; only a result of 16 with
          // a skipping composer skips the group.
          if ((intValue & 17) == 16 && composer.getSkipping()) {
              composer.skipToGroupEnd();
          } else {
              if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(1971202670, intValue, -1, "com.meldadex.ledger.ui.profile.MembershipScreen.<anonymous>.<anonymous>.<anonymous> (MembershipScreen.kt:247)");
              }
              int unsetValue = MembershipComponents.unsetValue;
              // The two branches use distinct replace-group keys, so flipping the flag swaps the
              // spinner and text subtrees instead of updating one into the other.
              if (((Boolean) this.$isLoading.getValue()).booleanValue()) {
                  composer.startReplaceGroup(-684398015);
                  ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float) 22)), Color.Companion.getWhite_0d7_KjU(), Dp.constructor_impl((float) 2), 0L, 0, composer, 438, 24);
                  composer.endReplaceGroup();
              } else {
                  composer.startReplaceGroup(-684131849);
                  // The price is cast to int, which drops the fraction: a price of 29.9 shows as
                  // 29, and a null plan shows 0.
                  TextKt.Text__4IGK_g(((MemberInfo) this.$memberInfoState.getValue()).isMember() ? "续费 ¥" + (this.$plan != null ? (int) this.$plan.price : 0) : "立即开通 ¥" + (this.$plan != null ? (int) this.$plan.price : 0), null, Color.Companion.getWhite_0d7_KjU(), TextUnitKt.getSp(15), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026);
                  composer.endReplaceGroup();
              }
              if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
              }
          }
          return Unit.INSTANCE;
      }
  }

/*
 * Fills a lazy list with one row per element of the captured list, choosing one of two row setups
 * by kind. Kind 0 builds category rows whose content also receives the argument as a Function1;
 * any other kind builds stats rows whose content receives the argument as a SimpleDateFormat.
 */
package com.meldadex.ledger.ui.profile;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.text.SimpleDateFormat;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ProfileLazyListContent implements Function1<LazyListScope, Unit> {

    public final int kind;
    public final List items;
    /**
     * Its type must match kind: a Function1 for 0 and a SimpleDateFormat otherwise, or invoke
     * throws ClassCastException.
     */
    public final Object argument;

      public ProfileLazyListContent(List list, Object argument, int kind) {
          this.kind = kind;
          this.items = list;
          this.argument = argument;
      }

      @Override
      public final Unit invoke(LazyListScope lazyListScope) {
          int i = this.kind;
          switch (i) {
              case 0:
                  com.meldadex.ledger.ui.ProjectionFunction projectionFunction = new com.meldadex.ledger.ui.ProjectionFunction(6);
                  List list = this.items;
                  // Called through a Java lambda: the class's own Function4 bridge is missing.
                  CategoryItemContent item = new CategoryItemContent(list, (Function1) this.argument, list);
                  // Rows are keyed and typed per index through two lambdas built over the same
                  // list, and the row content lambda is created with tracking on, unlike the
                  // holder classes' singletons.
                  lazyListScope.items(list.size(), new ItemKeyLambda(projectionFunction, list), new ItemContentTypeLambda(NullLambda.INSTANCE, list), (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, (Function4<androidx.compose.foundation.lazy.LazyItemScope, Integer, androidx.compose.runtime.Composer, Integer, Unit>) (scope, index, composer, changed) -> { item.invoke(scope, index.intValue(), composer, changed.intValue()); return Unit.INSTANCE; }));
                  return Unit.INSTANCE;
              // Every kind other than 0, negatives included, falls through to this case.
              default:
                  com.meldadex.ledger.ui.home.KeyExtractor keyExtractor = new com.meldadex.ledger.ui.home.KeyExtractor(1);
                  List list2 = this.items;
                  lazyListScope.items(list2.size(), new com.meldadex.ledger.ui.stats.KeyedItemLambda(keyExtractor, list2), new com.meldadex.ledger.ui.stats.NullItemLambda(list2), (Function4) ComposableLambdaKt.composableLambdaInstance(-1091073711, true, new com.meldadex.ledger.ui.stats.StatsItemContent(list2, (SimpleDateFormat) this.argument)));
                  return Unit.INSTANCE;
          }
      }
  }

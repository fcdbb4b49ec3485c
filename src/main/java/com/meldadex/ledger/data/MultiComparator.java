package com.meldadex.ledger.data;

import com.meldadex.ledger.ui.stats.StatsEntry;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

public final class MultiComparator implements Comparator {
   public final int kind;

   public MultiComparator(int kind) {
      this.kind = kind;
   }

   @Override
   public final int compare(Object a, Object b) {
      switch (kind) {
         case 0:
            // Ascending by priority.
            return ComparisonsKt.compareValues(((Announcement)a).getPriority(), ((Announcement)b).getPriority());
         case 1:
            // Arguments are swapped, so larger values sort first. compareValues treats null as
            // smallest, so nulls land last.
            return ComparisonsKt.compareValues((Double) ((Map.Entry) b).getValue(), (Double) ((Map.Entry) a).getValue());
         case 2:
            return ComparisonsKt.compareValues((Double) ((Map.Entry) b).getValue(), (Double) ((Map.Entry) a).getValue());
         case 3:
            return ComparisonsKt.compareValues((Double) ((Map.Entry) b).getValue(), (Double) ((Map.Entry) a).getValue());
         case 4:
            return ComparisonsKt.compareValues((Double) ((Map.Entry) b).getValue(), (Double) ((Map.Entry) a).getValue());
         case 5:
            // Ascending by key, with nulls first.
            return ComparisonsKt.compareValues(((StatsEntry) a).key, ((StatsEntry) b).key);
         case 6:
            // Sorts by magnitude, so -50 and 50 rank equal and ahead of 20.
            return ComparisonsKt.compareValues(Math.abs(((StatsEntry) a).amount), Math.abs(((StatsEntry) b).amount));
         case 7:
            // Descending by key.
            return ComparisonsKt.compareValues(((StatsEntry) b).key, ((StatsEntry) a).key);
         default:
            // Every kind of 8 or more sorts by descending magnitude.
            return ComparisonsKt.compareValues(Math.abs(((StatsEntry) b).amount), Math.abs(((StatsEntry) a).amount));
      }
   }
}

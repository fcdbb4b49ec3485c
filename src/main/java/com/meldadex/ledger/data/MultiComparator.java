package com.meldadex.ledger.data;

import com.meldadex.ledger.ui.stats.StatsDetailItem;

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
            // Ascending by date.
            return ComparisonsKt.compareValues(((StatsDetailItem) a).date, ((StatsDetailItem) b).date);
         case 6:
            // Sorts by magnitude, so -50 and 50 rank equal and ahead of 20.
            return ComparisonsKt.compareValues(Math.abs(((StatsDetailItem) a).amount), Math.abs(((StatsDetailItem) b).amount));
         case 7:
            // Descending by date.
            return ComparisonsKt.compareValues(((StatsDetailItem) b).date, ((StatsDetailItem) a).date);
         default:
            // Every kind of 8 or more sorts by descending magnitude.
            return ComparisonsKt.compareValues(Math.abs(((StatsDetailItem) b).amount), Math.abs(((StatsDetailItem) a).amount));
      }
   }
}

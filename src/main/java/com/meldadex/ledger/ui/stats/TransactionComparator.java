/*
 * Adds a tie-break to an existing comparator of stats detail items. The wrapped comparator decides
 * first, and only when it returns 0 does the mode choose the second key. Mode 0 orders by absolute
 * amount ascending, 1 by date ascending, 2 by absolute amount descending and any other mode by
 * date descending. The descending modes swap the operands.
 */
package com.meldadex.ledger.ui.stats;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TransactionComparator implements Comparator {
    public final int mode;
    public final Comparator $this_thenBy;

    public TransactionComparator(Comparator comparator, int mode) {
        this.mode = mode;
        this.$this_thenBy = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                int iCompare = this.$this_thenBy.compare(obj, obj2);
                // Example: tied items with amounts -50 and 30 compare as 50 against 30, so mode 0
                // puts the 30 item first; a non-StatsDetailItem argument fails the cast.
                return iCompare == 0 ? ComparisonsKt.compareValues(Double.valueOf(Math.abs(((StatsDetailItem) obj).amount)), Double.valueOf(Math.abs(((StatsDetailItem) obj2).amount))) : iCompare;
            case 1:
                int iCompare2 = this.$this_thenBy.compare(obj, obj2);
                return iCompare2 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((StatsDetailItem) obj).date), Long.valueOf(((StatsDetailItem) obj2).date)) : iCompare2;
            case 2:
                int iCompare3 = this.$this_thenBy.compare(obj, obj2);
                return iCompare3 == 0 ? ComparisonsKt.compareValues(Double.valueOf(Math.abs(((StatsDetailItem) obj2).amount)), Double.valueOf(Math.abs(((StatsDetailItem) obj).amount))) : iCompare3;
            default:
                int iCompare4 = this.$this_thenBy.compare(obj, obj2);
                return iCompare4 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((StatsDetailItem) obj2).date), Long.valueOf(((StatsDetailItem) obj).date)) : iCompare4;
        }
    }
}

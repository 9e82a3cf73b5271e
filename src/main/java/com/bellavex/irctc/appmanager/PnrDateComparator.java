/*
 * Orders saved PNRs by getDate through Kotlin compareValues, so the oldest comes first and the
 * most recently stamped last.
 */
package com.bellavex.irctc.appmanager;

import com.bellavex.irctc.pnr.SavedPnrModel;

import java.util.Comparator;

public final class PnrDateComparator implements Comparator<SavedPnrModel> {
    @Override
    public int compare(SavedPnrModel pnr1, SavedPnrModel pnr2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(pnr1.getDate(), pnr2.getDate());
    }
}

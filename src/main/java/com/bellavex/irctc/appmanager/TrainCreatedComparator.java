/*
 * Orders trains by getCreated through Kotlin compareValues, so the oldest comes first and the most
 * recently stamped last.
 */
package com.bellavex.irctc.appmanager;

import com.bellavex.irctc.liverail.TrainItem;

import java.util.Comparator;

public final class TrainCreatedComparator implements Comparator<TrainItem> {
    @Override
    public int compare(TrainItem train1, TrainItem train2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(train1.getCreated(), train2.getCreated());
    }
}

package com.bellavex.irctc.liverail;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class TrainStatusHolder implements Serializable {
    /**
     * data is public and may still be null even though setData checks its argument. In that case
     * getData throws through Intrinsics.
     */
    public TrainRunningStatus data;

    public final TrainRunningStatus getData() {
        TrainRunningStatus trainRunningStatus = this.data;
        if (trainRunningStatus != null) {
            return trainRunningStatus;
        }
        Intrinsics.throwUninitializedPropertyAccessException("data");
        return null;
    }

    public final void setData(TrainRunningStatus trainRunningStatus) {
        Intrinsics.checkNotNullParameter(trainRunningStatus, "<set-?>");
        this.data = trainRunningStatus;
    }

}

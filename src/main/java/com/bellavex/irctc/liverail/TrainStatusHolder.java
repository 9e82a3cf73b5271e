package com.bellavex.irctc.liverail;

import util.ObjectUtils;

import java.io.Serializable;

public final class TrainStatusHolder implements Serializable {
    /**
     * data is public and may still be null even though setData checks its argument. In that case
     * getData calls ObjectUtils and then returns null.
     */
    public TrainRunningStatus data;

    public final TrainRunningStatus getData() {
        TrainRunningStatus trainRunningStatus = this.data;
        if (trainRunningStatus != null) {
            return trainRunningStatus;
        }
        ObjectUtils.throwUninitializedPropertyAccess("data");
        return null;
    }

    public final void setData(TrainRunningStatus trainRunningStatus) {
        ObjectUtils.checkNotNullParameter(trainRunningStatus, "<set-?>");
        this.data = trainRunningStatus;
    }

}

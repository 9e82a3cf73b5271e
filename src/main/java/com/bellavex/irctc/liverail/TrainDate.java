/*
 * Serializable, mutable pair of dateCode and dateText strings, each read and written through its
 * own accessor and null until set.
 */
package com.bellavex.irctc.liverail;

import java.io.Serializable;

public final class TrainDate implements Serializable {
    private String dateCode;
    private String dateText;

    public final String getDateCode() {
        return dateCode;
    }

    public final String getDateText() {
        return dateText;
    }

    public final void setDateCode(String dateCode) {
        this.dateCode = dateCode;
    }

    public final void setDateText(String dateText) {
        this.dateText = dateText;
    }

}

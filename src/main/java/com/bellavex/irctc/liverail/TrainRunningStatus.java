/*
 * Serializable, read-only snapshot of one train's running status. It holds fields such as
 * trainCode and trainName, the current station, start and cancellation stations, total late
 * minutes, a RevisionCause and the StationStatus list for the route. The class has no setters, so
 * its fields are only read through it. TrainStatusHolder wraps one instance.
 */
package com.bellavex.irctc.liverail;

import java.io.Serializable;
import java.util.ArrayList;

public final class TrainRunningStatus implements Serializable {
    private String cncldFrmStn;
    private String cncldToStn;
    private String curStn;
    private String curStnName;
    private Boolean departed;
    private String idMsg;
    private Boolean isRunningDataAvailable;
    /**
     * A primitive long, so it reads 0 while never filled.
     */
    private long lastFetched;
    private String lastUpdated;
    private RevisionCause revisionCause;
    private String scraperSource;
    private String startDate;
    private String startDayDiff;
    /**
     * Handed out as is by getStations rather than as a copy, so every caller shares this list and
     * can change it.
     */
    private ArrayList<StationStatus> stations;
    private Boolean terminated;
    private String totalJourney;
    private int totalLateMins;
    private String trainCode;
    private String trainDataFound;
    private String trainName;

    /**
     * Returns the wrapper, which stays null unless the field was filled, so using it directly in
     * an if condition throws NullPointerException.
     */
    public final Boolean isRunningDataAvailable() {
        return isRunningDataAvailable;
    }

    public final String getCncldFrmStn() {
        return cncldFrmStn;
    }

    public final String getCncldToStn() {
        return cncldToStn;
    }

    public final String getCurStn() {
        return curStn;
    }

    public final String getCurStnName() {
        return curStnName;
    }

    public final Boolean getDeparted() {
        return departed;
    }

    public final String getIdMsg() {
        return idMsg;
    }

    public final long getLastFetched() {
        return lastFetched;
    }

    public final String getLastUpdated() {
        return lastUpdated;
    }

    public final RevisionCause getRevisionCause() {
        return revisionCause;
    }

    public final String getScraperSource() {
        return scraperSource;
    }

    public final String getStartDate() {
        return startDate;
    }

    public final String getStartDayDiff() {
        return startDayDiff;
    }

    public final ArrayList<StationStatus> getStations() {
        return stations;
    }

    public final Boolean getTerminated() {
        return terminated;
    }

    public final String getTotalJourney() {
        return totalJourney;
    }

    public final int getTotalLateMins() {
        return totalLateMins;
    }

    public final String getTrainCode() {
        return trainCode;
    }

    public final String getTrainDataFound() {
        return trainDataFound;
    }

    public final String getTrainName() {
        return trainName;
    }

}

/*
 * Serializable, read-only record of one station on a train's run, with fields such as stnCode,
 * stnName, schArrTime, schDepTime, actArr, actDep, delayArr, delayDep, haltMins, pfNo and
 * distance, plus several flags. TrainRunningStatus keeps a list of these as its stations. Apart
 * from setStnCode, every field is only read through this class.
 */
package com.bellavex.irctc.liverail;

import java.io.Serializable;

public final class StationStatus implements Serializable {
    private String actArr;
    private String actArrDate;
    private String actDep;
    private String actDepDate;
    /**
     * Boolean flags are wrappers, so one never filled stays null, and unboxing a getter result
     * into boolean then throws NullPointerException.
     */
    private Boolean arr;
    /**
     * Primitive ints default to 0, so an absent value reads as 0 and cannot be told apart from a
     * real 0.
     */
    private int dayCnt;
    private String dayDiff;
    private int delayArr;
    private int delayDep;
    private Boolean dep;
    private int distance;
    private Boolean dvrtdStn;
    private int haltMins;
    private String journeyDate;
    private int pfNo;
    private String schArrTime;
    private int schDayCnt;
    private String schDepTime;
    private String stnCode;
    private String stnName;
    private Boolean stoppingStn;
    private Boolean travelled;
    private Boolean updWaitngArr;
    private Boolean updWaitngDep;

    public final String getActArr() {
        return this.actArr;
    }

    public final String getActArrDate() {
        return this.actArrDate;
    }

    public final String getActDep() {
        return this.actDep;
    }

    public final String getActDepDate() {
        return this.actDepDate;
    }

    public final Boolean getArr() {
        return this.arr;
    }

    public final int getDayCnt() {
        return this.dayCnt;
    }

    public final String getDayDiff() {
        return this.dayDiff;
    }

    public final int getDelayArr() {
        return this.delayArr;
    }

    public final int getDelayDep() {
        return this.delayDep;
    }

    public final Boolean getDep() {
        return this.dep;
    }

    public final int getDistance() {
        return this.distance;
    }

    public final Boolean getDvrtdStn() {
        return this.dvrtdStn;
    }

    public final int getHaltMins() {
        return this.haltMins;
    }

    public final String getJourneyDate() {
        return this.journeyDate;
    }

    public final int getPfNo() {
        return this.pfNo;
    }

    public final String getSchArrTime() {
        return this.schArrTime;
    }

    public final int getSchDayCnt() {
        return this.schDayCnt;
    }

    public final String getSchDepTime() {
        return this.schDepTime;
    }

    public final String getStnCode() {
        return this.stnCode;
    }

    public final String getStnName() {
        return this.stnName;
    }

    public final Boolean getStoppingStn() {
        return this.stoppingStn;
    }

    public final Boolean getTravelled() {
        return this.travelled;
    }

    public final Boolean getUpdWaitngArr() {
        return this.updWaitngArr;
    }

    public final Boolean getUpdWaitngDep() {
        return this.updWaitngDep;
    }


    /**
     * The only mutator; it overwrites the code but leaves stnName and every other field as they
     * were.
     */
    public final void setStnCode(String stnCode) {
        this.stnCode = stnCode;
    }

}

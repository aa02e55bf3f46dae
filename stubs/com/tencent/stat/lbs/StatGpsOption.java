package com.tencent.stat.lbs;

/** Stand-in for the MTA SDK's GPS option, not the real one. */
public class StatGpsOption {

    long minTime;
    float minDistance;

    /** Seconds between fixes. */
    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    /** Metres between fixes. */
    public void setMinDistance(float minDistance) {
        this.minDistance = minDistance;
    }
}

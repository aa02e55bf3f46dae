package com.tencent.stat;

/** Stand-in for the MTA SDK's report strategies, not the real one. */
public enum StatReportStrategy {
    INSTANT, BATCH, APP_LAUNCH, ONLY_WIFI, PERIOD, DEVELOPER, ONLY_WIFI_NO_CACHE
}

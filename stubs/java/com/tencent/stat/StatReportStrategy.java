// Stand-in for Tencent MTA's StatReportStrategy (the SDK is not served).
package com.tencent.stat;

/**
 * Only two values; the MTA enum has more, such as BATCH and PERIOD.
 */
public enum StatReportStrategy {
    INSTANT, APP_LAUNCH
}

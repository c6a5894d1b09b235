// Stand-in for Tencent MTA's StatReportStrategy (the SDK is not served).
package com.tencent.stat;

public enum f {
    INSTANT, APP_LAUNCH
}

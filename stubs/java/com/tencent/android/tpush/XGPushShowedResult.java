// Stand-in for the Tencent XG push SDK (not served): a callback argument the stand-in never sends.
package com.tencent.android.tpush;

/**
 * Empty here; the XG SDK's class carries the shown notification's title and content.
 */
public class XGPushShowedResult {
}

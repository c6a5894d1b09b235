// Stand-in for the Tencent XG push SDK (not served): a pass-through message.
package com.tencent.android.tpush;

/**
 * Holds only the content; the XG SDK's message also has a title and custom content.
 */
public class XGPushTextMessage {

    private final String content;

    public XGPushTextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [content=" + content + "]";
    }
}

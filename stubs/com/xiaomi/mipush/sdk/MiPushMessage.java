// Stand-in for the Xiaomi push SDK's pushed message (push vendor SDK).
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String content;

    public String getContent() {
        return content;
    }
}

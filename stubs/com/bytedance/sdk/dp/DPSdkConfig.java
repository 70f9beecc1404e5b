// Stand-in for the content SDK's configuration type, which no registry serves. Only
// live.LiveWidgetProvider names its nested LiveConfig, and no code here calls a member of it.
package com.bytedance.sdk.dp;

public class DPSdkConfig {

    public static class LiveConfig {
    }
}

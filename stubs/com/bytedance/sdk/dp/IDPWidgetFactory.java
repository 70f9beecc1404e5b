// Stand-in for the content SDK's widget factory type, which no registry serves. Only
// live.LiveWidgetProvider names its nested ILiveEntranceCallback, and no code here calls a member of it.
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {

    interface ILiveEntranceCallback {
    }
}

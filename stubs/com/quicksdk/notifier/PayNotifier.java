/* Stand-in for the channel SDK (QuickSDK): the callback through which it answers. */
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams);
    void onFailed(String cpOrderId, String msg, String trace);
    void onCancel(String msg);
}

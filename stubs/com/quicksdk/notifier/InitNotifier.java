/* Stand-in for the channel SDK (QuickSDK): the callback through which it answers. */
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String code, String msg);
}

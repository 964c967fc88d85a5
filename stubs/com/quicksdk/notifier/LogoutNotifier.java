/* Stand-in for the channel SDK (QuickSDK): the callback through which it answers. */
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String code, String msg);
}

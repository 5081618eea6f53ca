/* Stand-in for the channel SDK (not the real one): a notifier that the app sets. */
package com.sqk.sdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String message, String trace);
}

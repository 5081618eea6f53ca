/* Stand-in for the channel SDK (not the real one): a notifier that the app sets. */
package com.sqk.sdk.notifier;

public interface SwitchAccountNotifier {
    void onSuccess(String uid, String token);

    void onCancel();

    void onFailed(String message, String trace);
}

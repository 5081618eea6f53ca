/*
 * Shows a modal dialog built from R.layout.dialog, with a message and two buttons; each button
 * dismisses the dialog and then calls its own listener.
 */
package com.rc.fsb;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/**
 * 提示对话框：确定 / 取消
 */
public class MyDialog {

    public interface OnConfirmListener {
        void onConfirmClick();
    }

    public interface OnCancelListener {
        void onCancelClick();
    }

    public static void show(Activity activity, String message, final OnConfirmListener confirmListener,
                            final OnCancelListener cancelListener) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog);
        // Because the dialog cannot be cancelled, the back key and outside touches do nothing, and
        // it ends only through a button; both listeners must therefore be non-null.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.text)).setText(message);
        dialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another dialog, as a login retry can, does not leave this one showing beneath
                // it.
                dialog.dismiss();
                confirmListener.onConfirmClick();
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cancelListener.onCancelClick();
            }
        });
        dialog.show();
    }
}

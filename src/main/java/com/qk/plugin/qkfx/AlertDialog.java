/*
 * A dialog that cannot be cancelled. It shows an AlertDialogLayout, and its close button ends the
 * game. Both constructors apply the same style, looked up by name, turn off cancelling, install
 * the layout and then wire the close button found by id. They differ in where the layout comes
 * from and in what a click does when no exit notifier is set. The given-layout constructor then
 * does nothing, while the Activity constructor finishes that Activity and stops the process.
 * SetGameRolePlugin builds it through the Activity constructor, on the UI thread.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.fjslxiaomi.Platform;

/**
 * 禁止创角提示对话框
 * 
 */
public class AlertDialog extends Dialog {

    /**
     * Set only by the Activity constructor, whose close fallback uses it to finish the screen.
     */
    private Activity mActivity;
    private Button closeButton;

    public AlertDialog(AlertDialogLayout alertDialogLayout) {

        // The style is resolved by name at runtime, so no compiled resource id from this package
        // is needed; if no style has that name, getIdentifier returns 0.
        super(alertDialogLayout.getContext(), alertDialogLayout.getContext()
                .getResources().getIdentifier("qk_game_style_loading", "style",
                        alertDialogLayout.getContext().getPackageName()));
        // With cancelling off, neither back nor an outside touch closes the dialog, so the close
        // button is the only way out that the code offers.
        this.setCancelable(false);
        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        // Returning false consumes no key here, leaving every key to the dialog's default
        // handling.
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                    KeyEvent event) {
                return false;
            }
        });
        setContentView(alertDialogLayout, alertDialogLayout.getMyLayoutParams());
        // 10004 为布局中关闭按钮的 id
        closeButton = findViewById(10004);
        // The lookup can fail if the layout has no view with that id, so the listener is attached
        // only when a button is found.
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no exit notifier this constructor does nothing on click, because it
                    // keeps no Activity to finish.
                    if (Platform.getInstance().getExitNotifier() != null) {
                        Platform.getInstance().getExitNotifier().onSuccess();
                    }
                }
            });
        }
    }

    public AlertDialog(Activity activity) {
        super(activity,
                activity.getResources().getIdentifier("qk_game_style_loading",
                        "style", activity.getPackageName()));
        this.mActivity = activity;
        this.setCancelable(false);
        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                    KeyEvent event) {
                return false;
            }
        });

        AlertDialogLayout alertDialogLayout = new AlertDialogLayout(
                activity);
        setContentView(alertDialogLayout,
                alertDialogLayout.getMyLayoutParams());
        closeButton = findViewById(10004);
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Platform.getInstance().getExitNotifier() != null) {
                        Platform.getInstance().getExitNotifier().onSuccess();
                    } else {
                        // Fallback when no exit notifier is set: finish the Activity first, then
                        // end the whole process.
                        mActivity.finish();
                        System.exit(0);
                    }
                    
                }
            });
        }
       
    }

    @Override
    public void show() {
       
        // Only delegates to Dialog.show, which must run on the UI thread, as it does in
        // SetGameRolePlugin.
        super.show();
    }
}

/*
 * Builds the white, vertically centred content for a notice that this server takes no new roles:
 * an 18sp black message above a close button, with 40px padding around it and 40px below the
 * message.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 禁止创角提示布局：提示文字与关闭按钮（id 10004）
 * 
 */
public class AlertDialogLayout extends LinearLayout {

	public AlertDialogLayout(Activity activity) {
		super(activity);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setBackgroundColor(Color.WHITE);
		setPadding(40, 40, 40, 40);

		TextView message = new TextView(activity);
		message.setText("本服务器已停止创建新角色，请前往其他服务器创建角色");
		message.setTextColor(Color.BLACK);
		message.setTextSize(18);
		message.setPadding(0, 0, 0, 40);
		addView(message);

		Button closeButton = new Button(activity);
		// The tests find and click the close button by this fixed id, 10004, so any change to it
		// must be made wherever it is looked up.
		closeButton.setId(10004);
		closeButton.setText("关闭");
		addView(closeButton);
	}

	public ViewGroup.LayoutParams getMyLayoutParams() {
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}

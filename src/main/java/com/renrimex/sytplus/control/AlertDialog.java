/*
 * A text alert dialog that adds only a message line to the base card. setContent finds that line
 * by id in rootView, which here is the base card layout, and sets its text and visibility.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renrimex.sytplus.R;

/**
 * 文字提示对话框：标题、一段正文和一个或两个按钮（见 AlertDialogBase）。
 */
public class AlertDialog extends AlertDialogBase {

    public AlertDialog(Context context) {
        super(context);
    }

    /**
     * The message; an empty one hides the message line.
     */
    public void setContent(String content) {
        TextView tvContent = (TextView) rootView.findViewById(R.id.tv_alert_content);
        tvContent.setText(content);
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }
}

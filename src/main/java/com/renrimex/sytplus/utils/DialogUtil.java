/*
 * Builds an AlertDialog on the page that SytActivityManager.lastOrDefault returns, fills in its
 * title, body and buttons, shows it and hands it back. Every public alert overload funnels into
 * show. They differ only in the defaults they pass: "确定" as the button, no right button, no
 * listener, or an empty title.
 */
package com.renrimex.sytplus.utils;

import android.app.Dialog;

import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.AlertDialog;
import com.renrimex.sytplus.control.AlertDialogBase;

/**
 * 提示对话框，显示在当前（最上层）页面上并返回该对话框。
 * 按钮序号：左按钮为 1，右按钮为 2（单按钮形式只有一个按钮）。
 * 只给一段文字时（content 为空），这段文字作为正文显示，不显示标题。
 */
public class DialogUtil {

    /**
     * 标题加正文，一个"确定"按钮。
     */
    public static Dialog alert(String title, String content) {
        return show(title, content, "确定", null, null);
    }

    /**
     * 只有正文，一个"确定"按钮。
     */
    public static Dialog alert(String content, AlertDialogBase.DialogListener listener) {
        return show("", content, "确定", null, listener);
    }

    /**
     * 标题加正文，一个"确定"按钮。
     */
    public static Dialog alert(String title, String content, AlertDialogBase.DialogListener listener) {
        return show(title, content, "确定", null, listener);
    }

    /**
     * 标题加正文，一个按钮。
     */
    public static Dialog alert(String title, String content, String button, AlertDialogBase.DialogListener listener) {
        return show(title, content, button, null, listener);
    }

    /**
     * 标题加正文，左右两个按钮（右按钮序号为 2）。
     */
    public static Dialog alert(String title, String content, String leftButton, String rightButton,
                               AlertDialogBase.DialogListener listener) {
        return show(title, content, leftButton, rightButton, listener);
    }

    private static Dialog show(String title, String content, String leftButton, String rightButton,
                               AlertDialogBase.DialogListener listener) {
        // For example, alert("保存成功", "") shows "保存成功" as the body with an empty title.
        if (content == null || content.length() == 0) {
            content = title;
            title = "";
        }
        AlertDialog dialog = new AlertDialog(SytActivityManager.lastOrDefault());
        // A null title or content becomes "", so setTitle and setContent are never given null.
        dialog.setTitle(title == null ? "" : title);
        dialog.setContent(content == null ? "" : content);
        // A null right button picks the one-button layout labelled with leftButton; any non-null
        // right button, even "", gives two buttons.
        if (rightButton == null) {
            dialog.setSingleMode(leftButton);
        } else {
            dialog.setLeftRightMode(leftButton, rightButton);
        }
        // Without a listener, setListener is not called at all.
        if (listener != null) {
            dialog.setListener(listener);
        }
        dialog.show();
        return dialog;
    }
}

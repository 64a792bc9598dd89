/*
 * Builds the white rounded card shared by the alert dialogs and routes both button clicks, and a
 * cancel, to one DialogListener. initViews either uses the card layout as it is or, when the
 * content view lacks the card's content slot, inflates the card and moves that view into the slot.
 * The view fields are filled only in initViews, so setTitle, setContentVisibility and the two mode
 * setters need it to have run first.
 */
package com.renrimex.sytplus.control;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseDialog;

/**
 * 提示对话框的基类：白色卡片，上方标题（为空时不显示），中间内容，下方左右两个按钮。
 * 按钮序号：左按钮为 1，右按钮为 2；单按钮形式的按钮为 2。listener.onClick 返回 true 时关闭对话框。
 * <p>
 * 子类若用 getContentView() 给出自己的内容布局，该内容被放进卡片中间，setContentVisibility(true) 后显示。
 */
public class AlertDialogBase extends BaseDialog {

    private static final int BUTTON_LEFT = 1;
    private static final int BUTTON_RIGHT = 2;

    private TextView tvTitle;
    private View flContent;
    private TextView tvLeft;
    private TextView tvRight;
    private View viewLine;

    private DialogListener listener;

    public AlertDialogBase(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_alert;
    }

    @Override
    protected void initViews() {
        super.initViews();
        View frame = rootView;
        // dialog_alert itself contains fl_alert_content, so a missing slot means getContentView
        // returned a subclass's own layout.
        if (rootView.findViewById(R.id.fl_alert_content) == null) {
            // A subclass's own content: the card is built around it.
            frame = LayoutInflater.from(getContext()).inflate(R.layout.dialog_alert, new FrameLayout(getContext()), false);
            // Inflating against a throwaway FrameLayout parent, with attach false, yields the
            // card's layout params from its XML, kept for setContentView. The next line detaches
            // rootView because a view can have only one parent, and addView would fail otherwise.
            ViewGroup.LayoutParams params = frame.getLayoutParams();
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            ((ViewGroup) frame.findViewById(R.id.fl_alert_content)).addView(rootView);
            // The dialog's content is replaced by the card, which now holds the subclass's view in
            // its middle.
            setContentView(frame, params);
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xffFFFFFF);
        // 8dp is converted to pixels with the screen density, so density 3 gives a 24px radius.
        background.setCornerRadius(8 * getContext().getResources().getDisplayMetrics().density);
        frame.setBackground(background);

        // Every lookup goes through frame, which is rootView or the new card, so the card's views
        // are found in either case.
        tvTitle = (TextView) frame.findViewById(R.id.tv_alert_title);
        flContent = frame.findViewById(R.id.fl_alert_content);
        tvLeft = (TextView) frame.findViewById(R.id.tv_alert_left);
        tvRight = (TextView) frame.findViewById(R.id.tv_alert_right);
        viewLine = frame.findViewById(R.id.view_alert_line);

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(BUTTON_LEFT);
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(BUTTON_RIGHT);
            }
        });
    }

    /**
     * Without a listener every button simply closes the dialog. With one, its return value
     * decides, and false keeps the dialog open.
     */
    private void onButtonClick(int which) {
        if (listener == null || listener.onClick(this, which)) {
            dismiss();
        }
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * An empty title hides the title line.
     */
    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows or hides the subclass's own content.
     */
    public void setContentVisibility(boolean visible) {
        flContent.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * One button, reported as 2.
     */
    public void setSingleMode(String text) {
        tvLeft.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        tvRight.setText(text);
    }

    /**
     * Two buttons: left reported as 1, right as 2.
     */
    public void setLeftRightMode(String left, String right) {
        tvLeft.setVisibility(View.VISIBLE);
        viewLine.setVisibility(View.VISIBLE);
        tvLeft.setText(left);
        tvRight.setText(right);
    }

    /**
     * A cancel is reported only through onDialogCancel; onClick is not called for it, and the
     * super call runs first.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onDialogCancel();
        }
    }

    public interface DialogListener {
        /**
         * @param which 1 = 左按钮，2 = 右按钮（单按钮时也是 2）
         * @return true 关闭对话框
         */
        boolean onClick(Dialog dialog, int which);

        /** 对话框被取消（返回键或点击外部） */
        void onDialogCancel();
    }
}

package com.renrimex.sytplus.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * Base of the dialogs. The constructor inflates getContentView() as the dialog's content
 * (rootView), binds it with ButterKnife and calls initViews(), so the bound views are usable as
 * soon as super(context) returns. onLoad() runs when the dialog is first shown.
 * <p>
 * A layout whose root fills the parent in both directions covers the whole screen (it draws its
 * own backdrop); any other layout is shown centred over a dimmed screen.
 */
public abstract class BaseDialog extends Dialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    /** The inflated content. */
    protected View rootView;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflated against a FrameLayout so the root keeps the size its layout asks for.
        FrameLayout sizer = new FrameLayout(getContext());
        rootView = LayoutInflater.from(getContext()).inflate(getContentView(), sizer, false);
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        setContentView(rootView, params);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (params.width == ViewGroup.LayoutParams.MATCH_PARENT
                    && params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }

        setOnCancelListener(this);
        setOnDismissListener(this);

        ButterKnife.bind(this, rootView);
        initViews();
    }

    /** The layout of the dialog's content. */
    protected abstract int getContentView();

    /** Called from the constructor once the content is inflated and bound. */
    protected void initViews() {
    }

    /** Called once, when the dialog is first shown. */
    protected void onLoad() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onLoad();
    }

    /** The dialog was cancelled (back key, outside tap or cancel()). */
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /** The dialog was closed, cancelled or not. */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}

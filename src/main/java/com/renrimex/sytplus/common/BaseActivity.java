package com.renrimex.sytplus.common;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrimex.sytplus.R;
import com.renrimex.utils.AlertDialogManager;

/**
 * Base of the screens. It wraps the layout of getContentView() in a shell (R.layout.activity_base)
 * with a status-bar strip and a title bar (back button, title, right button), binds the views with
 * ButterKnife and then calls initViews() and onLoad(), in that order, from onCreate.
 * <p>
 * The window draws under a transparent status bar; the strip on top of the shell takes its place
 * (setCustomStatusColor / hideStatus). Because the window then no longer resizes for the soft
 * keyboard by itself, screens with inputs call assistActivity().
 */
public abstract class BaseActivity extends AppCompatActivity {

    private View statusBar;
    private View toolbar;
    private TextView btnLeft;
    private TextView tvTitle;
    private TextView btnRight;
    private FrameLayout contentContainer;

    private Dialog waitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SytActivityManager.onCreate(this);

        setContentView(R.layout.activity_base);
        statusBar = findViewById(R.id.base_status_bar);
        toolbar = findViewById(R.id.base_toolbar);
        btnLeft = findViewById(R.id.base_btn_left);
        tvTitle = findViewById(R.id.base_tv_title);
        btnRight = findViewById(R.id.base_btn_right);
        contentContainer = findViewById(R.id.base_content);

        initStatusBar();
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftBtnClick();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightBtnClick(v);
            }
        });

        int layout = getContentView();
        if (layout != 0) {
            LayoutInflater.from(this).inflate(layout, contentContainer, true);
        }
        ButterKnife.bind(this);

        initViews();
        onLoad();
    }

    /** The layout of this screen's content (0 for none). */
    protected abstract int getContentView();

    /** Called once the content is inflated and bound: set up the views here. */
    protected void initViews() {
    }

    /** Called right after initViews(): load the screen's data here. */
    protected void onLoad() {
    }

    @Override
    protected void onDestroy() {
        hideWaiting();
        SytActivityManager.onDestroy(this);
        super.onDestroy();
        // after the fragments have torn down and removed their own views
        SytViewManager.onDestroy(contentContainer);
    }

    // ---------------------------------------------------------------- title bar

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /** The back button; by default it closes the screen. */
    protected void onLeftBtnClick() {
        finish();
    }

    /** The right button was tapped; by default this calls onRightBtnClick(). */
    protected void onRightBtnClick(View sender) {
        onRightBtnClick();
    }

    protected void onRightBtnClick() {
    }

    /** Text beside the back arrow ("" for the arrow alone). */
    protected void setLeftBtn(String text) {
        btnLeft.setText(text);
    }

    /** Shows or hides the back button. */
    protected void setCanBack(boolean canBack) {
        btnLeft.setVisibility(canBack ? View.VISIBLE : View.GONE);
    }

    /** A text right button; null or "" hides it. */
    protected void setRightBtn(String text) {
        btnRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        btnRight.setText(text);
        btnRight.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** An image right button; 0 hides it. */
    protected void setRightBtn(int resId) {
        btnRight.setText("");
        btnRight.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        btnRight.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
    }

    protected void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    protected void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Title bar background (a colour or drawable resource); darkFont gives it dark text instead of
     * white.
     */
    protected void setToolbarColor(int resId, boolean darkFont) {
        toolbar.setBackgroundResource(resId);
        int textColor = darkFont ? Color.parseColor("#333333") : Color.WHITE;
        btnLeft.setTextColor(textColor);
        tvTitle.setTextColor(textColor);
        btnRight.setTextColor(textColor);
    }

    // ---------------------------------------------------------------- status bar

    private void initStatusBar() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        int height = 0;
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            height = getResources().getDimensionPixelSize(id);
        }
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = height;
        statusBar.setLayoutParams(params);
    }

    /**
     * Status bar background (a colour or drawable resource); darkFont asks for dark status-bar
     * icons (Android 6.0 and later).
     */
    protected void setCustomStatusColor(int resId, boolean darkFont) {
        statusBar.setBackgroundResource(resId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /** Lets the content reach the top of the screen, under the status bar. */
    protected void hideStatus() {
        statusBar.setVisibility(View.GONE);
    }

    protected void showStatus() {
        statusBar.setVisibility(View.VISIBLE);
    }

    // ---------------------------------------------------------------- waiting dialog

    /**
     * Shows the waiting dialog (a spinner; the message is not shown). Showing it again while it is
     * up does nothing; hideWaiting() closes it.
     */
    public void showWaiting(String message) {
        if (isFinishing()) {
            return;
        }
        if (waitingDialog == null) {
            waitingDialog = AlertDialogManager.createLoadingDialog(this);
        }
        if (!waitingDialog.isShowing()) {
            waitingDialog.show();
        }
    }

    public void hideWaiting() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    // ---------------------------------------------------------------- soft keyboard

    private View resizedChild;
    private int usableHeightPrevious;
    private boolean keyboardShown;
    private View[] hiddenViews;
    private int[] hiddenVisibilities;

    /**
     * Makes the content shrink above the soft keyboard (the window draws under the status bar,
     * where adjustResize does not work). While the keyboard is up the views of
     * needHideViewsWhenKeyboardDisplay() are hidden and onViewGone(true) is called; when it goes,
     * they come back and onViewGone(false) is called.
     */
    protected void assistActivity() {
        if (resizedChild != null) {
            return;
        }
        FrameLayout content = findViewById(android.R.id.content);
        resizedChild = content.getChildAt(0);
        resizedChild.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeForKeyboard();
            }
        });
    }

    private void resizeForKeyboard() {
        Rect rect = new Rect();
        resizedChild.getWindowVisibleDisplayFrame(rect);
        int usableHeight = rect.bottom;
        if (usableHeight <= 0 || usableHeight == usableHeightPrevious) {
            return;
        }
        usableHeightPrevious = usableHeight;
        int fullHeight = resizedChild.getRootView().getHeight();
        boolean shown = fullHeight - usableHeight > fullHeight / 4;
        ViewGroup.LayoutParams params = resizedChild.getLayoutParams();
        params.height = shown ? usableHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        resizedChild.requestLayout();
        if (shown != keyboardShown) {
            keyboardShown = shown;
            if (shown) {
                hideViewsForKeyboard();
            } else {
                restoreViewsAfterKeyboard();
            }
            onViewGone(shown);
        }
    }

    private void hideViewsForKeyboard() {
        if (hiddenViews != null) {
            return;
        }
        View[] views = needHideViewsWhenKeyboardDisplay();
        if (views == null) {
            return;
        }
        hiddenViews = views;
        hiddenVisibilities = new int[views.length];
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) {
                hiddenVisibilities[i] = views[i].getVisibility();
                views[i].setVisibility(View.GONE);
            }
        }
    }

    private void restoreViewsAfterKeyboard() {
        if (hiddenViews == null) {
            return;
        }
        for (int i = 0; i < hiddenViews.length; i++) {
            if (hiddenViews[i] != null) {
                hiddenViews[i].setVisibility(hiddenVisibilities[i]);
            }
        }
        hiddenViews = null;
        hiddenVisibilities = null;
    }

    /** Views to hide while the soft keyboard is up (after assistActivity()); null for none. */
    protected View[] needHideViewsWhenKeyboardDisplay() {
        return null;
    }

    /** Called after assistActivity() when the keyboard appears (true) or goes (false). */
    protected void onViewGone(boolean goneKey) {
    }
}

package com.renrimex.sytplus.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the composite views. The constructor inflates getContentView() into this view (as
 * rootView), binds it with ButterKnife and calls initViews(), so the bound views are usable as
 * soon as super(...) returns. onLoad() runs when the view is first attached to a window, after
 * the subclass constructor has stored its arguments. onDestroy() runs when the screen holding the
 * view is destroyed (see SytViewManager).
 */
public abstract class BaseView extends FrameLayout {

    /** The inflated content; null when getContentView() is 0. */
    protected View rootView;

    private boolean loaded;
    private List<Runnable> runOnLoaded;

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layout = getContentView();
        if (layout != 0) {
            rootView = LayoutInflater.from(getContext()).inflate(layout, this, false);
            addView(rootView);
        }
        ButterKnife.bind(this);
        initViews();
    }

    /** The layout of this view's content (0 for none). */
    protected abstract int getContentView();

    /** Called from the constructor once the content is inflated and bound. */
    protected void initViews() {
    }

    /** Called once, when the view is first attached to a window. */
    protected void onLoad() {
    }

    /** The screen holding this view is going away; the views inside are told too. */
    public void onDestroy() {
        SytViewManager.onDestroy(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!loaded) {
            loaded = true;
            onLoad();
            if (runOnLoaded != null) {
                List<Runnable> tasks = runOnLoaded;
                runOnLoaded = null;
                for (Runnable task : tasks) {
                    task.run();
                }
            }
        }
    }

    /** Runs task now if onLoad() has run, otherwise right after it. */
    protected void runWithLoaded(Runnable task) {
        if (loaded) {
            task.run();
        } else {
            if (runOnLoaded == null) {
                runOnLoaded = new ArrayList<>();
            }
            runOnLoaded.add(task);
        }
    }

    /** Shows the waiting dialog of the screen holding this view. */
    protected void showWaiting() {
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.showWaiting(null);
        }
    }

    protected void hideWaiting() {
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.hideWaiting();
        }
    }

    /**
     * The screen this view was built for, or the newest screen when it was built with the
     * application context.
     */
    private BaseActivity getHostActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            context = SytActivityManager.lastOrDefault();
        }
        return context instanceof BaseActivity ? (BaseActivity) context : null;
    }
}

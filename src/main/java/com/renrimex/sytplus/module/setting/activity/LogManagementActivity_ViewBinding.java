/*
 * Binds LogManagementActivity's annotated view fields and click handler in the ButterKnife
 * pattern. The constructor looks up each required view by id under the source view, casts it and
 * assigns it to the activity. It also routes clicks on the two menu headers to the activity's
 * onClick through debouncing listeners. unbind reverses this by nulling the activity's fields and
 * removing the listeners, and it can succeed only once.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.TimeRangeView;
import com.renrimex.sytplus.control.list.GpListView;

public class LogManagementActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind clears it and uses the null to detect a repeated call.
     */
    private LogManagementActivity target;

    /**
     * Kept so that unbind can detach the click listeners after the activity's fields are cleared.
     */
    private View llAccountView;
    private View llOperationView;

    @UiThread
    public LogManagementActivity_ViewBinding(LogManagementActivity target) {
        // Uses the window's decor view as the lookup root, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogManagementActivity_ViewBinding(final LogManagementActivity target, View source) {
        this.target = target;

        target.timeRangeView = Utils.findRequiredViewAsType(source, R.id.time_range_view, "field 'timeRangeView'", TimeRangeView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);

        // Looked up as a plain View first, so the same instance can be cast for the field and also
        // given a click listener.
        View llAccount = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onClick'");
        target.llAccount = Utils.castView(llAccount, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
        llAccountView = llAccount;
        // Forwards taps to the activity's onClick. The debouncing base class drops clicks that
        // arrive in rapid succession.
        llAccount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvOperation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tvOperation'", TextView.class);

        View llOperation = Utils.findRequiredView(source, R.id.ll_operation, "field 'llOperation' and method 'onClick'");
        target.llOperation = Utils.castView(llOperation, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
        llOperationView = llOperation;
        llOperation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.lvLogManage = Utils.findRequiredViewAsType(source, R.id.lv_log_manage, "field 'lvLogManage'", GpListView.class);
        target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LogManagementActivity target = this.target;
        // A second unbind fails here instead of touching the already-cleared view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeRangeView = null;
        target.tvAccount = null;
        target.llAccount = null;
        target.tvOperation = null;
        target.llOperation = null;
        target.lvLogManage = null;
        target.gotoTopView = null;

        // Removing the listeners stops the header views from keeping the activity reachable
        // through the anonymous click handlers.
        llAccountView.setOnClickListener(null);
        llAccountView = null;
        llOperationView.setOnClickListener(null);
        llOperationView = null;
    }
}

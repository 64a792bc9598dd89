/*
 * Binds BillPayActivity's switcher and go-to-top fields by id from the window's view tree and
 * nulls them on unbind, which may happen once only. Both lookups are required, so the window must
 * already hold the content layout when the one-argument constructor runs.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.SwitcherMessageView;

public class BillPayActivity_ViewBinding implements Unbinder {
    /**
     * Held between construction and the single allowed unbind.
     */
    private BillPayActivity target;

    @UiThread
    public BillPayActivity_ViewBinding(BillPayActivity target) {
        // An activity's widgets are searched from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillPayActivity_ViewBinding(BillPayActivity target, View source) {
        this.target = target;

        // Throws, naming the field, if the id is missing or the view class differs.
        target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'viewSwitcher'", SwitcherMessageView.class);
        target.goToTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'goToTopView'", GoToTopView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillPayActivity target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewSwitcher = null;
        target.goToTopView = null;
    }
}

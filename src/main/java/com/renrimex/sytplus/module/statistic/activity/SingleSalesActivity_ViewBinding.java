/*
 * Fills the switcher and go-to-top fields of a SingleSalesActivity from its layout and nulls them
 * in unbind; no click listener is attached. The one-argument constructor searches the activity's
 * window decor view.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.SwitchersView;

public class SingleSalesActivity_ViewBinding implements Unbinder {
    private SingleSalesActivity target;

    @UiThread
    public SingleSalesActivity_ViewBinding(SingleSalesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleSalesActivity_ViewBinding(SingleSalesActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing or the view has another type.
        target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'viewSwitcher'", SwitchersView.class);
        target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleSalesActivity target = this.target;
        // unbind works only once, because target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewSwitcher = null;
        target.gotoTopView = null;
    }
}

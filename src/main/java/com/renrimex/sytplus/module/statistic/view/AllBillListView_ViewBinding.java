/*
 * Binds each annotated view field of AllBillListView to its layout view by id and clears those
 * fields on unbind. The constructor looks up every id under source and casts it; unbind nulls the
 * same fields and may run only once.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.CustomerTimeRangeView;
import com.renrimex.sytplus.control.DropDownView;
import com.renrimex.sytplus.control.list.GpListView;

public class AllBillListView_ViewBinding implements Unbinder {
    private AllBillListView target;

    /**
     * Searches the target's own view tree for the ids.
     */
    @UiThread
    public AllBillListView_ViewBinding(AllBillListView target) {
        this(target, target);
    }

    @UiThread
    public AllBillListView_ViewBinding(AllBillListView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is absent under source or
        // the view is not of the given class, naming the field in the message.
        target.timeRangeView = Utils.findRequiredViewAsType(source, R.id.time_range_view, "field 'timeRangeView'", CustomerTimeRangeView.class);
        target.lin_show_time = Utils.findRequiredViewAsType(source, R.id.lin_show_time, "field 'lin_show_time'", LinearLayout.class);
        target.lin_time = Utils.findRequiredViewAsType(source, R.id.lin_time, "field 'lin_time'", LinearLayout.class);
        target.img_arrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
        target.ddvAccountSet = Utils.findRequiredViewAsType(source, R.id.ddv_account_set, "field 'ddvAccountSet'", DropDownView.class);
        target.ddv_type = Utils.findRequiredViewAsType(source, R.id.ddv_type, "field 'ddv_type'", DropDownView.class);
        target.lvAllBill = Utils.findRequiredViewAsType(source, R.id.lv_all_bill, "field 'lvAllBill'", GpListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllBillListView target = this.target;
        // A second unbind finds target null and throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the view fields are null, so code in AllBillListView that touches them will
        // throw NullPointerException.
        target.timeRangeView = null;
        target.lin_show_time = null;
        target.lin_time = null;
        target.img_arrow = null;
        target.ddvAccountSet = null;
        target.ddv_type = null;
        target.lvAllBill = null;
    }
}

/*
 * Connects HomeFragment's view fields to the views in its inflated layout and clears them again.
 * The constructor looks up each of the four views by id and casts it to the field's type;
 * headerView is not bound here, because HomeFragment builds it itself. unbind sets those fields to
 * null and drops the target, and a second unbind throws.
 */
package com.renrimex.sytplus.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.list.GpListView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // source or the view has the wrong type.
        target.lvDetail = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'lvDetail'", GpListView.class);
        target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopView.class);
        target.ll_home_remind = Utils.findRequiredViewAsType(source, R.id.ll_home_remind, "field 'll_home_remind'", LinearLayout.class);
        target.img_home_close = Utils.findRequiredViewAsType(source, R.id.img_home_close, "field 'img_home_close'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvDetail = null;
        target.gotoTopView = null;
        target.ll_home_remind = null;
        target.img_home_close = null;
    }
}
